// Stand-in for DBFlow 4.x (not served): From/Where, one class for the chain after SQLite.*().from().
// Values go in as bound parameters. r = execute (obfuscated name as called).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final String statement;
    private final Class<T> table;
    private final OperatorGroup conditions = new OperatorGroup();
    private final List<Object> args = new ArrayList<>();
    private OrderBy orderBy;
    private int limit = -1;

    Where(String statement, Class<T> table) {
        this.statement = statement;
        this.table = table;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) conditions.and(operator);
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        // A second call here replaces the earlier OrderBy, unlike DBFlow, whose Where keeps a list
        // and writes every OrderBy it was given.
        this.orderBy = orderBy;
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    private String sql() {
        StringBuilder query = new StringBuilder(statement).append(" FROM ").append(FlowManager.l(table));
        args.clear();
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (orderBy != null) query.append(" ORDER BY ").append(orderBy);
        if (limit >= 0) query.append(" LIMIT ").append(limit);
        return query.toString();
    }

    public FlowCursor query(DatabaseWrapper database) {
        String sql = sql();
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(args.get(i));
        return database.e(sql, values);
    }

    private DatabaseWrapper database() {
        return FlowManager.e(table).v();
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.g(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(database())) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public T querySingle() {
        limit = 1;
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database)) {
            return cursor.moveToFirst() && (!statement.contains("COUNT") || cursor.getLong(0) > 0);
        }
    }

    public void r() {
        String sql = sql();
        database().execSQL(sql, args.toArray());
    }
}
