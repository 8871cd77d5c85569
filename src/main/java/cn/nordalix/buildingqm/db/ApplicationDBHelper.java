package cn.nordalix.buildingqm.db;

import android.content.Context;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.db.model.DaoMaster;
import cn.nordalix.buildingqm.db.model.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the users' databases, one per user id. A database is opened once per file and its session
 * kept, so the current user's session and a look into another user's database share connections.
 */
public class ApplicationDBHelper {
    private static final String USER_DB_PREFIX = "user_";
    private static final Map<String, DaoSession> sessions = new HashMap<>();

    static String getUserDatabaseName(long userId) {
        return USER_DB_PREFIX + userId;
    }

    public static synchronized DaoSession getUserDaoSession(Context context, String databaseName) {
        // Keyed by the file's path, so a database of the same name in another data directory gets
        // its own session.
        String path = context.getDatabasePath(databaseName).getPath();
        DaoSession session = sessions.get(path);
        if (session == null) {
            session = new DaoMaster(new DaoMaster.DevOpenHelper(context, databaseName).getWritableDb()).newSession();
            sessions.put(path, session);
        }
        return session;
    }

    /**
     * The databases of every user but the logged-in one, without SQLite's side files.
     */
    public static String[] getOtherUserDatabaseNames(Context context) {
        String current = getUserDatabaseName(LoginPrefs.getInstance().getUserId());
        List<String> names = new ArrayList<>();
        for (String name : context.databaseList()) {
            if (name.startsWith(USER_DB_PREFIX) && !name.equals(current) && !name.contains("-")) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }
}
