/*
 * Keeps one SQLite helper per application context and creates the follow_media table the first
 * time the database is opened. It also holds a single FollowMediaDao bound to that helper, so
 * callers call getInstance and then reach the rows only through followMediaDao.
 */
package com.dravator.basic.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the media accounts the user follows. */
public class AppDataBase extends SQLiteOpenHelper {
    private static AppDataBase instance;
    private final FollowMediaDao followMediaDao = new FollowMediaDao(this);

    private final Context app;

    private AppDataBase(Context app) {
        super(app, "app.db", null, 1);
        this.app = app;
    }

    public static AppDataBase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // one database per application object (a new one replaces it, as in tests)
        synchronized (AppDataBase.class) {
            // If the application context differs from the one the current helper was built with, a
            // new helper replaces it, and the old one is never returned again.
            if (instance == null || instance.app != app) {
                instance = new AppDataBase(app);
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because media_id is the primary key, each followed media account has at most one row.
        db.execSQL("CREATE TABLE follow_media (media_id TEXT PRIMARY KEY, follow_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public FollowMediaDao followMediaDao() {
        return followMediaDao;
    }
}
