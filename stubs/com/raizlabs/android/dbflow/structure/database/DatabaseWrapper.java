// Stand-in for DBFlow 4.x (not served): DatabaseWrapper over an android SQLiteDatabase.
// e = rawQuery, b = execSQL (obfuscated names as called).
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    private final SQLiteDatabase db;

    public DatabaseWrapper(SQLiteDatabase db) {
        this.db = db;
    }

    public FlowCursor e(String query, String[] selectionArgs) {
        return new FlowCursor(db.rawQuery(query, selectionArgs));
    }

    public void b(String query) {
        db.execSQL(query);
    }

    public void execSQL(String query, Object[] args) {
        db.execSQL(query, args);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(db.compileStatement(query));
    }
}
