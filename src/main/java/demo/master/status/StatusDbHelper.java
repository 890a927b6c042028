/*
 * Opens status.db through SQLiteAssetHelper, which copies the database packaged in the app's
 * assets on first use. TABLE_NAME is the table DatabaseManager reads.
 */
package demo.master.status;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class StatusDbHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "status.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "status";

    public StatusDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
