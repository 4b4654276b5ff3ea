// Stand-in for DBFlow 4.x (not served): AutoIncrementModelSaver. A model that already has an id
// is inserted with it (full statement); one without lets SQLite assign it.
package saver;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public synchronized long insert(T model) {
        Number id = adapter.getAutoIncrementingId(model);
        if (id == null || id.longValue() <= 0) return super.insert(model);
        DatabaseStatement statement = adapter.getDatabase().compileStatement(adapter.getCompiledStatementQuery());
        adapter.bindToStatement(statement, model);
        // Unlike DBFlow, no change notification is sent.
        return statement.executeInsert();
    }
}
