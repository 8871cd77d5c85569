/*
 * Holds the login session in preferences through a lazily created singleton: login flag, user id,
 * token and display name under fixed keys. It also keeps the last entered login name and password,
 * which go through writeString/readString instead of putString/getString. saveLogin records a
 * login response and then switches the database to the user it names.
 */
package cn.nordalix.buildingqm.biz;

import cn.nordalix.buildingqm.db.DatabaseManager;
import cn.nordalix.buildingqm.domain.response.LoginResponse;
import cn.nordalix.framework.util.PreferenceHelper;

public class LoginPrefs {

    private static LoginPrefs instance = null;
    private PreferenceHelper prefs = null;

    private LoginPrefs() {
        prefs = PreferenceHelper.getInstance();
    }

    public static LoginPrefs getInstance() {
        if (instance == null) {
            instance = new LoginPrefs();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("is_user_login", false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        prefs.putBoolean("is_user_login", isLoggedIn);
    }

    public long getUserId() {
        return prefs.getLong("user_id");
    }

    public void setUserId(long uid) {
        prefs.putLong("user_id", uid);
    }

    public String getToken() {
        return prefs.getString("token");
    }

    public void setToken(String token) {
        prefs.putString("token", token);
    }

    public String getDisplayName() {
        return prefs.getString("displayName");
    }

    public void setDisplayName(String displayName){
        prefs.putString("displayName", displayName);
    }
    /**
     * Flag, id and token are written first and the database switch comes last, so any lookup of
     * the current user made during the switch sees the new values. The display name is not set
     * here.
     */
    public void saveLogin(LoginResponse loginResponse) {
        setLoggedIn(true);
        setUserId(loginResponse.getUid());
        setToken(loginResponse.getToken());
        DatabaseManager.getInstance().switchToCurrentUserDB();
    }

    public void setLoginName(String name) {
        prefs.writeString("login_name", name);
    }

    public String getLoginName() {
        // Yields an empty string when no name has been written.
        return prefs.readString("login_name", "");
    }

    public void setLoginPwd(String pwd){
        prefs.writeString("login_pwd", pwd);
    }

    public String getLoginPwd() {
       return prefs.readString("login_pwd", "");
    }
}
