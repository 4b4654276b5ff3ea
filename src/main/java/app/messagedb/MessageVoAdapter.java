/*
 * Maps MessageVo objects to rows of the `MessageVo` SQLite table for DBFlow. It declares a typed
 * column property for each column and supplies the SQL text for create, insert, update and delete.
 * It binds model fields to statement placeholders and copies cursor columns back into a model.
 * Rows are keyed by the auto-incremented _id: the plain insert query leaves _id out so SQLite
 * generates it, and updateAutoIncrement writes that id back into the model. Placeholder positions
 * in each bind method must stay aligned with the column order of the matching query string.
 */
package app.messagedb;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class MessageVoAdapter extends ModelAdapter<MessageVo> {

    /**
     * The _id property
     */
    public static final app.query.ColumnProperty<Integer> idProperty = new app.query.ColumnProperty(MessageVo.class, "_id");
    /**
     * The page_type property
     */
    public static final app.query.ColumnProperty<Integer> pageTypeProperty = new app.query.ColumnProperty(MessageVo.class, "page_type");
    /**
     * The message_id property
     */
    public static final app.query.ColumnProperty<Integer> messageIdProperty = new app.query.ColumnProperty(MessageVo.class, "message_id");
    /**
     * The uid property
     */
    public static final app.query.ColumnProperty<Integer> uidProperty = new app.query.ColumnProperty(MessageVo.class, "uid");
    /**
     * The is_copy_message_content property
     */
    public static final app.query.ColumnProperty<Integer> isCopyMessageContentProperty = new app.query.ColumnProperty(MessageVo.class, "is_copy_message_content");
    /**
     * The message_title property
     */
    public static final app.query.ColumnProperty<String> messageTitleProperty = new app.query.ColumnProperty(MessageVo.class, "message_title");
    /**
     * The message_content property
     */
    public static final app.query.ColumnProperty<String> messageContentProperty = new app.query.ColumnProperty(MessageVo.class, "message_content");
    /**
     * The message_content_action_text property
     */
    public static final app.query.ColumnProperty<String> messageContentActionTextProperty = new app.query.ColumnProperty(MessageVo.class, "message_content_action_text");
    /**
     * The message_content_action property
     */
    public static final app.query.ColumnProperty<String> messageContentActionProperty = new app.query.ColumnProperty(MessageVo.class, "message_content_action");
    /**
     * The message_time property
     */
    public static final app.query.ColumnProperty<Long> messageTimeProperty = new app.query.ColumnProperty(MessageVo.class, "message_time");
    /**
     * The message_is_read property
     */
    public static final app.query.ColumnProperty<Integer> messageIsReadProperty = new app.query.ColumnProperty(MessageVo.class, "message_is_read");
    /**
     * The message_type property
     */
    public static final app.query.ColumnProperty<Integer> messageTypeProperty = new app.query.ColumnProperty(MessageVo.class, "message_type");
    /**
     * The gameid property
     */
    public static final app.query.ColumnProperty<Integer> gameidProperty = new app.query.ColumnProperty(MessageVo.class, "gameid");

    /**
     * Lists all thirteen column properties in the same order as the columns of the creation query,
     * for code that needs every column at once.
     */
    public static final app.query.ColumnReference[] allProperties = {
            idProperty,
            pageTypeProperty,
            messageIdProperty,
            uidProperty,
            isCopyMessageContentProperty,
            messageTitleProperty,
            messageContentProperty,
            messageContentActionTextProperty,
            messageContentActionProperty,
            messageTimeProperty,
            messageIsReadProperty,
            messageTypeProperty,
            gameidProperty};

    /**
     * The database definition is handed to ModelAdapter, which ties this adapter to that database.
     */
    public MessageVoAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<MessageVo> getModelClass() {
        return MessageVo.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned with backticks so it can be spliced directly into SQL, as the query
        // strings below do.
        return "`MessageVo`";
    }

    @Override
    public final void updateAutoIncrement(MessageVo model, java.lang.Number id) {
        // Receives the row id the database produced for an insert; intValue keeps only its low 32
        // bits when storing it in the model.
        model._id = id.intValue();
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MessageVo model) {
        // Fills the lone placeholder of the delete query with the key.
        statement.bindLong(1, model._id);
    }

    /**
     * Binds the twelve non-key columns at positions start+1 through start+12. With start 0 they
     * fill the twelve placeholders of getInsertStatementQuery; bindToStatement passes 1 so they
     * land at 2 to 13, after _id.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MessageVo model, int start) {
        statement.bindLong(start + 1, model.page_type);
        statement.bindLong(start + 2, model.message_id);
        statement.bindLong(start + 3, model.uid);
        statement.bindLong(start + 4, model.is_copy_message_content);
        // bindStringOrNull binds SQL NULL when a text field is null, so the four text columns may
        // hold NULL.
        statement.bindStringOrNull(start + 5, model.message_title);
        statement.bindStringOrNull(start + 6, model.message_content);
        statement.bindStringOrNull(start + 7, model.message_content_action_text);
        statement.bindStringOrNull(start + 8, model.message_content_action);
        // message_time is read back with getLongOrDefault, so the full 64-bit value round-trips.
        statement.bindLong(start + 9, model.message_time);
        statement.bindLong(start + 10, model.message_is_read);
        statement.bindLong(start + 11, model.message_type);
        statement.bindLong(start + 12, model.gameid);
    }

    /**
     * Fills the compiled statement, whose column list starts with _id: the key goes to placeholder
     * 1 and the other twelve follow at 2 to 13 through the start offset of 1.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MessageVo model) {
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, MessageVo model) {
        // The update query sets all thirteen columns, _id included, in placeholders 1 to 13, and
        // placeholder 14 is its WHERE key. Binding the same _id at 1 and 14 rewrites the row in
        // place without moving its key.
        statement.bindLong(1, model._id);
        statement.bindLong(2, model.page_type);
        statement.bindLong(3, model.message_id);
        statement.bindLong(4, model.uid);
        statement.bindLong(5, model.is_copy_message_content);
        statement.bindStringOrNull(6, model.message_title);
        statement.bindStringOrNull(7, model.message_content);
        statement.bindStringOrNull(8, model.message_content_action_text);
        statement.bindStringOrNull(9, model.message_content_action);
        statement.bindLong(10, model.message_time);
        statement.bindLong(11, model.message_is_read);
        statement.bindLong(12, model.message_type);
        statement.bindLong(13, model.gameid);
        statement.bindLong(14, model._id);
    }

    @Override
    public final boolean exists(MessageVo model, DatabaseWrapper wrapper) {
        // An _id of 0 or below is taken as having no key yet, so the count query is skipped and
        // false is returned. Otherwise, for example with _id 7, it counts rows where _id = 7 and
        // returns true if one is found.
        return model._id > 0 && SQLite.selectCountOf().from(MessageVo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final java.lang.Number getAutoIncrementingId(MessageVo model) {
        return model._id;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MessageVo model) {
        // Builds the single primary-key condition _id = model._id that exists uses.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model._id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MessageVo model) {
        // Columns are looked up by name, so the cursor's column order does not matter. The
        // OrDefault getters return a default value instead of failing when a column is absent or
        // NULL.
        model._id = cursor.getIntOrDefault("_id");
        model.page_type = cursor.getIntOrDefault("page_type");
        model.message_id = cursor.getIntOrDefault("message_id");
        model.uid = cursor.getIntOrDefault("uid");
        model.is_copy_message_content = cursor.getIntOrDefault("is_copy_message_content");
        model.message_title = cursor.getStringOrDefault("message_title");
        model.message_content = cursor.getStringOrDefault("message_content");
        model.message_content_action_text = cursor.getStringOrDefault("message_content_action_text");
        model.message_content_action = cursor.getStringOrDefault("message_content_action");
        model.message_time = cursor.getLongOrDefault("message_time");
        model.message_is_read = cursor.getIntOrDefault("message_is_read");
        model.message_type = cursor.getIntOrDefault("message_type");
        model.gameid = cursor.getIntOrDefault("gameid");
    }

    @Override
    public final MessageVo newInstance() {
        // Supplies the empty model that loadFromCursor then fills.
        return new MessageVo();
    }

    @Override
    public final saver.ModelSaver<MessageVo> createSingleModelSaver() {
        return new saver.AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same as the insert query but with _id first and thirteen placeholders, matching
        // bindToStatement.
        return "INSERT INTO `MessageVo`(`_id`,`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MessageVo` SET `_id`=?,`page_type`=?,`message_id`=?,`uid`=?,`is_copy_message_content`=?,`message_title`=?,`message_content`=?,`message_content_action_text`=?,`message_content_action`=?,`message_time`=?,`message_is_read`=?,`message_type`=?,`gameid`=? WHERE `_id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that only grow and
        // are not reused after deletes. IF NOT EXISTS makes running this against an existing table
        // a no-op.
        return "CREATE TABLE IF NOT EXISTS `MessageVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `page_type` INTEGER, `message_id` INTEGER, `uid` INTEGER, `is_copy_message_content` INTEGER, `message_title` TEXT, `message_content` TEXT, `message_content_action_text` TEXT, `message_content_action` TEXT, `message_time` INTEGER, `message_is_read` INTEGER, `message_type` INTEGER, `gameid` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MessageVo` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves _id out so SQLite generates it; its twelve placeholders match
        // bindToInsertStatement with start 0.
        return "INSERT INTO `MessageVo`(`page_type`,`message_id`,`uid`,`is_copy_message_content`,`message_title`,`message_content`,`message_content_action_text`,`message_content_action`,`message_time`,`message_is_read`,`message_type`,`gameid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
