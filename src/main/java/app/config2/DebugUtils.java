/*
 * Holds app-wide settings as static fields: share, agreement and policy strings read from string
 * resources when the class loads, plus flags and small lookups set at runtime. Loading the class
 * needs BaseApplication's context to be ready, since every resource-backed field initializer calls
 * it. The static block then appends a tgid query from AppInfo to both share links, and resetUrls
 * and appendTgid later rebuild or extend them. Several feature checks return a fixed false, while
 * user type, integer settings and the account and device lists are set through their setters.
 */
package app.config2;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import i5.AppInfo;

public class DebugUtils {

    /**
     * The two share links start as raw resource strings and gain the tgid query in the static
     * block, while the Base pair keeps the unmodified values that resetUrls builds from.
     */
    public static String shareUrl = BaseApplication.getAppContext().getResources().getString(R.string.share_url);
    public static String shareUrlTest = BaseApplication.getAppContext().getResources().getString(R.string.share_url_test);
    public static String shareUrlBase = BaseApplication.getAppContext().getResources().getString(R.string.share_url_base);
    public static String shareUrlTestBase = BaseApplication.getAppContext().getResources().getString(R.string.share_url_test_base);

    public static String shareTitle = BaseApplication.getAppContext().getResources().getString(R.string.share_title);
    public static String shareContent = BaseApplication.getAppContext().getResources().getString(R.string.share_content);

    public static String agreementTitle = BaseApplication.getAppContext().getResources().getString(R.string.privacy_agreement);
    public static String agreementContent = BaseApplication.getAppContext().getResources().getString(R.string.privacy_content);

    public static final String inviteTitle = BaseApplication.getAppContext().getResources().getString(R.string.invite_title);
    /** The user agreement and privacy policy pages opened from login, register and user centres. */
    public static final String USER_AGREEMENT_URL = BaseApplication.getAppContext().getResources().getString(R.string.user_agreement_url);
    public static final String PRIVACY_POLICY_URL = BaseApplication.getAppContext().getResources().getString(R.string.privacy_policy_url);
    /**
     * Mutable copies that start equal to the final constants, so the links can change at runtime
     * while the constants keep the resource values.
     */
    public static String userAgreementUrl = USER_AGREEMENT_URL;
    public static String privacyPolicyUrl = PRIVACY_POLICY_URL;
    public static long lastSyncTime = 0;
    public static boolean loggedIn = false;
    public static boolean forceUpdate = false;

    static {
        // Static initializers run in textual order, so the field initializers above have already
        // stored the resource values here. Example: a share resource "X" with tgid 7 becomes
        // "X?tgid=7".
        shareUrl = shareUrl + "?tgid=" + AppInfo.getTgid();
        shareUrlTest = shareUrlTest + "?tgid=" + AppInfo.getTgid();
    }

    /** True in a debuggable build. */
    public static boolean isDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which is set when the manifest
        // marks the app debuggable.
        return (BaseApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Zero by default; only the value 1 makes isVipUser true, and setUserType is its only writer.
     */
    private static int userType = 0;

    public static boolean isVipUser() {
        return userType == 1;
    }

    /**
     * Backing map for putInt and getIntOrDefault; a plain HashMap with no locking.
     */
    private static Map<String, Integer> integerSettings = new HashMap<String, Integer>();

    public static boolean isTestMode() {
        return !TextUtils.isEmpty("");
    }

    /**
     * Checking containsKey first means a missing key returns the default instead of unboxing a
     * null into an int; a key stored through putInt always maps to a non-null Integer.
     */
    public static int getIntOrDefault(String key, int defaultValue) {
        if (!integerSettings.containsKey(key)) {
            return defaultValue;
        }
        return integerSettings.get(key);
    }

    public static boolean isPremium() {
        return false;
    }

    public static boolean isSpecialUser() {
        List<String> deviceList = new ArrayList<>();
        deviceList.add("1");
        deviceList.add("2");
        deviceList.add("3");
        return deviceList.contains("986012");
    }

    public static boolean isBetaEnabled() {
        return false;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    public static void putInt(String key, int value) {
        integerSettings.put(key, value);
    }

    public static void setUserType(int userType) {
        DebugUtils.userType = userType;
    }

    public static void resetUrls() {
        // Rebuilds both links from the untouched base strings, so each result carries exactly one
        // tgid suffix with the current AppInfo value.
        shareUrl = shareUrlBase + "?tgid=" + AppInfo.getTgid();
        shareUrlTest = shareUrlTestBase + "?tgid=" + AppInfo.getTgid();
    }

    public static void appendTgid() {
        // Builds on the current link values rather than the base strings, so the added suffix
        // follows whatever the links already hold.
        shareUrl = shareUrl + "?tgid=" + AppInfo.getTgid();
        shareUrlTest = shareUrlTest + "?tgid=" + AppInfo.getTgid();
    }
    public static boolean isShowAds()
    {
        return false;
    }

    private static List<String> accountList;

    private static List<String> deviceList;

    public static void setAccountList(List<String> accountList) {
        DebugUtils.accountList = accountList;
    }

    public static void setDeviceList(List<String> deviceList) {
        DebugUtils.deviceList = deviceList;
    }

    public static boolean isGuest()
    {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }
}
