/*
 * SQLite store for DownloadTask rows in a single download table at version 1. Writes go through
 * values, which maps every field except id. Reads go through query, which rebuilds tasks by column
 * position and sorts them by id. insert writes the new row id back into the task, so later update
 * and find calls can key on it.
 */
package com.prinero.xiaofang.phone.view.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prinero.xiaofang.phone.view.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks, kept in SQLite.
 */
public class DownloadDB extends SQLiteOpenHelper {

    public DownloadDB(Context context) {
        // onUpgrade does no work, so a higher version number would keep the existing table exactly
        // as it is.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, cwId TEXT,"
                + " cwName TEXT, url TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(DownloadTask task) {
        // SQLiteDatabase.insert returns -1 on failure, and that value then becomes the task's id.
        task.setId(getWritableDatabase().insert("download", null, values(task)));
        return task.getId();
    }

    public void update(DownloadTask task) {
        // Matches by id only, so a task that was never inserted (id 0) updates no row, because
        // AUTOINCREMENT ids start at 1.
        getWritableDatabase().update("download", values(task), "id = ?", new String[]{String.valueOf(task.getId())});
    }

    public DownloadTask find(long id) {
        List<DownloadTask> tasks = query("id = ?", String.valueOf(id));
        // Returns null when no row has this id.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    /** The user's task for a course ware, or null. */
    public DownloadTask find(String userId, String cwId) {
        // If several rows share the same user and course ware, the one with the lowest id is
        // returned, because query orders by id.
        List<DownloadTask> tasks = query("userId = ? AND cwId = ?", userId, cwId);
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public List<DownloadTask> findAll(String userId) {
        return query("userId = ?", userId);
    }

    private List<DownloadTask> query(String where, String... args) {
        List<DownloadTask> tasks = new ArrayList<>();
        // A null column list selects every column in creation order, which the index-based getters
        // below rely on: 0 id, 1 userId, 2 cwId, 3 cwName, 4 url, 5 status.
        Cursor cursor = getReadableDatabase().query("download", null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.setId(cursor.getLong(0));
                task.setUserId(cursor.getString(1));
                task.setCwId(cursor.getString(2));
                task.setCwName(cursor.getString(3));
                task.setUrl(cursor.getString(4));
                task.setStatus(cursor.getInt(5));
                tasks.add(task);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return tasks;
    }

    private static ContentValues values(DownloadTask task) {
        // id is left out, so the database assigns it on insert and update never rewrites it.
        ContentValues values = new ContentValues();
        values.put("userId", task.getUserId());
        values.put("cwId", task.getCwId());
        values.put("cwName", task.getCwName());
        values.put("url", task.getUrl());
        values.put("status", task.getStatus());
        return values;
    }
}
