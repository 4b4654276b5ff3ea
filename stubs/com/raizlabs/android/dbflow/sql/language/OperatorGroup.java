// Stand-in for DBFlow 4.x (not served): OperatorGroup, conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Only AND exists here; the library's OperatorGroup also has or() to join conditions with OR.
     */
    public OperatorGroup and(SQLOperator operator) {
        operators.add(operator);
        return this;
    }

    public boolean isEmpty() {
        return operators.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('(');
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) query.append(" AND ");
            operators.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
