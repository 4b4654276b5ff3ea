// Stand-in for DBFlow 4.x (not served): ModelSaver, the single-model writer of a ModelAdapter.
// Plain insert binds the statement without the auto-increment id and stores the new row id back.
package saver;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class ModelSaver<T> {
    protected ModelAdapter<T> adapter;

    public void setModelAdapter(ModelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Unlike DBFlow, no write here notifies model-change listeners.
     */
    public synchronized boolean save(T model) {
        return adapter.exists(model, adapter.getDatabase()) ? update(model) : insert(model) > -1;
    }

    public synchronized long insert(T model) {
        DatabaseStatement statement = adapter.getDatabase().compileStatement(adapter.getInsertStatementQuery());
        adapter.bindToInsertStatement(statement, model, 0);
        long id = statement.executeInsert();
        if (id > -1) adapter.updateAutoIncrement(model, id);
        return id;
    }

    public synchronized boolean update(T model) {
        DatabaseStatement statement = adapter.getDatabase().compileStatement(adapter.getUpdateStatementQuery());
        adapter.bindToUpdateStatement(statement, model);
        return statement.executeUpdateDelete() > 0;
    }

    public synchronized boolean delete(T model) {
        DatabaseStatement statement = adapter.getDatabase().compileStatement(adapter.getDeleteStatementQuery());
        adapter.bindToDeleteStatement(statement, model);
        return statement.executeUpdateDelete() > 0;
    }
}
