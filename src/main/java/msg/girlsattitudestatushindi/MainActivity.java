package msg.girlsattitudestatushindi;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the least-viewed messages; a tap opens the message, the buttons open the other
 * screens.
 */
public class MainActivity extends AppCompatActivity {

    TestAdapter mDbHelper;
    List<String> msgs = new ArrayList<>();
    List<Integer> sids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDbHelper = new TestAdapter(getApplicationContext());
        mDbHelper.createDatabase();
        mDbHelper.open();

        // Read once, so views counted in the detail screen reorder nothing until this screen is
        // recreated.
        readRows(mDbHelper.getTestData(), sids, msgs);

        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, msgs));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, DetailActivity.class);
                // sids and msgs are filled together, so a position indexes the same row in both.
                i.putExtra("sid", sids.get(position));
                startActivity(i);
            }
        });
    }

    /**
     * Reads sid and msg from the row the cursor is on to the last, as getTestData and getsavedData
     * leave it on their first row, then closes it.
     */
    static void readRows(Cursor cc, List<Integer> sids, List<String> msgs) {
        // An empty cursor counts as after the last row, giving empty lists rather than an error.
        for (; !cc.isAfterLast(); cc.moveToNext()) {
            sids.add(cc.getInt(cc.getColumnIndex("sid")));
            msgs.add(cc.getString(cc.getColumnIndex("msg")));
        }
        cc.close();
    }

    public void favClick(View view) {
        startActivity(new Intent(this, FavouritesActivity.class));
    }

    public void syncClick(View view) {
        startActivity(new Intent(this, SyncAcitivity.class));
    }

    public void otherClick(View view) {
        startActivity(new Intent(this, OtherAppsActivity.class));
    }
}
