// Stand-in for DBFlow 4.x (not served): Query (named b_2 where the code uses it); c = getQuery.
package com.raizlabs.android.dbflow.sql;

public interface b_2 {
    String c();
}
