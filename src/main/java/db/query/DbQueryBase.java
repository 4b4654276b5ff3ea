/*
 * Base for typed reads of one model's table. Subclasses supply readRows, and the base owns the
 * cursor and closes it. queryWhere takes the database from the model's DatabaseDefinition.
 * queryByStatement starts with no target object, while queryByStatementInto lets a caller pass one
 * to fill. Both pass the where string to db.e and hand the returned cursor to readCursor, which
 * wraps readRows in try/finally. The config and adapter are fetched once through FlowManager and
 * cached in plain fields without locking.
 */
package db.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * @description:规范db的查询方式 子类自定义实现
 * */
public abstract class DbQueryBase<TModel,TReturn> {

    private final Class<TModel> modelClass;
    private DatabaseDefinition dbConfig;
    private com.raizlabs.android.dbflow.structure.c_2<TModel> modelAdapter;

    /**
     * @param modelClass Table Model class
     */
    public DbQueryBase(@NonNull Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * @return Database Configuration {@link DatabaseDefinition}
     */
    @NonNull
    public DatabaseDefinition getDbConfig() {
        if (dbConfig == null) {
            dbConfig = FlowManager.e(modelClass);
        }
        return dbConfig;
    }

    /**
     * @return Table Model Adapter {@link com.raizlabs.android.dbflow.structure.c_2}
     */
    @NonNull
    public com.raizlabs.android.dbflow.structure.c_2<TModel> getAdapter() {
        if (modelAdapter == null) {
            modelAdapter = FlowManager.f(modelClass);
        }
        return modelAdapter;
    }


    @Nullable
    public TReturn queryByStatement(@NonNull DatabaseWrapper db, @NonNull String where) {
        return queryByStatementInto(db, where, null);
    }

    @Nullable
    public TReturn  queryByStatementInto(@NonNull DatabaseWrapper db, @NonNull String where, @Nullable TReturn tReturn) {
        // If db.e gives no cursor, readCursor returns tReturn unchanged.
        return  readCursor(db.e(where, null), tReturn);
    }

    @Nullable
    public TReturn readCursor(@Nullable FlowCursor cursor, @Nullable TReturn tReturn) {
        // With a null cursor, readRows is skipped and the passed-in target comes back as it was,
        // which is null for queryByStatement.
        if (cursor != null) {
            try {
                tReturn = readRows(cursor, tReturn);
            } finally {
                // Closed even when readRows throws, so subclasses must not close the cursor or
                // keep it after returning.
                cursor.close();
            }
        }
        return tReturn;
    }

    /**
     * Receives an open cursor and the caller's target, which may be null, and returns the filled
     * or newly made result.
     */
    @Nullable
    public abstract TReturn readRows(@NonNull FlowCursor cursor, @Nullable TReturn tResult);


    @Nullable
    public TReturn queryWhere(@NonNull String where) {
        // Goes through queryByStatement, so a subclass override of that method also applies here.
        return queryByStatement(getDbConfig().v(), where);
    }
}
