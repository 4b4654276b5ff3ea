// Stand-in for DBFlow 4.x (not served): OrderBy; b = descending (obfuscated name as called).
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    private final NameAlias column;
    private boolean descending;

    private OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromNameAlias(NameAlias column) {
        return new OrderBy(column);
    }

    public OrderBy b() {
        descending = true;
        return this;
    }

    @Override
    public String toString() {
        return column.getName() + (descending ? " DESC" : " ASC");
    }
}
