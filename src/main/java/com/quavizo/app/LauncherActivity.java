package com.quavizo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;
import com.quavizo.app.audit2.view.Audit2ChooseActivity;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.aprajna.view.main.AopMainActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;
import storage.prefs.PreferenceHelper;

/**
 * The app's start: asks the server for the startup answer (api market_init), keeps what the screens
 * read (the index model type, the module list, the AppConfig switches) and opens the shell it names:
 * 0 audit, 1 audit2 (the module chooser when no modules come), 3 the audit trade shell, else the main UI.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params map is a TreeMap, so it stays ordered by key, like every request map in this
        // app.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_init");
        new AuditApiRepository().postParams(params, null, new AuditCallback() {
            @Override
            protected void onResponse(String body) {
                // Only state "ok" goes on to open(); any other state shows msg and leaves the
                // launcher open, since finish() is only called from open().
                JsonObject answer = new Gson().fromJson(body, JsonObject.class);
                if (!"ok".equals(answer.get("state").getAsString())) {
                    ToastUtils.showError(answer.get("msg").getAsString());
                    return;
                }
                open(answer.getAsJsonObject("data"));
            }
        });
    }

    private void open(JsonObject data) {
        // index_model_type and index_module must be present. The type is stored before routing, so
        // screens that read SP_MARKET_INIT see this launch's value.
        int type = data.get("index_model_type").getAsInt();
        String[] modules = new Gson().fromJson(data.get("index_module"), String[].class);
        new PreferenceHelper("SP_MARKET_INIT").putInt("SP_MARKET_INIT_INDEX_MODEL_TYPE", type);
        UserInfoManager.getInstance().setExtraTags(modules);
        // config is optional. Each of its keys names an AppConfig field, and all of them are set
        // before any shell starts.
        if (data.has("config")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
                setConfig(e.getKey(), e.getValue());
            }
        }
        // Any type other than 0, 1 or 3 (2 included) opens the main UI, which also needs
        // index_module_title and nav_color in data.
        if (type == 0) {
            AuditMainActivity.launch(this, modules);
        } else if (type == 1 && modules.length == 0) {
            startActivity(new Intent(this, Audit2ChooseActivity.class));
        } else if (type == 1) {
            Audit2MainActivity.start(this, modules);
        } else if (type == 3) {
            startActivity(new Intent(this, AuditNextMainActivity.class));
        } else {
            AopMainActivity.start(this, modules, new Gson().fromJson(data.get("index_module_title"), String[].class),
                    data.get("nav_color").getAsString());
        }
        // Every branch ends here, so Back from the opened shell does not return to the launcher.
        finish();
    }

    /** An AppConfig switch named in the answer takes the answer's value. */
    private static void setConfig(String name, JsonElement value) {
        // getField finds only public fields, and set(null, ...) needs a static one. A name this
        // build lacks is skipped, but a value Gson cannot read as the field's type still throws.
        try {
            Field field = AppConfig.class.getField(name);
            field.set(null, new Gson().fromJson(value, field.getType()));
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // a switch this build does not have
        }
    }
}
