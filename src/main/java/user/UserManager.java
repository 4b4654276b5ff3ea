package user;

import com.google.gson.Gson;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.data.model.user.UserInfoVo;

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

    public UserInfoVo.DataBean getUserInfo() {
        Object user = UserInfoManager.getInstance().getUserInfo();
        Gson gson = new Gson();
        return user == null ? null : gson.fromJson(gson.toJson(user), UserInfoVo.DataBean.class);
    }
}
