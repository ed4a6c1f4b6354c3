/*
 * Keeps a log of package usage in one SQLite table with a package name and a timestamp per row.
 * insertRecord adds a row, and queryRecord folds every row for a package into one record holding
 * the largest time and a count of positive times. clearRecords rebuilds the table through
 * onCreate, and each method opens the database and closes it before it returns.
 */
package com.bellavex.darness.mysol;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellavex.darness.mysol.model.AppUsageRecord;

public class MessengerDbHelper extends SQLiteOpenHelper {

    public MessengerDbHelper(Context context) {
        super(context, "messenger.db", null, 1);
    }

    public void insertRecord(AppUsageRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("ez_pkg", record.getPackageName());
        v.put("ez_time", record.getLastTime());
        // Each call adds a new row and never updates an old one, so repeated inserts for a package
        // pile up; queryRecord counts them.
        db.insert("ez_table", null, v);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets clearRecords call this right after dropping the table.
        db.execSQL("create table if not exists ez_table(ez_pkg text,ez_time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * @param pkg package name
     * @return app usage record
     */
    public AppUsageRecord queryRecord(String pkg) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.query("ez_table", null, "ez_pkg=?", new String[]{pkg},
                null, null, null);
        AppUsageRecord record = new AppUsageRecord();
        record.setPackageName(pkg);
        // Rows come in query order and the maximum is kept. Times 0, 500 and 300 raise the count
        // by two, and last time ends at 500 unless the record started higher.
        while (c.moveToNext()) {
            long t = c.getLong(c.getColumnIndex("ez_time"));
            if (record.getLastTime() < t) {
                record.setLastTime(t);
            }
            if (t > 0) {
                record.setCount(record.getCount() + 1);
            }
        }
        c.close();
        db.close();
        // With no matching rows, only the package name has been set.
        return record;
    }

    public void clearRecords() {
        SQLiteDatabase db = getWritableDatabase();
        // Dropping and recreating empties the table in two statements.
        db.execSQL("drop table if exists ez_table");
        onCreate(db);
        db.close();
    }
}
