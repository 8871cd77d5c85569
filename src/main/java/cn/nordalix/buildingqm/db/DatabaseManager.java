package cn.nordalix.buildingqm.db;

import android.content.Context;

import cn.nordalix.buildingqm.biz.LoginPrefs;
import cn.nordalix.buildingqm.db.model.DaoSession;

/**
 * Holds the session of the logged-in user's database. Each user has a database of their own, named
 * from the user id; switchToCurrentUserDB opens the one of the user LoginPrefs holds.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    private DaoSession daoSession;

    private DatabaseManager(Context context) {
        this.context = context;
        switchToCurrentUserDB();
    }

    /**
     * Needs PreferenceHelper initialised, since the database is chosen by the stored user id.
     */
    public static synchronized void initializeInstance(Context context) {
        instance = new DatabaseManager(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager.initializeInstance has not run");
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public synchronized void switchToCurrentUserDB() {
        String name = ApplicationDBHelper.getUserDatabaseName(LoginPrefs.getInstance().getUserId());
        daoSession = ApplicationDBHelper.getUserDaoSession(context, name);
    }
}
