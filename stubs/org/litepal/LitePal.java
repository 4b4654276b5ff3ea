// Stand-in for LitePal 3.x (not served): the static query entry points the code calls
// (findAll, find, where(...).findFirst) and initialize. One table per model class, named after the
// class, with an "id" primary key and one column per field of a plain type; values go in as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            // The database name and version are fixed here and litepal.xml is never read, unlike
            // LitePal, which takes the name, version and mapped classes from that file in assets.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /** The writable database with the table of this model class created. */
    public static synchronized SQLiteDatabase database(Class<?> model) {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(model)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(model.getSimpleName())
                    .append("` (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(model)) {
                Class<?> type = field.getType();
                sql.append(", `").append(field.getName()).append(type == String.class ? "` TEXT"
                        : type == float.class || type == Float.class || type == double.class || type == Double.class
                        ? "` REAL" : "` INTEGER");
            }
            // A table is only created when missing and never altered, so a field added to the
            // model later gets no column, whereas LitePal upgrades the table when the version in
            // litepal.xml rises.
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Non-static, non-transient fields of a plain type, from the class up to LitePalSupport. */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.getName().equalsIgnoreCase("id")
                        || !(type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value instanceof Boolean) value = (Boolean) value ? 1 : 0;
                if (value instanceof Character) value = String.valueOf(value);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof String) values.put(field.getName(), (String) value);
                else if (value instanceof Float || value instanceof Double) values.put(field.getName(), ((Number) value).doubleValue());
                else values.put(field.getName(), ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> List<T> query(Class<T> model, String where, String[] args, boolean first) {
        Cursor cursor = database(model).rawQuery("SELECT * FROM `" + model.getSimpleName() + "`"
                + (where == null ? "" : " WHERE " + where) + (first ? " LIMIT 1" : ""), args);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) list.add(read(model, cursor));
        } finally {
            cursor.close();
        }
        return list;
    }

    private static <T> T read(Class<T> model, Cursor cursor) {
        try {
            Constructor<?> constructor = model.getDeclaredConstructors()[0];
            for (Constructor<?> c : model.getDeclaredConstructors()) {
                if (c.getParameterCount() < constructor.getParameterCount()) constructor = c;
            }
            Object[] args = new Object[constructor.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = constructor.getParameterTypes()[i];
                if (type.isPrimitive()) args[i] = Array.get(Array.newInstance(type, 1), 0);
            }
            constructor.setAccessible(true);
            T object = model.cast(constructor.newInstance(args));
            for (Field field : columns(model)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i == -1 || cursor.isNull(i)) continue;
                // A char field gets a column and is written as text by values, but no branch below
                // reads it back, unlike LitePal, which restores char fields.
                Class<?> t = field.getType();
                if (t == String.class) field.set(object, cursor.getString(i));
                else if (t == int.class || t == Integer.class) field.set(object, cursor.getInt(i));
                else if (t == long.class || t == Long.class) field.set(object, cursor.getLong(i));
                else if (t == float.class || t == Float.class) field.set(object, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) field.set(object, cursor.getDouble(i));
                else if (t == boolean.class || t == Boolean.class) field.set(object, cursor.getInt(i) != 0);
                else if (t == short.class || t == Short.class) field.set(object, cursor.getShort(i));
                else if (t == byte.class || t == Byte.class) field.set(object, (byte) cursor.getInt(i));
            }
            if (object instanceof LitePalSupport) {
                ((LitePalSupport) object).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + model, e);
        }
    }

    public static <T> List<T> findAll(Class<T> model) {
        return query(model, null, null, false);
    }

    public static <T> T find(Class<T> model, long id) {
        List<T> list = query(model, "id = ?", new String[]{String.valueOf(id)}, true);
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] is the WHERE clause with "?" placeholders, the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> T findFirst(Class<T> model) {
            String where = conditions == null || conditions.length == 0 ? null : conditions[0];
            String[] args = where == null ? null : java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
            List<T> list = query(model, where, args, true);
            return list.isEmpty() ? null : list.get(0);
        }
    }
}
