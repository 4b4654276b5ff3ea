// Stand-in for DBFlow 4.x (not served): ModelAdapter, the per-table mapping the generated-style
// adapters extend. T = save, z = delete (obfuscated names as called); writes go through the saver.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class ModelAdapter<T> extends c_2<T> {
    private final DatabaseDefinition database;
    private saver.ModelSaver<T> saver;
    private cache.EntityCache<T> cache;

    public ModelAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    public DatabaseWrapper getDatabase() {
        return database.v();
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getCreationQuery();

    public abstract Number getAutoIncrementingId(T model);

    public abstract void updateAutoIncrement(T model, Number id);

    /**
     * This stub returns null, so T, update and z never touch a cache; DBFlow's ModelAdapter
     * returns a SimpleMapCache sized by getCacheSize here.
     */
    public cache.EntityCache<T> createModelCache() {
        return null;
    }

    public saver.ModelSaver<T> createSingleModelSaver() {
        return new saver.ModelSaver<>();
    }

    private saver.ModelSaver<T> saver() {
        if (saver == null) {
            saver = createSingleModelSaver();
            saver.setModelAdapter(this);
            cache = createModelCache();
        }
        return saver;
    }

    /** Inserts the model, or updates it when its row exists. */
    public boolean T(T model) {
        boolean saved = saver().save(model);
        if (saved && cache != null) cache.put(getAutoIncrementingId(model), model);
        return saved;
    }

    public boolean update(T model) {
        boolean updated = saver().update(model);
        if (updated && cache != null) cache.put(getAutoIncrementingId(model), model);
        return updated;
    }

    public boolean z(T model) {
        boolean deleted = saver().delete(model);
        if (deleted && cache != null) cache.remove(getAutoIncrementingId(model));
        return deleted;
    }
}
