/*
 * Gives the whole process one access point to the bundled status database through StatusDbHelper.
 * It reads every row of the status table as a StatusItem. Callers must call open() before
 * getAll(), which uses the handle open() stores, and then close(), as
 * Recycle2Activity.setupRecycler does.
 */
package demo.master.status;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private static DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    private DatabaseManager(Context context) {
        helper = new StatusDbHelper(context);
    }

    public static DatabaseManager getInstance(Context context) {
        // The first caller's context builds the helper; contexts passed on later calls are
        // ignored.
        if(instance == null)
            instance = new DatabaseManager(context);
        return instance;
    }

    public void close() {
        if(database != null)
            database.close();
    }

    public List<StatusItem> getAll() {
        List<StatusItem> items = new ArrayList<StatusItem>();
        Cursor cursor = database.rawQuery("select * from " + StatusDbHelper.TABLE_NAME, null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // Only the first column is read, as the item text.
            StatusItem item = new StatusItem(cursor.getString(0));
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }
}
