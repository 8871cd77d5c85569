/*
 * Checks that DatabaseManager follows logins: after a login the session reads that user's
 * database, and ApplicationDBHelper lists only the other users' databases. Preferences and the
 * manager are initialised before each test because login() and the session lookup need both.
 */
package cn.nordalix.buildingqm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.db.model.Project;
import cn.nordalix.buildingqm.domain.response.LoginResponse;
import cn.nordalix.framework.util.PreferenceHelper;

/** Each user's data lives in a database of their own, chosen when they log in. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        PreferenceHelper.init(app);
        DatabaseManager.initializeInstance(app);
    }

    private void login(long uid) {
        // Builds the login from server-shaped JSON; uid 2, for example, gives the token "t2".
        LoginPrefs.getInstance().saveLogin(new Gson().fromJson("{\"uid\":" + uid + ",\"token\":\"t" + uid + "\"}", LoginResponse.class));
    }

    private long projectCount() {
        return DatabaseManager.getInstance().getDaoSession().getProjectDao().count();
    }

    @Test
    public void loginSwitchesToThatUsersDatabase() {
        login(1);
        DatabaseManager.getInstance().getDaoSession().getProjectDao().insert(new Project(7L, 10L, "P", 0L, 0L));

        login(2);
        // User 2's new database has none of user 1's projects.
        assertEquals(0, projectCount());
        List<String> others = Arrays.asList(ApplicationDBHelper.getOtherUserDatabaseNames(app));
        assertTrue(others.contains("user_1"));
        // The current user's database is not among the others.
        assertFalse(others.contains("user_2"));

        login(1);
        // Logging back in as user 1 reopens user_1, which still holds the project inserted first.
        assertEquals(1, projectCount());
    }
}
