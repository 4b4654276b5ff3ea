// Stand-in for DBFlow 4.x (not served): Property under the name this code imports it by; eq(value).
package columns;

import com.raizlabs.android.dbflow.sql.language.k_2;

public class TableColumn<T> extends property.Property<T> implements ColumnRef {
    public TableColumn(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public k_2<T> eq(T value) {
        return is(value);
    }
}
