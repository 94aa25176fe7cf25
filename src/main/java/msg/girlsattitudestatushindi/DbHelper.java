/*
 * Copies the database bundled in the app's assets into the app's database folder the first time,
 * then opens that copy read-write with SQLiteDatabase directly instead of through the helper's own
 * getters. createDataBase must run before openDataBase, because the open call passes no create
 * flag and fails on a missing file. close() shuts the handle openDataBase made and then any handle
 * the helper holds.
 */
package msg.girlsattitudestatushindi;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the msgs database that ships in assets, copying it into the app's database folder on
 * first run.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * The asset and the database file have the same name, so the copy lands at the path
     * openDataBase later opens.
     */
    private static final String DB_NAME = "status.db";

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DbHelper(Context context) {
        // Version 1 with the default cursor factory; onCreate and onUpgrade are empty, so the
        // helper never builds or changes the schema itself.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        // Once the file exists, the copy is skipped, so rows written by earlier runs are kept
        // rather than overwritten by the asset.
        if (dbFile.exists()) {
            return;
        }
        // The database folder may not exist before any database has been opened, and
        // FileOutputStream would fail without it.
        dbFile.getParentFile().mkdirs();
        InputStream in = mContext.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(dbFile);
        byte[] buffer = new byte[8192];
        int length;
        // read returns -1 at the end of the asset, which ends the loop; each pass writes only the
        // bytes actually read.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        out.close();
        in.close();
    }

    /**
     * No CREATE flag is passed, so this throws if createDataBase has not produced the file first.
     */
    public void openDataBase() throws SQLException {
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // mDataBase stays null when openDataBase was never called.
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables arrive ready-made in the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
