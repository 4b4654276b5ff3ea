// Stand-in for DBFlow 4.x (not served): FlowManager. The code calls it by obfuscated names:
// e = getDatabaseForTable, f = getInstanceAdapter, g = getModelAdapter, l = getTableName.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.c_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new ConcurrentHashMap<>();

    /** Opens the one app database; call once from the Application. */
    public static synchronized void init(Context context) {
        if (database == null) database = new DatabaseDefinition(context.getApplicationContext());
    }

    /**
     * The table argument is ignored; all tables share one database.
     */
    public static DatabaseDefinition e(Class<?> table) {
        if (database == null) throw new IllegalStateException("FlowManager.init(Context) was not called");
        return database;
    }

    public static <T> c_2<T> f(Class<T> table) {
        return g(table);
    }

    /** The adapter of a model class is the class named like it plus "Adapter", in its package. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> g(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            try {
                adapter = (ModelAdapter<T>) Class.forName(table.getName() + "Adapter")
                        .getConstructor(DatabaseDefinition.class).newInstance(e(table));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("No model adapter for " + table, ex);
            }
            // Tables are made on first adapter use, unlike DBFlow.
            e(table).v().b(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return adapter;
    }

    public static String l(Class<?> table) {
        return g(table).getTableName();
    }
}
