// Stand-in for LitePal 3.x (not served): LitePalSupport, the base of a stored model. save() inserts
// a new row or updates the row it was read from or saved to; delete() removes that row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    private long baseObjId;

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.database(getClass());
        ContentValues values = LitePal.values(this);
        if (baseObjId > 0 && db.update("`" + getClass().getSimpleName() + "`", values, "id = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert("`" + getClass().getSimpleName() + "`", null, values);
        if (id == -1) return false;
        baseObjId = id;
        return true;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int rows = LitePal.database(getClass()).delete("`" + getClass().getSimpleName() + "`", "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
