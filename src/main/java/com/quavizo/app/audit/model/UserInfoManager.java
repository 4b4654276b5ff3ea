/*
 * Keeps the signed-in user's profile in a lazily created, process-wide singleton and mirrors the
 * login state into shared preferences. updateUserInfo stores or removes the last-login username,
 * auth and uid, then posts event code 30000 on the default EventBus. logout goes through
 * updateUserInfo and then posts 30001. A separate list in the same preference file records
 * recently used usernames, newest first. The query methods read only the in-memory profile and
 * treat a null profile as logged out.
 */
package com.quavizo.app.audit.model;

import android.text.TextUtils;

import com.quavizo.app.App;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.eventbus.EventMessage;
import storage.prefs.ListPreferences;
import storage.prefs.PreferenceHelper;

/**
 * 用户信息管理器
 */
public class UserInfoManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UserInfoManager instance;

    /**
     * volatile so a profile swapped in by updateUserInfo is seen by readers on other threads;
     * updateMobile, updateRealNameAndIdcard and clearMobile change this object in place without
     * touching preferences.
     */
    private volatile LhhUserInfoVo.DataBean userInfo;
    private String[] extraTags;
    /**
     * Caps how many names getRecentUsernames returns; the stored list itself is never trimmed
     * here.
     */
    private final int maxRecentUsers = 5;

    private UserInfoManager() {}

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }
    public boolean isCurrentUser(int uid) {return userInfo != null && userInfo.getUid() == uid;}

    public String[] getExtraTags() {return extraTags;}

    public String getLastUsername() {
        ListPreferences listPreferences = new ListPreferences(App.getContext(), "LHH_SP_USER_INFO_MODEL");
        List<String> data = listPreferences.getList("LHH_KEY_USER_USERNAME");
        // Index 0 is the newest name because addRecentUsername inserts at the front; a missing or
        // empty list gives "".
        if (data != null && data.size() > 0) {
            return data.get(0);
        }
        return "";
    }

    public List<String> getRecentUsernames() {
        ListPreferences listPreferences = new ListPreferences(App.getContext(), "LHH_SP_USER_INFO_MODEL");
        List<String> data = listPreferences.getList("LHH_KEY_USER_USERNAME");
        // With seven stored names the result is a view of the first five, backed by the loaded
        // list; with three names the whole list is returned.
        if (data.size() >= maxRecentUsers) {
            return data.subList(0, maxRecentUsers);
        }
        return data;
    }

    public int getUid() {return userInfo == null ? 0 : userInfo.getUid();}

    public LhhUserInfoVo.DataBean getUserInfo() {return userInfo;}

    public boolean hasMobile() {
        if (this.userInfo == null) {
            return false;
        } else {
            String mobile = this.userInfo.getMobile();
            return !TextUtils.isEmpty(mobile);
        }
    }

    public boolean isLoggedIn() {return userInfo != null;}

    public boolean isIdentityVerified() {
        if (userInfo == null) return false;

        String realName = userInfo.getReal_name();
        String idcard = userInfo.getIdcard();

        // A user counts as verified only when both the real name and the id card are non-empty.
        return !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idcard);
    }

    /**
     * Order is in-memory swap, then preferences, then the 30000 event carrying the new profile, so
     * subscribers already see the updated state; on logout the event carries null.
     */
    public void updateUserInfo(LhhUserInfoVo.DataBean userInfo) {
        this.userInfo = userInfo;
        PreferenceHelper mPreference = new PreferenceHelper(App.getContext(), "LHH_SP_USER_INFO_MODEL");
        if (userInfo != null) {
            mPreference.putString("LHH_KEY_USER_LAST_LOGIN_USERNAME", userInfo.getUsername());
            mPreference.putString("LHH_KEY_USER_LAST_LOGIN_AUTH", userInfo.getAuth());
            mPreference.putInt("LHH_KEY_USER_LAST_LOGIN_UID", userInfo.getUid());
        } else {
            mPreference.remove("LHH_KEY_USER_LAST_LOGIN_USERNAME");
            mPreference.remove("LHH_KEY_USER_LAST_LOGIN_AUTH");
            mPreference.remove("LHH_KEY_USER_LAST_LOGIN_UID");
        }
        EventMessage eventMessage = new EventMessage<>(30000, userInfo);
        EventBus.getDefault().post(eventMessage);
    }

    public void logout() {
        // Subscribers receive the 30000 event with a null profile before the 30001 logout event.
        updateUserInfo(null);
        EventMessage eventMessage = new EventMessage<>(30001, "logout");
        EventBus.getDefault().post(eventMessage);
    }

    public void addRecentUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        ListPreferences mPreference = new ListPreferences(App.getContext(), "LHH_SP_USER_INFO_MODEL");
        List<String> usernames = mPreference.getList("LHH_KEY_USER_USERNAME");
        if (usernames == null) usernames = new LinkedList<>();
        // Removes an existing copy of the name before reinserting it at the front, so each name is
        // stored once; for example [a, b, c] plus b becomes [b, a, c]. The break stops iteration
        // right after the removal.
        for (String name : usernames) {
            if (name.equals(username)) {
                usernames.remove(name);
                break;
            }
        }
        usernames.add(0,username);
        mPreference.putList("LHH_KEY_USER_USERNAME", usernames);
    }

    /**
     * Updates only the in-memory profile: nothing is persisted, no event is posted, and with no
     * profile the call does nothing.
     */
    public void updateMobile(String mobile) {
        if (userInfo != null) {
            userInfo.setMobile(mobile);
        }
    }

    public void updateRealNameAndIdcard(String realName, String idcard) {
        if (userInfo != null) {
            userInfo.setReal_name(realName);
            userInfo.setIdcard(idcard);
        }
    }

    public void clearMobile() {
        if (userInfo != null) {
            userInfo.setMobile("");
        }
    }

    public void setExtraTags(String[] extraTags) {this.extraTags = extraTags;}
}
