/*
 * Stores lists in a named private SharedPreferences file as one JSON string per key. putList
 * serializes the list with Gson and commits it synchronously. getList parses the string back with
 * JSONArray and casts each element to T without any check.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListPreferences {


    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    /**
     * Constructor which takes the range name of SharedPreferences
     *
     * @param rangeName preference range name
     */
    public ListPreferences(Context context, String rangeName) {

        prefs = context.getSharedPreferences(rangeName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 取出list数据
     */
    public <T> List<T> getList(String key) {

        List<T> datalist = new ArrayList<T>();

        // When no value is stored, an empty list is returned, not null.
        String strJson = prefs.getString(key, null);
        if (null == strJson) {
            return datalist;
        }

        Log.d("Test", "strJson = " + strJson);

        try {
            JSONArray array = new JSONArray(strJson);
            for (int i = 0; i < array.length(); i++) {
                // The cast is unchecked, so elements are whatever JSONArray parsed: a saved list
                // of objects comes back as JSONObject items, not the original type.
                datalist.add((T) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("Test", "datalist.size() = " + datalist.size());

        return datalist;
    }

    /**
     * 保存list数据
     */
    public <T> void putList(String key, List<T> datalist) {
        // A null list is ignored and the stored value is kept; an empty list is saved as [].
        if (null == datalist) {
            return;
        }

        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        editor.putString(key, strJson);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }
}
