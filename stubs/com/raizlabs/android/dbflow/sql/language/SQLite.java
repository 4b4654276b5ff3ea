// Stand-in for DBFlow 4.x (not served): SQLite, the entry of the query builder.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    private final String statement;

    private SQLite(String statement) {
        this.statement = statement;
    }

    public static SQLite select() {
        return new SQLite("SELECT *");
    }

    public static SQLite selectCountOf() {
        return new SQLite("SELECT COUNT(*)");
    }

    public static SQLite delete() {
        return new SQLite("DELETE");
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(statement, table);
    }
}
