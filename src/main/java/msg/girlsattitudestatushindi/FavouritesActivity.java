package msg.girlsattitudestatushindi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved messages as cards; read again on each return, so a favourite removed in the detail
 * screen is gone.
 */
public class FavouritesActivity extends AppCompatActivity {

    TestAdapter mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        mDbHelper = new TestAdapter(getApplicationContext());
        mDbHelper.createDatabase();
        mDbHelper.open();
    }

    /**
     * Read here, not in onCreate, so changes made in the detail screen show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fresh lists each time, so rows are not added to the previous ones.
        List<String> msgs = new ArrayList<>();
        List<Integer> sids = new ArrayList<>();
        MainActivity.readRows(mDbHelper.getsavedData(), sids, msgs);
        ((ListView) findViewById(R.id.list)).setAdapter(new SwipeDeckAdapterFav(msgs, sids, this));
    }
}
