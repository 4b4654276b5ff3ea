package app.query;

/**
 * A typed table column of a model adapter; eq(value) builds the "column = ?" condition.
 */
public class ColumnProperty<T> extends columns.TableColumn<T> implements ColumnReference {
    /**
     * The table and columnName are passed to TableColumn unchanged.
     */
    public ColumnProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
