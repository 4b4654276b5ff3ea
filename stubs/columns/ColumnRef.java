// Stand-in for DBFlow 4.x (not served): IProperty under the name this code imports it by.
package columns;

public interface ColumnRef extends property.IProperty {
}
