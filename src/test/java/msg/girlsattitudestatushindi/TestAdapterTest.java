/*
 * Checks the shipped database: it holds sids up to 5, and a random row stays within 1 to 5.
 * Inserting a sid that already exists leaves the stored row as it was, while inserting a new sid 9
 * raises the last id to 9.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestAdapterTest {

    @Test
    public void shippedDatabaseAnswersEveryCall() {
        TestAdapter db = new TestAdapter(RuntimeEnvironment.getApplication()).createDatabase().open();
        assertEquals(5, db.getLastId());
        Cursor random = db.getRandomData();
        // Column 0 of the random row is its sid, which must lie between 1 and 5.
        assertTrue(random.getInt(0) >= 1 && random.getInt(0) <= 5);

        // A sid already stored is skipped, keeping the stored message.
        db.insert(3, "duplicate");
        assertEquals("मैं अपनी शर्तों पर जीती हूँ।", db.getSingleData(3).getString(1));
        db.insert(9, "नया");
        // The last id follows the highest sid stored, even though 6 to 8 are absent.
        assertEquals(9, db.getLastId());
        db.close();
    }
}
