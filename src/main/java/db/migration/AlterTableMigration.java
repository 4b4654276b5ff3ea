/*
 * Schema migration for one model's table: it can issue a rename statement and add the columns the
 * table lacks. migrate builds the ALTER TABLE prefix once. When renameClause is set, it first
 * passes database.b a statement joining that prefix, the stored tableName field, the rename clause
 * and the model's table name. It then probes the table's columns with a zero-row select and issues
 * ADD COLUMN only for names the cursor does not report, so running it again adds no column twice.
 * reset clears the built statements and column lists.
 */
package db.migration;

import android.database.Cursor;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * 修改表结构的迁移：重命名表或添加缺失的列
 */
public class AlterTableMigration<TModel> extends MigrationBase {
    private final Class<TModel> modelClass;

    private QueryBuilder alterStatement;

    private QueryBuilder renameClause;

    private List<String> columnNames;

    private List<QueryBuilder> columnDefinitions;

    private String tableName;

    public AlterTableMigration(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @CallSuper
    @Override
    public void reset() {
        // modelClass and the tableName field are kept; only the built statements and column lists
        // are cleared.
        alterStatement = null;
        renameClause = null;
        columnDefinitions = null;
        columnNames = null;
    }


    /**
     * Performs the migration.
     *
     * @param database Write DB
     */
    @Override
    public final void migrate(@NonNull DatabaseWrapper database) {
        // Built lazily by getAlterStatement and cached, so both statements share the same prefix.
        String alterTableName = getAlterStatement().c();
        // This local shadows the tableName field; only the rename step reads the field.
        String tableName = FlowManager.l(modelClass);
        if (renameClause != null) {
            database.b(new QueryBuilder<>(alterTableName)
                    .f(this.tableName).b(renameClause.c()).b(tableName).toString());
        }

        if (columnDefinitions != null) {
            // limit(0) returns no rows, but the cursor still carries the table's column names,
            // which is all the loop needs.
            Cursor cursor = SQLite.select().from(modelClass).limit(0).query(database);

            if (cursor != null) {
                try {
                    String renameStatement = new QueryBuilder<>(alterTableName)
                            .b(tableName).toString();
                    // columnNames and columnDefinitions are read at the same index, so they must
                    // have the same length and order.
                    for (int i = 0; i < columnDefinitions.size(); i++) {
                        QueryBuilder columnDefinition = columnDefinitions.get(i);
                        int columnIndex = cursor.getColumnIndex(QueryBuilder.o(columnNames.get(i)));
                        // getColumnIndex gives -1 only for a column the table lacks; existing
                        // columns are left untouched.
                        if (columnIndex == -1) {
                            database.b(renameStatement + " ADD COLUMN " + columnDefinition.c());
                        }
                    }
                } finally {
                    // Closed in finally, so a failing ADD COLUMN does not leave the cursor open.
                    cursor.close();
                }
            }
        }

    }

    public QueryBuilder getAlterStatement() {
        if (alterStatement == null) {
            alterStatement = new QueryBuilder<>()
                    .b("ALTER").i("TABLE");
        }
        return alterStatement;
    }
}
