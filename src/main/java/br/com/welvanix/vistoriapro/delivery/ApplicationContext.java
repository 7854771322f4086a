/*
 * Application class that, once per process, sizes the Glide bitmap pool, opens the local database
 * and builds the injection component. Both the DAO session and the component are assigned in
 * onCreate, so they are null until it runs.
 */
package br.com.welvanix.vistoriapro.delivery;

import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import br.com.vistoriapro.db.DaoMaster;
import br.com.vistoriapro.db.DaoSession;

import com.glidebitmappool.GlideBitmapPool;

public class ApplicationContext extends MultiDexApplication {

    private static AppComponent component;

    private static final String CREATIVE_SDK_CLIENT_ID="YOUR_CREATIVE_SDK_CLIENT_ID";
    private static final String CREATIVE_SDK_CLIENT_SECRET="YOUR_CREATIVE_SDK_CLIENT_SECRET";
    private static final String CREATIVE_SDK_REDIRECT_URI="YOUR_CREATIVE_SDK_REDIRECT_URI";
    private static final String[] CREATIVE_SDK_SCOPES={
            "email","profile","address"
    };


    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // 500 * 1024 * 1024 = 524,288,000 bytes, which is within int range.
        GlideBitmapPool.initialize(500 * 1024 * 1024);//500 MB

        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored records are lost on a schema upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(getApplicationContext(), "vistoriapro.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();

        initDagger();
    }

    private void initDagger() {
        component = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .build();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static AppComponent getComponent() {
        return component;
    }
}
