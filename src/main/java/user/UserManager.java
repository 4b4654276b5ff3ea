package user;

import com.google.gson.Gson;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.data.repository.community.CommunityRepository;
import com.quavizo.app.core.inner.ResultCallback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import app.eventbus.EventMessage;

/**
 * The logged-in user as the older screens read it: UserInfoManager's user seen as a
 * UserInfoVo.DataBean (same field names), or null when nobody is logged in.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The logged-in user's uid, 0 when nobody is logged in. */
    public int getUserId() {
        UserInfoVo.DataBean user = getUserInfo();
        // Reads the uid through the Gson copy, whereas getUid asks UserInfoManager directly.
        return user == null ? 0 : user.getUid();
    }

    public int getUid() {
        return UserInfoManager.getInstance().getUid();
    }

    public UserInfoVo.DataBean getUserInfo() {
        Object user = UserInfoManager.getInstance().getUserInfo();
        Gson gson = new Gson();
        // Copied by a JSON round trip: fields match by name, fields DataBean lacks are dropped,
        // and every call builds a new object.
        return user == null ? null : gson.fromJson(gson.toJson(user), UserInfoVo.DataBean.class);
    }

    /** The logged-in user's community centre data, kept after the user page loads it. */
    private NewUserCenterVo.DataBean userCenterData;

    public NewUserCenterVo.DataBean getUserCenterData() {
        return userCenterData;
    }

    public void setUserCenterData(NewUserCenterVo.DataBean data) {
        // Held in memory only, until the next set or refresh.
        userCenterData = data;
    }

    public boolean isCurrentUser(int uid) {
        return UserInfoManager.getInstance().isCurrentUser(uid);
    }

    /** Reloads the logged-in user's centre data, then posts event 50004 so pages redraw from it. */
    public void refreshUserCenterInfo() {
        // Logged out: no request is sent and the cached data stays as it is.
        if (!isLogin()) return;
        new CommunityRepository().getUserProfile(UserInfoManager.getInstance().getUserInfo().getUid(), new ResultCallback<NewUserCenterVo>() {
            @Override
            public void onSuccess(NewUserCenterVo vo) {
                // A failed or empty reply keeps the old data and posts nothing.
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    userCenterData = vo.getData();
                    EventBus.getDefault().post(new EventMessage<>(50004));
                }
            }
        });
    }

    /** Shows "Lv.level" in the text; the views are hidden when there is no level (null, "" or 0). */
    public static void setUserLevel(Object level, ImageView icon, TextView text) {
        // Compares the text form, so both the number 0 and the string "0" hide the views.
        boolean has = level != null && !"".equals("" + level) && !"0".equals("" + level);
        text.setText(has ? "Lv." + level : "");
        text.setVisibility(has ? View.VISIBLE : View.GONE);
        icon.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    public static void setVipLevel(Object level, ImageView icon, TextView text) {
        // A VIP level is shown exactly like the user level.
        setUserLevel(level, icon, text);
    }

    public static void setVipMember(boolean member, View badge) {
        badge.setVisibility(member ? View.VISIBLE : View.GONE);
    }
}
