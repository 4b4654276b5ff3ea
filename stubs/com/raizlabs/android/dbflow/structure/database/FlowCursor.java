// Stand-in for DBFlow 4.x (not served): FlowCursor, a Cursor whose getters read by column name and
// give a default for a missing or NULL column.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private int index(String column) {
        int i = getColumnIndex(column);
        return i != -1 && !isNull(i) ? i : -1;
    }

    public int getIntOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getInt(i);
    }

    public String getStringOrDefault(String column) {
        int i = index(column);
        return i == -1 ? null : getString(i);
    }

    public long getLongOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getLong(i);
    }
}
