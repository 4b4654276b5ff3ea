// Stand-in for DBFlow 4.x (not served): Property, a typed table column; b = eq (obfuscated name as
// called). Built on app.query.Condition, the project's copy of DBFlow's Property.
package property;

import com.raizlabs.android.dbflow.sql.language.k_2;

public class Property<T> extends app.query.Condition<T> implements IProperty {
    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public k_2<T> b(T value) {
        return is(value);
    }
}
