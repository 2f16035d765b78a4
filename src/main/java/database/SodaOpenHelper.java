package database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import cn.com.cybetix.soda.app.entity.greendao.DaoMaster;

/**
 * Opens the app's greenDAO database. Its only table caches user info fetched from the server, so an
 * upgrade rebuilds the tables and the cache fills again.
 */
public class SodaOpenHelper extends DaoMaster.OpenHelper {
    public SodaOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
