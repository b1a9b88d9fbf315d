/*
 * Keeps the users who logged in on this device in a one-table SQLite database, with one row per
 * userId. save() inserts or replaces a row. find() reads the row whose id matches the user id kept
 * in SharedPrefHelper, so both stores must be written with the same id.
 */
package com.yunqing.model.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yunqing.model.bean.user.User;

/**
 * The users who logged in on this device.
 */
public class UserDB extends SQLiteOpenHelper {

    private final Context mContext;

    public UserDB(Context context) {
        // Database version 1. onUpgrade does nothing, so raising this number would leave the
        // existing table unchanged.
        super(context, "user.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (userId TEXT PRIMARY KEY, username TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the user, replacing an earlier row of the same id. */
    public void save(User user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("username", user.getUsername());
        getWritableDatabase().replace("user", null, values);
    }

    /** The logged-in user, or null. */
    public User find() {
        String userId = SharedPrefHelper.getInstance(mContext).getUserId();
        Cursor cursor = getReadableDatabase().query("user", null, "userId = ?", new String[]{userId},
                null, null, null);
        try {
            // When no row matches the stored id, including the empty id when nobody has logged in,
            // the result is null; the cursor is still closed in finally.
            if (!cursor.moveToFirst()) return null;
            User user = new User();
            user.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            user.setUsername(cursor.getString(cursor.getColumnIndexOrThrow("username")));
            return user;
        } finally {
            cursor.close();
        }
    }
}
