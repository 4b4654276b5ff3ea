/*
 * Checks runtime permissions and requests missing ones through a headless fragment attached to the
 * top FragmentActivity. requestPermissions hands the permissions and callback to a
 * RequestFragment. That fragment registers its result launcher in onCreate, launches the system
 * dialog in onStart, and in onResult removes itself before reporting granted or denied to the
 * callback. Results are reported once per request, and the callback is dropped as the fragment
 * finishes.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.quavizo.app.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    /**
     * Before API 23 (M), permissions are granted at install time, so this returns true without
     * asking the context.
     */
    public static boolean hasPermission(Context context, String permission) {

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public interface PermissionCallback {
        void onGranted();

        /** denied: every refused permission; neverAsk: those the system will no longer ask for. */
        void onDenied(List<String> denied, List<String> neverAsk);
    }

    /**
     * Uses the application context, so no activity is needed. An empty argument list returns true.
     */
    public static boolean hasPermissions(String... permissions) {
        Context context = BaseApplication.getAppContext();
        for (String p : permissions) {
            if (!hasPermission(context, p)) return false;
        }
        return true;
    }

    /**
     * Asks for the permissions from the activity on top, through a headless fragment. Already
     * granted permissions call onGranted at once; without a FragmentActivity on top the missing
     * ones count as denied.
     */
    public static void requestPermissions(PermissionCallback callback, String... permissions) {
        if (hasPermissions(permissions)) {
            callback.onGranted();
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity) || top.isFinishing()) {
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (!hasPermission(BaseApplication.getAppContext(), p)) denied.add(p);
            }
            callback.onDenied(denied, new ArrayList<>());
            return;
        }
        // The fields are set directly rather than through fragment arguments, so they are lost if
        // the fragment is re-created. onStart detects that case by the null callback.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * Alias that forwards unchanged to requestPermissions.
     */
    public static void request(PermissionCallback callback, String... permissions) {
        requestPermissions(callback, permissions);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;
        /**
         * Registered in onCreate because AndroidX requires result launchers to be registered
         * before the fragment reaches STARTED, where it is launched.
         */
        private ActivityResultLauncher<String[]> launcher;
        /**
         * Keeps the launched array after permissions is cleared, so onResult can recheck each
         * permission when the result map comes back empty.
         */
        private String[] requested;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (callback == null) {
                // Re-created after process death: the caller is gone.
                finish();
            } else if (permissions != null) {
                requested = permissions;
                launcher.launch(permissions);
                // Cleared after launching so that a later onStart, such as after the system dialog
                // closes, does not ask again.
                permissions = null;
            }
        }

        private void onResult(Map<String, Boolean> result) {
            List<String> denied = new ArrayList<>();
            List<String> neverAsk = new ArrayList<>();
            // An empty result map carries no per-permission answers. Each requested permission is
            // then rechecked directly, and neverAsk stays empty in this branch.
            if (result.isEmpty() && requested != null) {
                for (String p : requested) {
                    if (!hasPermission(BaseApplication.getAppContext(), p)) denied.add(p);
                }
            }
            for (Map.Entry<String, Boolean> e : result.entrySet()) {
                if (!Boolean.TRUE.equals(e.getValue())) {
                    denied.add(e.getKey());
                    // After a denial, a false rationale flag means the system will not show the
                    // prompt again, so the permission also goes into neverAsk.
                    if (!shouldShowRequestPermissionRationale(e.getKey())) neverAsk.add(e.getKey());
                }
            }
            // Copied before finish() nulls the field, so the caller still gets exactly one report.
            PermissionCallback cb = callback;
            finish();
            if (cb == null) return;
            if (denied.isEmpty()) {
                cb.onGranted();
            } else {
                cb.onDenied(denied, neverAsk);
            }
        }

        /**
         * Nulling the callback first makes any later onResult or onStart for this fragment report
         * nothing. Removal allows state loss so it does not throw after onSaveInstanceState.
         */
        private void finish() {
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
