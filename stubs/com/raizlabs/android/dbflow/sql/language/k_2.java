// Stand-in for DBFlow 4.x (not served): Operator (named k_2 where the code uses it), one
// "column op ?" condition. s = op, n = is, q = isNot, r = like (obfuscated names as called).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class k_2<T> implements SQLOperator {
    private final NameAlias column;
    private String operation;
    private Object value;

    private k_2(NameAlias column) {
        this.column = column;
    }

    public static <T> k_2<T> s(NameAlias column) {
        return new k_2<>(column);
    }

    private k_2<T> set(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    public k_2<T> n(T value) {
        return set("=", value);
    }

    public k_2<T> q(T value) {
        return set("!=", value);
    }

    public k_2<T> r(T value) {
        return set(" LIKE ", value);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getName());
        if (value == null) {
            query.append("!=".equals(operation) ? " IS NOT NULL" : " IS NULL");
        } else {
            query.append(operation).append('?');
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        }
    }
}
