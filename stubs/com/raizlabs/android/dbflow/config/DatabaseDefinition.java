// Stand-in for DBFlow 4.x (not served): DatabaseDefinition, one SQLite database on Android's
// SQLiteOpenHelper. v() = getWritableDatabase. Tables are created by FlowManager per adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DatabaseDefinition {
    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context) {
        // Fixed name and version; DBFlow reads both from @Database.
        helper = new SQLiteOpenHelper(context, "AppDatabase.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper v() {
        if (wrapper == null) wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        return wrapper;
    }
}
