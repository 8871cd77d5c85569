package cn.nordalix.buildingqm.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

/**
 * WARNING: Drops all table on Upgrade! Use only during development.
 * Convenience class to derive your own database helper and create tables automatically.
 */
public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
    public DaoMaster$DevOpenHelper(Context context, String name) {
        super(context,name);
    }
    
    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context,name,factory);
    }
    
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs on any version change seen by this helper and keeps no rows; nothing is migrated.
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // IF EXISTS, so tables that the old version never had do not make the upgrade fail.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
