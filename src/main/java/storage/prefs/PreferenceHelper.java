/*
 * Typed wrapper over one named private SharedPreferences file, opened through either the App
 * instance or a given context. Each getter defers to its WithDefault form. Each put and remove
 * goes through one shared editor and calls apply, so the change shows in reads at once and is
 * written to disk in the background. Without an explicit default, booleans read false, ints and
 * longs -1, and strings null.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavizo.app.App;

public class PreferenceHelper {


    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    /**
     * Constructor which takes the range name of SharedPreferences
     *
     * @param rangeName preference range name
     */
    public PreferenceHelper(String rangeName) {

        // App.getInstance() must already return the running app here.
        prefs = App.getInstance().getSharedPreferences(rangeName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }


    /**
     * @param rangeName preference range name
     */
    public PreferenceHelper(Context context, String rangeName) {

        prefs = context.getSharedPreferences(rangeName, Context.MODE_PRIVATE);
        // This single editor is kept and reused for every later write.
        editor = prefs.edit();
        editor.apply();
    }


    public boolean contains(String key) {

        // Checks presence only; reading a key with a getter of a different type throws
        // ClassCastException.
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {

        return getBooleanWithDefault(key, false);
    }


    public boolean getBoolean(String key, boolean defValue) {
        return getBooleanWithDefault(key, defValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {

        return prefs.getBoolean(key, defValue);
    }


    public int getInt(String key) {

        // Here -1 stands for absent, so a stored -1 can only be told apart from a missing key with
        // contains.
        return getIntWithDefault(key, -1);
    }

    public int getInt(String key, int defValue) {
        return getIntWithDefault(key, defValue);
    }

    public int getIntWithDefault(String key, int defaultvalue) {

        return prefs.getInt(key, defaultvalue);
    }


    public long getLong(String key) {

        // As with getInt, -1 is returned both for a missing key and for a stored -1.
        return getLongWithDefault(key, -1);
    }


    public long getLong(String key, long defValue) {
        return getLongWithDefault(key, defValue);
    }

    public long getLongWithDefault(String key, long defValue) {

        return prefs.getLong(key, defValue);
    }


    public String getString(String key) {

        // Returns null when the key is missing.
        return getStringWithDefault(key, null);
    }


    public String getStringWithDefault(String key, String defValue) {

        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {

        // apply returns at once, and later reads of this file see the new value straight away.
        editor.putBoolean(key, value).apply();
    }


    public void putInt(String key, int value) {

        editor.putInt(key, value).apply();
    }


    public void putLong(String key, long value) {

        editor.putLong(key, value).apply();
    }


    public void putString(String key, String value) {

        editor.putString(key, value).apply();
    }

    public void remove(String key) {

        // Removing a key that is not there leaves the file unchanged.
        editor.remove(key).apply();
    }
}
