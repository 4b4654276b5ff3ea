/*
 * Maps SearchGameVo objects to rows of the SearchGameVo SQLite table for DBFlow. It supplies the
 * table's SQL texts, binds model fields to statement parameters in the column order those texts
 * expect, and reads rows back by column name. The _id column is an autoincrement key. Inserts
 * leave it out so SQLite assigns it, and updateAutoIncrement writes the new row id back into the
 * model. The delete, update and exists paths all locate a row by _id.
 */
package app.search.history;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SearchGameVoAdapter extends ModelAdapter<SearchGameVo> {
    /**
     * Column handles used by queries elsewhere, for example SearchHistoryManager filtering on
     * GAME_NAME and SEARCH_TYPE.
     */
    public static final property.Property<Integer> ID = new property.Property<>(SearchGameVo.class, "_id");
    public static final property.Property<Integer> GAME_ID = new property.Property<>(SearchGameVo.class, "gameid");
    public static final property.Property<String> GAME_NAME = new property.Property<>(SearchGameVo.class, "gamename");
    public static final property.Property<Integer> GAME_TYPE = new property.Property<>(SearchGameVo.class, "game_type");
    public static final property.Property<Long> ADD_TIME = new property.Property<>(SearchGameVo.class, "add_time");
    public static final property.Property<Integer> SEARCH_TYPE = new property.Property<>(SearchGameVo.class, "search_type");

    /**
     * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final property.IProperty[] ALL_COLUMNS = new property.IProperty[]{ID, GAME_ID, GAME_NAME, GAME_TYPE, ADD_TIME, SEARCH_TYPE};

    public SearchGameVoAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SearchGameVo model) {
        // Index 1 fills the single placeholder in the WHERE clause of getDeleteStatementQuery.
        statement.bindLong(1, model._id);
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SearchGameVo model, int start) {
        // The start offset lets one body serve two queries. With start 0 it fills the five
        // placeholders of getInsertStatementQuery. With start 1 it fills positions 2 to 6, after
        // _id, in getCompiledStatementQuery.
        statement.bindLong(start + 1, model.gameid);
        statement.bindStringOrNull(start + 2, model.gamename);
        statement.bindLong(start + 3, model.game_type);
        statement.bindLong(start + 4, model.add_time);
        statement.bindLong(start + 5, model.search_type);
    }

    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SearchGameVo model) {
        // Example: _id goes to 1, then the call with start 1 puts gameid at 2, gamename at 3,
        // game_type at 4, add_time at 5 and search_type at 6.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SearchGameVo model) {
        // Seven parameters: positions 1 to 6 are the SET values, _id included, and position 7
        // repeats _id for the WHERE clause.
        statement.bindLong(1, model._id);
        statement.bindLong(2, model.gameid);
        statement.bindStringOrNull(3, model.gamename);
        statement.bindLong(4, model.game_type);
        statement.bindLong(5, model.add_time);
        statement.bindLong(6, model.search_type);
        statement.bindLong(7, model._id);
    }

    @Override
    public final boolean exists(SearchGameVo model, DatabaseWrapper wrapper) {
        // A model whose _id is 0 or negative counts as not stored without any query, as with a new
        // bean before insertion. Otherwise a count query by primary key decides.
        return model._id > 0 && SQLite.selectCountOf().from(SearchGameVo.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Number getAutoIncrementingId(SearchGameVo model) {
        return model._id;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(SearchGameVo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Condition on the ID column with the model's _id. exists reuses it to find the stored
        // row.
        clause.and(ID.b(model._id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, SearchGameVo model) {
        // Each column is read by name, so the result does not depend on the cursor's column order.
        // The OrDefault getters give a default value instead of failing on a null column.
        model._id = cursor.getIntOrDefault("_id");
        model.gameid = cursor.getIntOrDefault("gameid");
        model.gamename = cursor.getStringOrDefault("gamename");
        model.game_type = cursor.getIntOrDefault("game_type");
        model.add_time = cursor.getLongOrDefault("add_time");
        model.search_type = cursor.getIntOrDefault("search_type");
    }

    @Override
    public final SearchGameVo newInstance() {
        return new SearchGameVo();
    }

    @Override
    public final Class<SearchGameVo> getModelClass() {
        return SearchGameVo.class;
    }

    @Override
    public final void updateAutoIncrement(SearchGameVo model, Number newRowId) {
        // The row id arrives as a Number and is narrowed to int to fit the _id field.
        model._id = newRowId.intValue();
    }

    @Override
    public final saver.ModelSaver<SearchGameVo> createSingleModelSaver() {
        // The auto-increment saver goes with the _id AUTOINCREMENT key and pairs with
        // updateAutoIncrement above.
        return new saver.AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes _id, unlike getInsertStatementQuery, and matches the six bindings made by
        // bindToStatement.
        return "INSERT INTO `SearchGameVo`(`_id`,`gameid`,`gamename`,`game_type`,`add_time`,`search_type`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation calls harmless once the table exists.
        return "CREATE TABLE IF NOT EXISTS `SearchGameVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameid` INTEGER, `gamename` TEXT, `game_type` INTEGER, `add_time` INTEGER, `search_type` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SearchGameVo` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits _id so SQLite assigns it. Pairs with bindToInsertStatement at start 0.
        return "INSERT INTO `SearchGameVo`(`gameid`,`gamename`,`game_type`,`add_time`,`search_type`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // _id is also rewritten, with the same value, because bindToUpdateStatement binds it both
        // at position 1 and in the WHERE clause.
        return "UPDATE `SearchGameVo` SET `_id`=?,`gameid`=?,`gamename`=?,`game_type`=?,`add_time`=?,`search_type`=? WHERE `_id`=?";
    }

    @Override
    public final String getTableName() {
        return "`SearchGameVo`";
    }
}
