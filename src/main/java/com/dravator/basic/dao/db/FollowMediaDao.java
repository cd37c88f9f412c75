/*
 * Reads, inserts and deletes rows of follow_media through the AppDataBase that owns this DAO,
 * opening its readable or writable database on each call.
 */
package com.dravator.basic.dao.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Rows of the followed media accounts. */
public class FollowMediaDao {
    private final AppDataBase db;

    FollowMediaDao(AppDataBase db) {
        this.db = db;
    }

    /** The media id when it is followed, else null. */
    public String queryByMediaId(String mediaId) {
        // try-with-resources closes the cursor even when the query or the read throws.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT media_id FROM follow_media WHERE media_id = ?", new String[]{mediaId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void insert(String mediaId) {
        ContentValues values = new ContentValues();
        values.put("media_id", mediaId);
        values.put("follow_time", System.currentTimeMillis());
        // With media_id as primary key, CONFLICT_REPLACE makes following an already followed id
        // replace its row, which refreshes follow_time instead of failing.
        db.getWritableDatabase().insertWithOnConflict("follow_media", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteByMediaId(String mediaId) {
        db.getWritableDatabase().delete("follow_media", "media_id = ?", new String[]{mediaId});
    }
}
