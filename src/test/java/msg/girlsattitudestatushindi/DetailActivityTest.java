/*
 * Opens DetailActivity for sid 2, then checks the message text and that one view was counted. It
 * clicks the save button twice and checks the stored favourite flag, the latest toast and the
 * button label after each click. A second TestAdapter reads the same database file the activity
 * wrote.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void showsMessageCountsViewAndTogglesFavourite() {
        // sid 2 is the extra the activity reads to choose its row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("sid", 2);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // createDatabase and open return the adapter, so they can be chained here.
        TestAdapter db = new TestAdapter(activity).createDatabase().open();

        assertEquals("जो मुझे समझ न सके, वो मेरे लायक नहीं।", ((TextView) activity.findViewById(R.id.txtmsg)).getText().toString());
        // Column 2 holds the view count; the single launch leaves it at 1.
        assertEquals(1, db.getSingleData(2).getInt(2));

        Button save = activity.findViewById(R.id.btnsave);
        assertEquals("Save to Favourites", save.getText().toString());
        // The first click saves the message, so the label switches to the remove text.
        save.performClick();
        assertTrue(db.msgsaved(2));
        assertEquals("Message Saved In Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove from Favourites", save.getText().toString());

        // The second click undoes the first, bringing the flag and label back to their starting
        // state.
        save.performClick();
        assertFalse(db.msgsaved(2));
        assertEquals("Message Discarded From Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Save to Favourites", save.getText().toString());
    }
}
