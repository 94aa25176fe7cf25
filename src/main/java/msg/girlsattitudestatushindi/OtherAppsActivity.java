/*
 * Lists the promoted apps from five string-array resources: sno, title, package, icon and
 * description. Each array is wrapped as a list and passed to otheradapter in that fixed order,
 * which the adapter's constructor expects.
 */
package msg.girlsattitudestatushindi;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

/**
 * The promoted apps, read from the string-arrays in res/values.
 */
public class OtherAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        // Arrays.asList wraps each resource array as a fixed-size list.
        Resources res = getResources();
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(new otheradapter(this,
                Arrays.asList(res.getStringArray(R.array.other_sno)),
                Arrays.asList(res.getStringArray(R.array.other_title)),
                Arrays.asList(res.getStringArray(R.array.other_package)),
                Arrays.asList(res.getStringArray(R.array.other_icon)),
                Arrays.asList(res.getStringArray(R.array.other_description))));
    }
}
