package account;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.core.CoreApplication;
import com.google.gson.Gson;

/**
 * The signed-in user. The login screen stores the user as JSON (a UserInfo) under "user" in the
 * SharedPreferences "login_user"; without it nobody is signed in. Read anew on every call.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    public static final String PREFS = "login_user";
    public static final String KEY_USER = "user";

    public static class UserInfo {
        public String userId;
        public String headimg;
        public String phone;
        /** The user's own media account, if any. */
        public String mediaId;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static LoginManager instance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public UserInfo getUserInfo() {
        String json = CoreApplication.instance()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public boolean isLogin() {
        UserInfo user = getUserInfo();
        return user != null && !TextUtils.isEmpty(user.userId);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The signed-in user's id; "" when nobody is signed in. */
    public String getUserId() {
        return isLogin() ? getUserInfo().userId : "";
    }

    public boolean hasBindPhone() {
        UserInfo user = getUserInfo();
        return isLogin() && !TextUtils.isEmpty(user.phone);
    }

    public boolean isBindPhone() {
        return hasBindPhone();
    }

    /** Whether mediaId is the signed-in user's own media account. */
    public boolean isOwnMedia(String mediaId) {
        return isLogin() && !TextUtils.isEmpty(mediaId) && mediaId.equals(getUserInfo().mediaId);
    }
}
