// Stand-in for DBFlow 4.x (not served): SQLOperator, a WHERE condition that writes its SQL with "?"
// placeholders and adds its values to the argument list, so values are always bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /**
     * DBFlow writes escaped values into the SQL text instead.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
