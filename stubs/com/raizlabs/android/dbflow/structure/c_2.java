// Stand-in for DBFlow 4.x (not served): InstanceAdapter (named c_2 where the code uses it).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class c_2<T> {
    public abstract T newInstance();

    public abstract void loadFromCursor(FlowCursor cursor, T model);
}
