/*
 * Marker interface joining the library's b_2 contract with a self-referencing type parameter; it
 * adds no methods.
 */
package app.query;

import com.raizlabs.android.dbflow.sql.b_2;

public interface SqlClause<P extends SqlClause> extends b_2 {

}
