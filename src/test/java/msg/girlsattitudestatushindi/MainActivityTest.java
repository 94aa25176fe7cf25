/*
 * Checks that the main list shows only the least-viewed messages, highest sid first. Viewing sids
 * 5 and 3 once each leaves sids 4, 2 and 1 at fewer views, so the list has three items with sid 4
 * first and sid 1 last. Tapping the first item must start DetailActivity with sid 4. The second
 * test clicks the three buttons in turn and expects the favourites, sync and other-apps screens.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsLeastViewedNewestFirstAndOpensDetail() {
        TestAdapter db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        // The views are counted before the activity is built, because MainActivity reads its rows
        // only in onCreate.
        db.increaseView(5);
        db.increaseView(3);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("खामोश हूँ, कमज़ोर नहीं।", list.getAdapter().getItem(0));
        assertEquals("मेरा एटीट्यूड ही मेरी पहचान है।", list.getAdapter().getItem(2));

        // Position 0 maps through the sids list to sid 4.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("sid", 0));
    }

    @Test
    public void buttonsOpenFavouritesSyncAndOtherApps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The buttons are the first child of the list's parent, laid out in the order favourites,
        // sync, other apps.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list).getParent()).getChildAt(0);
        Class<?>[] screens = {FavouritesActivity.class, SyncAcitivity.class, OtherAppsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
