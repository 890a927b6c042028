/*
 * SQLite helper for a people_table with an autoincrement ID and a name column. It has methods to
 * add, delete, list and check names. Each method opens the writable database itself, so callers
 * need no separate open step.
 */
package demo.master.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PeopleDbHelper extends SQLiteOpenHelper {
    public PeopleDbHelper(Context context) {
        super(context, "people_table", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are ID then name, so readers such as favorite.loadItems take the name from index
        // 1.
        String tableInfo = "CREATE TABLE people_table (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT)";
        db.execSQL(tableInfo);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP IF TABLE EXISTS people_table");
        onCreate(db);
    }

    public boolean addName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        Log.d("DatabaseHelper", "addData: Adding " + name + " to " + "people_table");
        long result = db.insert("people_table", null, contentValues);
        // insert returns -1 on failure and the new row ID otherwise, so any other value counts as
        // success.
        if(result == -1) {
            return false;
        } else {
            return true;
        }
    }

    public void deleteName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The name is bound as an argument, so quotes in it need no escaping. Every row with that
        // name is deleted, duplicates included.
        String query = "DELETE FROM people_table WHERE " + "name" + " = ?";
        Log.d("DatabaseHelper", "deleteName: query: " + query);
        Log.d("DatabaseHelper", "deleteName: Deleting " + name + " from database.");
        db.execSQL(query, new Object[] {name});
    }

    /**
     * Returns an open cursor over all rows, and the caller must close it, as favorite.loadItems
     * does.
     */
    public Cursor getAllNames() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + "people_table";
        Cursor data = db.rawQuery(query, null);
        return data;
    }

    public boolean exists(String name) {
        // A null name counts as absent, without running a query.
        if(name == null)
            return false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + "people_table" + " WHERE name =?", new String[] {name});
        int recordsCount = 0;
        boolean recordExists = false;

        // The loop only counts matches for the log; the result depends only on whether a first row
        // exists.
        if(cursor.moveToFirst()) {
            recordExists = true;
            recordsCount++;

            while(cursor.moveToNext())
                recordsCount++;
            Log.d("DatabaseHelper", String.format("%d records found", recordsCount));
        }
        cursor.close();
        db.close();
        return recordExists;
    }
}
