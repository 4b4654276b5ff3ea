/*
 * Static helpers around PackageManager, intents and the clipboard, plus a small URL parser.
 * parseUrl splits a URL into a base, a sorted query map and a fragment inside UrlParts, and toUrl
 * puts them back together. A round trip therefore sorts the parameters and drops pairs that have
 * no '='. Package lookups report failure through fallback values (false, 1 or an empty string)
 * instead of throwing.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 应用工具类
 */
public class AppUtils {
    /**
     * 启动app
     */
    public static void launchApp(Context mContext, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. In that case the method does nothing and reports nothing.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets startActivity work from a non-Activity context, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 设备是否支持64位
     */
    public static boolean supportsArm64() {
        String[] ABIS = android.os.Build.SUPPORTED_ABIS;
        for (String ABI : ABIS) {
            // Matches by substring over Build.SUPPORTED_ABIS, so any listed ABI containing
            // "arm64-v8a" counts. An empty list gives false.
            if (ABI.contains("arm64-v8a")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断App是否安装
     */
    public static boolean isAppInstalled(Context mContext, String packageName) {
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // Only the exception carries the answer; the returned PackageInfo is not needed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装APK
     */
    public static void installApk(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
            Uri apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context mContext) {
        // Falls back to 1 if the app's own package cannot be found. The exception is printed, not
        // rethrown.
        int versionCode = 1;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获取版本名
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context mContext) {
        // An empty string is the fallback when the lookup fails.
        String versionName = "";
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 复制到剪切板
     */
    public static boolean copyToClipboard(Context mContext, String text) {
        // Null or empty text returns false without touching the clipboard. Otherwise the primary
        // clip is replaced and true is returned.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("simple text", text);
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(clipData);
        return true;
    }

    /**
     * 根据包名获取应用程序的名称
     *
     * @return 当前的应用名称
     */
    public static String getAppName(Context mContext, String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            // The label is read from the package's ApplicationInfo. An unknown package yields "".
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 解析URL
     */
    public static UrlParts parseUrl(String url) {
        // Null or blank input returns a UrlParts whose fields are all null.
        UrlParts urlParts = new UrlParts();
        if (url == null) {
            return urlParts;
        }
        url = url.trim();
        if (url.equals("")) {
            return urlParts;
        }
        String[] splits = url.split("\\?");
        urlParts.baseUrl = splits[0];
        if (splits.length == 1) {
            return urlParts;
        }
        // Example: "b=2&a=1#top" becomes the query "b=2&a=1" and the fragment "#top". For "a=1#"
        // the fragment stays null.
        if (!TextUtils.isEmpty(splits[1]) && splits[1].contains("#")) {
            String[] split1 = splits[1].split("#");
            splits[1] = split1[0];
            if (split1.length > 1) {
                // The fragment keeps its leading '#'; toUrl writes it back at the end.
                urlParts.fragment = "#"+split1[1];
            }
        }
        // The -1 limit keeps empty pieces, such as the gap in "a=1&&b=2". Those pieces contain no
        // '=' and are skipped below.
        String[] params = splits[1].split("&", -1);
        // A TreeMap sorts the keys, so the example yields {a=1, b=2} and toUrl writes the keys
        // alphabetically. The map is created whenever a query part exists, even if no pair
        // survives, which leaves it empty.
        urlParts.params = new TreeMap<>();
        for (String param : params) {
            // Limit 2 keeps an empty value: "k=" gives ["k", ""] and stores k -> "". With "a=b=c"
            // "b=c" is stored as the value.
            String[] keyValue = param.split("=", 2);
            if (keyValue.length < 2) {
                continue;
            }
            String paramKey = keyValue[0];
            String paramValue = keyValue[1];
            // Blank keys are skipped. Keys are trimmed but values are stored as found, and a
            // repeated key keeps its last value.
            if (TextUtils.isEmpty(paramKey.trim())) {
                continue;
            }
            urlParts.params.put(paramKey.trim(), paramValue);
        }
        return urlParts;
    }

    /**
     * Mutable result of parseUrl. params stays null when the URL had no query.
     */
    public static class UrlParts {
        public String baseUrl;
        public String fragment;
        public Map<String, String> params;

        public UrlParts() {

        }

        public String toUrl() {
            if (baseUrl == null) {
                baseUrl = "";
            }
            StringBuilder sb = new StringBuilder(baseUrl);
            // A null or empty map writes no '?'. So "x?#top" parses to an empty map and comes back
            // as "x#top".
            if (params == null || params.size() <= 0) {
                return sb.toString() + (fragment == null ? "" : fragment);
            } else {
                sb.append("?");
                Set<String> keySet = params.keySet();
                for (String key : keySet) {
                    String value = params.get(key);
                    sb.append(key);
                    sb.append("=");
                    sb.append(value);
                    sb.append("&");
                }
                // Drops the '&' appended after the last pair.
                String url = sb.substring(0, sb.length() - 1);
                return url + (fragment == null ? "" : fragment);
            }
        }
    }
}
