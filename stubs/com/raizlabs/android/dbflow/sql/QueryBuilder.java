// Stand-in for DBFlow 4.x (not served): QueryBuilder, a StringBuilder for SQL text. Obfuscated names
// as called: b = append, f = appendQuotedIfNeeded, i = appendSpaceSeparated, c = getQuery, o = stripQuotes.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder<T> implements b_2 {
    private final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        b(object);
    }

    public QueryBuilder<T> b(Object object) {
        query.append(object);
        return this;
    }

    public QueryBuilder<T> f(String name) {
        if ("*".equals(name)) return b(name);
        return b(quote(name));
    }

    public QueryBuilder<T> i(Object object) {
        return b(object).b(" ");
    }

    @Override
    public String c() {
        return query.toString();
    }

    @Override
    public String toString() {
        return c();
    }

    public static String quote(String name) {
        return name == null || name.startsWith("`") ? name : "`" + name.replace(".", "`.`") + "`";
    }

    public static String o(String name) {
        return name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`")
                ? name.substring(1, name.length() - 1) : name;
    }
}
