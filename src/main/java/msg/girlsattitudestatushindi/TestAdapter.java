/*
 * Reads and updates a "msgs" table, using the sid, msg, views and saved columns, in an SQLite
 * database that DbHelper supplies. Callers construct it, then call createDatabase and open in that
 * order; open sets mDb, which every query and update uses, so calling any of them before open
 * throws NullPointerException. Ids are put into SQL by string concatenation, and insert escapes
 * quotes in message text. Read methods return open cursors already moved to their first row, and
 * the caller closes them. The saved column holds 'Y' or 'N' to mark favourites.
 */
package msg.girlsattitudestatushindi;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.crash.FirebaseCrash;

import java.io.IOException;

public class TestAdapter {

    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    private SQLiteDatabase mDb;
    private DbHelper mDbHelper;
    /**
     * The last toast shown, kept so showToast can cancel it before showing another.
     */
    Toast m_currentToast;

    public TestAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DbHelper(mContext);
    }

    /**
     * Turns an IOException into an unchecked Error, so callers are not forced to handle it.
     * Returns this so open can be chained.
     */
    public TestAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * mDb is taken from getReadableDatabase after the helper's openDataBase and close. On
     * SQLException the user sees a toast, the error is reported to Firebase Crash, and the
     * exception is rethrown.
     */
    public TestAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>" + mSQLException.toString());

            Toast.makeText(mContext, "Fatal Error - Please uninstall the app and install it again.", Toast.LENGTH_LONG).show();
            FirebaseCrash.log("Error at copying database");
            FirebaseCrash.report(mSQLException);
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Returns the messages with the fewest views, newest sid first. If views are 0, 0 and 3, the
     * minimum is 0, and the two 0-view rows come back ordered by sid descending. On SQLException
     * it reports the error and returns null.
     */
    public Cursor getTestData() {
        try {
            int minvalue;
            String sql1 = "SELECT MIN(views) FROM msgs";
            Cursor cc1 = mDb.rawQuery(sql1, null);
            cc1.moveToFirst();
            // No alias is given, so the result column is named by its expression text
            // "MIN(views)".
            minvalue = cc1.getInt(cc1.getColumnIndex("MIN(views)"));
            cc1.close();

            Log.d(TAG, "Minimum views " + minvalue);
            String sql = "select * from msgs where views=" + minvalue + " Order by sid desc";
            Cursor cc = mDb.rawQuery(sql, null);
            if (cc != null) {
                // From the initial position -1, moveToNext lands on the first row, just as
                // moveToFirst would.
                cc.moveToNext();
                Log.d("TAG", "INSIDE ");
            }
            return cc;

        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());

            Toast.makeText(mContext, "Fatal Error - Please uninstall the app and install it again.", Toast.LENGTH_LONG).show();
            Crashlytics.log("Error at getTestData");
            Crashlytics.logException(mSQLException);
            FirebaseCrash.log("Error at getTestData");
            FirebaseCrash.report(mSQLException);
        }
        return  null;
    }

    /**
     * The argument is matched against sid, so it is a message id, not a list index.
     */
    public Cursor getSingleData(int position) {
        try {
            String sql = "select * from msgs where sid=" + position + ";";
            Cursor cc = mDb.rawQuery(sql, null);
            cc.moveToFirst();
            return cc;
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }
    }

    /**
     * Returns the highest sid in the table; SyncAcitivity sends it to the server as the point
     * after which new rows are wanted.
     */
    public int getLastId() {
        int sid = 0;
        try {
            String sql = "SELECT sid FROM msgs Order by sid desc LIMIT 1;";
            Cursor cc = mDb.rawQuery(sql, null);
            cc.moveToFirst();
            sid = cc.getInt(cc.getColumnIndex("sid"));
            cc.close();

            return sid;
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());

            throw mSQLException;

        }
    }

    /**
     * True only when the saved column of the row with this sid is exactly "Y"; "N" or any other
     * value gives false.
     */
    public boolean msgsaved(int position) {
        try {
            String sql = "select * from msgs where sid=" + position + ";";
            Cursor cc = mDb.rawQuery(sql, null);
            cc.moveToFirst();
            String saved = cc.getString(cc.getColumnIndex("saved"));
            cc.close();
            Log.d("TAG", "Save is -" + saved);
            return saved.equals("Y");

        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());

            throw mSQLException;

        }
    }

    /**
     * Returns every favourite row, positioned at the first one; an empty result leaves the cursor
     * past the end.
     */
    public Cursor getsavedData() {
        try {
            String sql = "select * from msgs where saved='Y'";
            Cursor cc = mDb.rawQuery(sql, null);
            if (cc != null) {
                cc.moveToNext();
                Log.d("TAG", "INSIDE ");
            }
            return cc;

        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }
    }

    /**
     * Adds one to views for this sid. Because getTestData picks the least-viewed rows, a viewed
     * message drops out of that group until the others catch up.
     */
    public String increaseView(int position) {
        try {
            String sql = "Update msgs set views = views + 1 where sid=" + position + ";";
            mDb.execSQL(sql);
            Log.d(TAG, "Increased view of sid " + position);
            return "ABC";

        } catch (SQLException mSQLException) {
            Log.e(TAG, "Increase Views >>" + mSQLException.toString());
            throw mSQLException;

        }
    }


    /**
     * Marks the row as a favourite with 'Y'; removesave is its counterpart and sets 'N'. The toast
     * is shown only after execSQL succeeds.
     */
    public void updatesave(int sitem) {
        try {
            String sql = "update msgs set saved='Y' where sid=" + sitem + ";";
            mDb.execSQL(sql);
            Log.d(TAG, "Saved sid no " + sitem);
            showToast("Message Saved In Favourites");


        } catch (SQLException mSQLException) {
            Log.e(TAG, "Set Save >>" + mSQLException.toString());

            throw mSQLException;

        }
    }

    public void insert(int sid, String msg) {
        try {
            // Escape single quotes for the SQL string literal
            msg =msg.replaceAll("'","''");
            // The column list names only sid and msg, so views and saved take whatever the table
            // definition gives them. For sid 5 and text it's, the statement is INSERT INTO msgs
            // (sid,msg) VALUES (5, 'it''s');.
            String sql = "INSERT INTO msgs (sid,msg) VALUES (" + sid + ", '" + msg + "');";
            mDb.execSQL(sql);
            Log.d(TAG, "Inserted sid no " + sid);

        } catch (SQLException mSQLException) {
            Log.e(TAG, "Remove Save >>" + mSQLException.toString());
            Crashlytics.log("Inserting message - " + msg);
            Crashlytics.log("Inserting sid - " + sid);
            Crashlytics.logException(new Exception("Exception at insert" + mSQLException.getMessage()));
            FirebaseCrash.log("Inserting message - " + msg);
            FirebaseCrash.log("Inserting sid - " + sid);
            FirebaseCrash.report(new Exception("Exception at insert " ));

        }
    }



    public Cursor getRandomData() {
        try {
            // ORDER BY RANDOM() LIMIT 1 picks one row at random; on an empty table the cursor has
            // no row.
            String sql = "select * from msgs Order by RANDOM() LIMIT 1;";
            Cursor cc = mDb.rawQuery(sql, null);
            cc.moveToFirst();
            return cc;
        } catch (SQLException mSQLException) {
            Log.d(TAG, "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }
    }

    public void removesave(int sid) {
        try {
            String sql = "update msgs set saved='N' where sid=" + sid + ";";
            mDb.execSQL(sql);
            Log.d(TAG, "Removed sid no " + sid);
            showToast("Message Discarded From Favourites");

        } catch (SQLException mSQLException) {
            Log.e(TAG, "Remove Save >>" + mSQLException.toString());

            throw mSQLException;

        }
    }

    void showToast(String msg) {
        if (m_currentToast != null) {
            m_currentToast.cancel();
        }

        m_currentToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        m_currentToast.show();
    }


}
