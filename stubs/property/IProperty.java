// Stand-in for DBFlow 4.x (not served): IProperty, the type of a table column in ALL_COLUMNS.
package property;

public interface IProperty extends com.raizlabs.android.dbflow.sql.b_2 {
}
