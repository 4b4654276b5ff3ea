/*
 * Resolves a resource id from its type and name in the app's own package, using the package name
 * PackageManager reports for the context. An unknown resource and a failed package lookup both
 * yield 0, so callers must treat 0 as absent.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 通过类型和名称获取相应的资源Id。
 */
public class ResourceUtils {
    /**
     * 通过类型和名称获取相应的资源Id。
     *
     * @param context      上下文。
     * @param resourceType 资源类型，比如"layout"，"id"之类。
     * @param resourceName 资源的名称。
     * @return 如果找到了该资源，那么返回其id；否则返回0。
     */
    public static int getResourceId(Context context, String resourceType,
                                    String resourceName) {

        try {

            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getIdentifier takes the name first and the type second, the reverse of this method's
            // parameters. For example, ("layout", "main") becomes getIdentifier("main", "layout",
            // pkg).
            return context.getResources().getIdentifier(resourceName, resourceType,
                    pi.packageName);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            return 0;
        }
    }
}
