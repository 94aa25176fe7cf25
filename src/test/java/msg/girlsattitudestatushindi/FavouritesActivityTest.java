/*
 * Tests the favourites screen under Robolectric. The first test saves sids 1 and 3 before the
 * screen starts. It then checks the card count and the second card's quote, sid label and
 * background colour. Next it uses the card's copy and open controls, and finally removes one
 * favourite and resumes the screen to see the list shrink. The second test opens the screen with
 * nothing saved and expects no cards.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    @Test
    public void cardsCopyOpenAndLeaveWhenRemoved() {
        TestAdapter db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        // Saving happens before the activity is built, so its first onResume already finds both
        // rows.
        db.updatesave(1);
        db.updatesave(3);

        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        FavouritesActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is sid 3, since the saved rows come back in the order sid 1, then 3.
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("मैं अपनी शर्तों पर जीती हूँ।", ((TextView) card.findViewById(R.id.txtquote)).getText().toString());
        // The sid label carries a trailing space, so the match includes it.
        assertEquals("3 ", ((TextView) card.findViewById(R.id.txtsid)).getText().toString());
        int colour = ((ColorDrawable) card.getBackground()).getColor();
        // The card colour is only required to be one of the colours in the mdcolor_2000 array, so
        // any choice among them passes.
        assertTrue(Arrays.stream(activity.getResources().getIntArray(R.array.mdcolor_2000)).anyMatch(c -> c == colour));

        card.findViewById(R.id.llcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("मैं अपनी शर्तों पर जीती हूँ।", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status Copied", ShadowToast.getTextOfLatestToast());

        // The lldw control opens the detail screen for this card's sid.
        card.findViewById(R.id.lldw).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("sid", 0));

        db.removesave(3);
        // Pausing and resuming runs onResume again, which re-reads the saved rows and sets a fresh
        // adapter on the same ListView.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void noFavouritesIsAnEmptyList() {
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
    }
}
