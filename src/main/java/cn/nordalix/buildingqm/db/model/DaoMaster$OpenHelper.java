package cn.nordalix.buildingqm.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class DaoMaster$OpenHelper extends DatabaseOpenHelper {
    public DaoMaster$OpenHelper(Context context, String name) {
        super(context,name, DaoMaster.SCHEMA_VERSION);
    }
    
    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context,name,factory, DaoMaster.SCHEMA_VERSION);
    }
    
    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // false means plain CREATE TABLE, which fails if a table already exists. This relies on an
        // empty database, as after dropAllTables in DaoMaster$DevOpenHelper.
        DaoMaster.createAllTables(db, false);
    }
}
