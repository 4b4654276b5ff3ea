package app.query;

/**
 * A table column of a model adapter, as listed in its allProperties.
 */
public interface ColumnReference extends columns.ColumnRef {
}
