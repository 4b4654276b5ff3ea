// Stand-in for DBFlow 4.x (not served): NameAlias, a column or table name with an optional alias.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.b_2;

public class NameAlias implements b_2 {
    private final String name;
    private final String alias;
    private final boolean quoted;

    private NameAlias(Builder builder) {
        name = builder.name;
        alias = builder.alias;
        quoted = builder.quoted;
    }

    public static NameAlias of(String name) {
        return builder(name).build();
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static Builder rawBuilder(String name) {
        Builder builder = new Builder(name);
        builder.quoted = false;
        return builder;
    }

    /** The name as used in a condition or ORDER BY, without its alias. */
    public String getName() {
        return quoted ? QueryBuilder.quote(name) : name;
    }

    @Override
    public String c() {
        return alias == null ? getName() : getName() + " AS " + QueryBuilder.quote(alias);
    }

    @Override
    public String toString() {
        return c();
    }

    public static class Builder {
        private final String name;
        private String alias;
        private boolean quoted = true;

        public Builder(String name) {
            this.name = name;
        }

        public Builder as(String alias) {
            this.alias = alias;
            return this;
        }

        public NameAlias build() {
            return new NameAlias(this);
        }
    }
}
