/*
 * Tests the other-apps screen. The first test points the "server" preference at a local
 * MockWebServer that answers 404 to three requests. It then opens the screen and checks that there
 * are three rows, that the second row shows its title, subtitle and package, and that its image
 * still has a drawable. It also checks that the three icon paths were each requested once, and
 * that the install control opens the store page for the row's package. The second test destroys
 * the screen and expects it to be garbage-collected, so nothing the screen created keeps it alive.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    @Test
    public void listsShippedAppsLoadsIconsAndInstallOpensStore() throws Exception {
        MockWebServer server = new MockWebServer();
        // One 404 per row, so every icon download fails.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        // The base URL must be stored before the activity is built, because the icon loads start
        // while the rows are bound.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server", server.url("/").toString()).commit();

        OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.recycler);
        // The RecyclerView in this build adds one child per item when the adapter is set, so the
        // child count equals the item count.
        assertEquals(3, rows.getChildCount());
        View second = rows.getChildAt(1);
        assertEquals("Good Morning Status", ((TextView) second.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("हर सुबह के लिए नए संदेश", ((TextView) second.findViewById(R.id.txtSubTitle)).getText().toString());
        assertEquals("msg.goodmorningstatus", ((TextView) second.findViewById(R.id.txtpackage)).getText().toString());

        // The image has a drawable even though every download answers 404.
        assertNotNull(((ImageView) second.findViewById(R.id.list_image)).getDrawable());
        Set<String> icons = new HashSet<>();
        // The downloads may finish in any order, so the paths go into a set; each take waits up to
        // 10 seconds for its request.
        for (int i = 0; i < 3; i++) {
            icons.add(server.takeRequest(10, TimeUnit.SECONDS).getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList("/img_o/ads/love.png", "/img_o/ads/morning.png", "/img_o/ads/sad.png")), icons);
        server.shutdown();

        // The install click needs no network; it only starts an activity.
        second.findViewById(R.id.llinstall).performClick();
        assertEquals("market://details?id=msg.goodmorningstatus", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void destroyedScreenIsNotKeptByItsHolders() throws Exception {
        // Only a weak reference to the destroyed activity is kept, so the test itself does not
        // hold it.
        WeakReference<Activity> screen = new WeakReference<Activity>(
                Robolectric.buildActivity(OtherAppsActivity.class).setup().pause().stop().destroy().get());
        // One System.gc call may not reclaim the object, so it retries up to 50 times with a 20 ms
        // pause, about one second in total.
        for (int i = 0; i < 50 && screen.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(screen.get());
    }
}
