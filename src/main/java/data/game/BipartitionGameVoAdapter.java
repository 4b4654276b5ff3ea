/*
 * Maps BipartitionGameVo objects to and from the `BipartitionGameVo` SQLite table through DBFlow's
 * ModelAdapter contract. It holds typed column references for queries, the SQL text for create,
 * insert, update and delete, and binders that put model fields into statement placeholders in the
 * same column order as that SQL. Rows are read back by column name into the model's public fields.
 * `_id` is an autoincrement primary key: the compiled insert leaves it out so SQLite assigns it,
 * and updateAutoIncrement writes the new id back onto the model.
 */
package data.game;

import cache.DefaultEntityCache;
import cache.EntityCache;
import columns.ColumnRef;
import columns.TableColumn;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BipartitionGameVoAdapter extends ModelAdapter<BipartitionGameVo> {


    /**
     * The key column; getPrimaryConditionClause builds every row match from it, while the other
     * properties serve callers' filters, such as GameStore's lookups on package_name.
     */
    public static final TableColumn<Integer> idProperty = new TableColumn<>(BipartitionGameVo.class, "_id");

    public static final TableColumn<Integer> gameIdProperty = new TableColumn<>(BipartitionGameVo.class, "gameid");

    public static final TableColumn<String> gameNameProperty = new TableColumn<>(BipartitionGameVo.class, "gamename");

    public static final TableColumn<Integer> gameTypeProperty = new TableColumn<>(BipartitionGameVo.class, "game_type");

    public static final TableColumn<String> gameIconProperty = new TableColumn<>(BipartitionGameVo.class, "gameicon");

    public static final TableColumn<String> genreStrProperty = new TableColumn<>(BipartitionGameVo.class, "genre_str");

    public static final TableColumn<String> packageNameProperty = new TableColumn<>(BipartitionGameVo.class, "package_name");

    public static final TableColumn<Long> addTimeProperty = new TableColumn<>(BipartitionGameVo.class, "add_time");

    /**
     * Lists the columns in the same order as the table definition and the full insert query.
     */
    public static final ColumnRef[] allProperties = new ColumnRef[]{idProperty,gameIdProperty,gameNameProperty,gameTypeProperty,gameIconProperty,genreStrProperty,packageNameProperty,addTimeProperty};

    public BipartitionGameVoAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BipartitionGameVo> getModelClass() {
        return BipartitionGameVo.class;
    }

    @Override
    public final String getTableName() {
        return "`BipartitionGameVo`";
    }

    @Override
    public final BipartitionGameVo newInstance(){
        return new BipartitionGameVo();
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BipartitionGameVo model) {
        // The delete query has a single placeholder, the `_id` in its WHERE clause.
        statement.bindLong(1, model._id);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BipartitionGameVo model) {
        // The update query has nine placeholders: 1 to 8 are the SET columns in table order,
        // starting with `_id`, and 9 is the WHERE `_id`, so the id is bound twice.
        statement.bindLong(1, model._id);
        statement.bindLong(2, model.gameid);
        statement.bindStringOrNull(3, model.gamename);
        statement.bindLong(4, model.game_type);
        statement.bindStringOrNull(5, model.gameicon);
        statement.bindStringOrNull(6, model.genre_str);
        statement.bindStringOrNull(7, model.package_name);
        statement.bindLong(8, model.add_time);
        statement.bindLong(9, model._id);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BipartitionGameVo model) {
        // Fills the eight placeholders of getInsertStatementQuery: `_id` goes to 1, and start 1
        // shifts the rest so gameid lands at 2 and add_time at 8.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model,1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BipartitionGameVo model, int start) {
        // Positions are relative to start. With start 0, matching the seven placeholders of
        // getCompiledStatementQuery, gameid is bound at 1 and add_time at 7.
        statement.bindLong(start + 1, model.gameid);
        statement.bindStringOrNull(start + 2, model.gamename);
        statement.bindLong(start + 3, model.game_type);
        statement.bindStringOrNull(start + 4, model.gameicon);
        statement.bindStringOrNull(start + 5, model.genre_str);
        statement.bindStringOrNull(start + 6, model.package_name);
        statement.bindLong(start + 7, model.add_time);
    }

    @Override
    public final boolean exists(BipartitionGameVo model, DatabaseWrapper databaseWrapper) {
        // A model whose `_id` is zero or less is reported absent without a query; otherwise a
        // count query on the `_id` clause decides.
        return model._id > 0 && SQLite.selectCountOf().from(BipartitionGameVo.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BipartitionGameVo model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model._id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `BipartitionGameVo`(`_id`,`gameid`,`gamename`,`game_type`,`gameicon`,`genre_str`,`package_name`,`add_time`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Leaves `_id` out so that AUTOINCREMENT assigns it on insert.
        return "INSERT INTO `BipartitionGameVo`(`gameid`,`gamename`,`game_type`,`gameicon`,`genre_str`,`package_name`,`add_time`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BipartitionGameVo` WHERE `_id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `BipartitionGameVo` SET `_id`=?,`gameid`=?,`gamename`=?,`game_type`=?,`gameicon`=?,`genre_str`=?,`package_name`=?,`add_time`=? WHERE `_id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes running the creation query again on an existing table harmless.
        return "CREATE TABLE IF NOT EXISTS `BipartitionGameVo`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameid` INTEGER, `gamename` TEXT, `game_type` INTEGER, `gameicon` TEXT, `genre_str` TEXT, `package_name` TEXT, `add_time` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BipartitionGameVo model) {
        // The OrDefault getters fall back to a default value when the column is missing from the
        // cursor or holds null.
        model._id = cursor.getIntOrDefault("_id");
        model.gameid = cursor.getIntOrDefault("gameid");
        model.gamename = cursor.getStringOrDefault("gamename");
        model.game_type = cursor.getIntOrDefault("game_type");
        model.gameicon = cursor.getStringOrDefault("gameicon");
        model.genre_str = cursor.getStringOrDefault("genre_str");
        model.package_name = cursor.getStringOrDefault("package_name");
        model.add_time = cursor.getLongOrDefault("add_time");
    }

    @Override
    public final Number getAutoIncrementingId(BipartitionGameVo model) {
        return model._id;
    }

    @Override
    public final EntityCache<BipartitionGameVo> createModelCache() {
        return new DefaultEntityCache<>();
    }

    @Override
    public final void updateAutoIncrement(BipartitionGameVo model, Number id) {
        // intValue keeps only the low 32 bits of the row id, because the field is an int.
        model._id = id.intValue();
    }


}
