/*
 * Shows one message, picked by the "sid" intent extra, counts one view of it, and lets the button
 * toggle it in and out of the favourites. The screen opens TestAdapter with createDatabase before
 * open. After every toggle, the label is recomputed from the database, so it always reflects what
 * was stored.
 */
package msg.girlsattitudestatushindi;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the message of the "sid" extra, counts the view, and saves it to or removes it from the
 * favourites.
 */
public class DetailActivity extends AppCompatActivity {

    TestAdapter mDbHelper;
    int sid;
    Button btnsave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        mDbHelper = new TestAdapter(getApplicationContext());
        mDbHelper.createDatabase();
        mDbHelper.open();

        // A missing extra gives sid 0.
        sid = getIntent().getIntExtra("sid", 0);
        // The cursor is read without being moved, so getSingleData must return it already on its
        // row.
        Cursor cc = mDbHelper.getSingleData(sid);
        ((TextView) findViewById(R.id.txtmsg)).setText(cc.getString(cc.getColumnIndex("msg")));
        cc.close();
        // The count is raised on every onCreate, so a recreated screen counts again.
        mDbHelper.increaseView(sid);

        btnsave = findViewById(R.id.btnsave);
        showSaveState();
    }

    public void saveClick(View view) {
        // Toggle: a saved message is removed, an unsaved one is saved.
        if (mDbHelper.msgsaved(sid)) {
            mDbHelper.removesave(sid);
        } else {
            mDbHelper.updatesave(sid);
        }
        // The label is re-read from the database rather than flipped locally, so it cannot drift
        // from the stored state.
        showSaveState();
    }

    private void showSaveState() {
        btnsave.setText(mDbHelper.msgsaved(sid) ? "Remove from Favourites" : "Save to Favourites");
    }
}
