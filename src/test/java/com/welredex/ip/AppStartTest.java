/*
 * Smoke tests of the app's start under Robolectric. setUp runs before each test and starts the IP
 * service on loopback, so the first resume has something to call. Each test builds MainActivity
 * and waits with AppHarness.settle until that call and what it posted to the main looper have run.
 * The first test checks the application object, the database, the main views and the footer
 * banner, and the second follows the List button to HistoriesActivity.
 */
package com.welredex.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.welredex.ip.application.App;
import com.welredex.ip.common.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // refresh_flag is static App state, so each test here sets it to true rather than starting
        // from whatever an earlier test left.
        App.refresh_flag = true;
        // startIpService returns at once when something already listens on loopback port 443, so
        // calling it before every test starts at most one service process per call.
        AppHarness.startIpService();
    }

    @Test
    public void appStartsAndMainActivityShowsItsViewsAndBanner() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.orma);

        // setup() runs create, start, postCreate, resume and visible, and the views are laid out
        // only once the activity is visible, so the height checks below have real sizes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();

        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.gip));
        assertNotNull(activity.findViewById(R.id.host));
        assertNotNull(activity.findViewById(R.id.lip));
        LinearLayout footer = activity.findViewById(R.id.footer);
        // The banner is expected to be the footer's last child.
        View banner = footer.getChildAt(footer.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner's height is 50 dp in pixels, truncated: at a density of 1.5 that is (int)
        // 75.0 = 75.
        assertEquals((int) (50 * density), banner.getHeight());
        assertTrue(activity.findViewById(R.id.swipe_refresh).getHeight() > 0);
    }

    @Test
    public void listButtonOpensTheHistoryScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.settle();

        AppHarness.viewWithText(activity, "List").performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoriesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(App.CODE_HISTORIES, started.requestCode);
        // Robolectric does not start the next activity by itself, so the recorded intent is
        // replayed. The one row it lists comes from the refresh that the launch made and that
        // settle waited for.
        HistoriesActivity histories = Robolectric.buildActivity(HistoriesActivity.class, started.intent).setup().get();
        ListView list = histories.findViewById(R.id.histories);
        assertEquals(1, list.getAdapter().getCount());
    }
}
