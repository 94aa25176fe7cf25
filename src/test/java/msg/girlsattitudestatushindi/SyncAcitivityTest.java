/*
 * Tests the sync screen against a local MockWebServer. Before each test, the server starts and
 * AsyncTask work is made to run inline on the calling thread. The activity is then built and the
 * "server" preference pointed at the local server. tapSync clicks the sync control and drains the
 * main looper, so toasts and started activities can be checked right after it. The tests cover new
 * rows being stored, an empty answer, no network, and the toolbar's title and back button.
 */
package msg.girlsattitudestatushindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toolbar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncAcitivityTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server.
     */
    MockWebServer server = new MockWebServer();
    SyncAcitivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // With Runnable::run as the executor, the background step finishes before the click
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(SyncAcitivity.class).setup().get();
        // The preference is written after setup, so the activity must read it when the tap
        // happens.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("server", server.url("/").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void tapSync() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((ViewGroup) toolbar.getParent()).getChildAt(1).performClick();
        // Idling runs the work posted to the main thread, such as the toast and the start of
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newRowsAreStoredAndMainScreenOpens() throws Exception {
        // The second message contains an apostrophe, and the later read checks that it comes back
        // unchanged.
        server.enqueue(new MockResponse().setBody("[{\"sid\":\"6\",\"msg\":\"नया संदेश\"},{\"sid\":\"7\",\"msg\":\"it's mine\"}]"));
        tapSync();

        // The id parameter carries the current last sid, which is 5 in the shipped database.
        assertEquals("/android_o/statusupdate.php?id=5&table=girlsattitude", server.takeRequest().getPath());
        assertEquals("New Messages Loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestAdapter db = new TestAdapter(activity).createDatabase().open();
        // The last sid goes from 5 to 7 after both rows are stored.
        assertEquals(7, db.getLastId());
        assertEquals("it's mine", db.getSingleData(7).getString(1));
    }

    @Test
    public void emptyAnswerMeansUpToDate() {
        // An empty body means no new rows.
        server.enqueue(new MockResponse().setBody(""));
        tapSync();

        assertEquals("Already Up-to-date", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineAsksForInternetAndSendsNothing() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapSync();

        assertEquals("Please turn on Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the screen shows the toast before making any request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void toolbarIsTitledSyncAndGoesBack() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Sync", toolbar.getTitle().toString());
        // The navigation button is the toolbar's ImageButton child; clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
