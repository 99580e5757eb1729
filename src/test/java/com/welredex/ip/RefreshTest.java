/*
 * Checks how MainActivity refreshes from the IP service on loopback, through App's static views
 * and fields. Resume, a pull on the SwipeRefreshLayout and the Refresh button each show the
 * spinner while the service is held stopped, then the answer once it runs again. History gains a
 * row only when the IP or the clock hour has changed. No network, an unreachable service and bad
 * answers each leave the views and the history as they were. A resume right after the history
 * screen skips one refresh. tearDown settles, so no call from one test is still open when the next
 * begins.
 */
package com.welredex.ip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welredex.ip.application.App;
import com.welredex.ip.common.AppHarness;
import com.welredex.ip.orm.History;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Kept in a field so that tests can drive the lifecycle step by step after the launch.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        App.refresh_flag = true;
        AppHarness.startIpService();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.settle();
    }

    /**
     * Runs the full lifecycle without waiting. Callers that need the first answer call settle
     * themselves.
     */
    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The spinner is on while the service has not answered, then off with the answer shown.
     */
    void assertRefreshes(Runnable trigger) throws Exception {
        // Each view is cleared first, so the checks after the release can pass only if this
        // trigger wrote the answer again.
        App.tv_gip.setText("");
        App.tv_host.setText("");
        App.tv_lip.setText("");
        App._actionbar.setTitle("");
        // SIGSTOP freezes the service process, so the call stays open while the spinner is
        // checked. The finally block sends SIGCONT even when the assertion fails; otherwise the
        // process would stay stopped and later calls would wait until settle gives up after 30
        // seconds.
        AppHarness.holdIpService(true);
        try {
            trigger.run();
            // Runs what the trigger posted to the main looper, which is where the spinner is
            // switched on.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(App._refreshView.isRefreshing());
        } finally {
            AppHarness.holdIpService(false);
        }
        AppHarness.settle();
        assertFalse(App._refreshView.isRefreshing());
        // The service answers with the caller's address and the name a reverse lookup gives for
        // it, and the caller is on loopback. That gives the loopback address, with localhost as
        // its name.
        assertEquals("127.0.0.1", App.tv_gip.getText().toString());
        assertEquals("localhost", App.tv_host.getText().toString());
        assertEquals("localhost", activity.getSupportActionBar().getTitle());
        // The local address depends on the machine, so only its dotted four-number form is
        // checked.
        assertTrue(App.tv_lip.getText().toString().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
    }

    /**
     * What SwipeRefreshLayout does at the end of a pull: it calls the listener that MainActivity set.
     */
    void swipeDown() {
        try {
            // mListener is a private field of SwipeRefreshLayout. Reading it and calling onRefresh
            // does what the end of a drag does, without a touch gesture. If the field cannot be
            // read, the test fails with the cause wrapped in an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(App._refreshView)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void resumeSwipeAndRefreshButtonShowTheServiceAnswer() throws Exception {
        // Only create and start run here, so the first resume becomes the first trigger checked.
        // postCreate(null).resume() then completes what setup() would have done.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        assertRefreshes(() -> controller.postCreate(null).resume());
        // Each trigger is checked after the previous answer has been shown, so the cleared views
        // prove that this trigger refreshed them.
        assertRefreshes(this::swipeDown);
        assertRefreshes(() -> AppHarness.viewWithText(activity, "Refresh").performClick());
    }

    @Test
    public void historyRowsFollowIpAndClockHour() throws Exception {
        launch();
        AppHarness.settle();
        // The launch refresh writes the first row.
        assertEquals(1, History.findAll("id desc").size());

        AppHarness.viewWithText(activity, "Refresh").performClick();
        AppHarness.settle();
        // Same IP and same hour as the newest row, so no row is added.
        assertEquals(1, History.findAll("id desc").size());

        Calendar now = Calendar.getInstance();
        App._ip = "192.0.2.9";
        // create stores App._ip, so the newest row now holds a different IP. The next refresh
        // answers with the service's IP, which is expected to add a third row.
        History.create(null, null, now);
        AppHarness.viewWithText(activity, "Refresh").performClick();
        AppHarness.settle();
        List<History> rows = History.findAll("id desc");
        assertEquals(3, rows.size());
        assertEquals("127.0.0.1", rows.get(0).ip);
        assertEquals("localhost", rows.get(0).host);
        // Calendar.MONTH counts from 0, so January is 0 there and 1 in the row.
        assertEquals(now.get(Calendar.MONTH) + 1, rows.get(0).month);

        // Moves the newest row's hour on by one and wraps 23 to (23 + 1) % 24 = 0. The next
        // refresh sees the same IP in another hour and is expected to add a fourth row.
        App.orma.updateHistory().idEq(rows.get(0).id).hour((rows.get(0).hour + 1) % 24).execute();
        AppHarness.viewWithText(activity, "Refresh").performClick();
        AppHarness.settle();
        assertEquals(4, History.findAll("id desc").size());
    }

    @Test
    public void offlineShowsTheMessageAndRefreshDoesNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, Utils.netWorkConnected gives false (UtilsTest checks this),
        // which sends MainActivity down its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        // This host text must be cleared by the offline resume.
        App.tv_host.setText("old");

        // Pausing and resuming runs the resume path again while offline.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.message_check_network_connection), App.tv_gip.getText().toString());
        assertEquals("", App.tv_host.getText().toString());

        AppHarness.viewWithText(activity, "Refresh").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No HTTP call was started, the spinner stayed off and the local address was never
        // written.
        assertFalse(AppHarness.httpRunning());
        assertFalse(App._refreshView.isRefreshing());
        assertEquals("", App.tv_lip.getText().toString());
    }

    @Test
    public void unreachableServiceStopsTheSpinnerAndKeepsTheViews() throws Exception {
        launch();
        AppHarness.settle();
        // stopIpService kills the service process and waits for it to exit, so the next call
        // cannot connect.
        AppHarness.stopIpService();
        // Marker texts that a failed call must leave in place.
        App.tv_gip.setText("earlier ip");
        App.tv_host.setText("earlier host");

        AppHarness.viewWithText(activity, "Refresh").performClick();
        AppHarness.settle();
        assertFalse(App._refreshView.isRefreshing());
        assertEquals("earlier ip", App.tv_gip.getText().toString());
        assertEquals("earlier host", App.tv_host.getText().toString());
    }

    @Test
    public void errorStatusOrAnswerWithoutIpKeepsViewsAndHistory() throws Exception {
        launch();
        AppHarness.settle();
        AppHarness.stopIpService();
        // The same keystore and password as the IP service, so MockWebServer presents the
        // certificate that the app's HTTPS call already accepted from that service.
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/ipservice/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        // Callbacks run on OkHttp's threads, where an exception does not reach the test thread.
        // The default handler records it here so that it can be checked after each answer.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try (MockWebServer server = new MockWebServer()) {
            server.useHttps(tls.getSocketFactory(), false);
            // The same loopback port 443 that the app calls; it was freed by stopIpService above.
            server.start(InetAddress.getLoopbackAddress(), 443);
            // Three bad answers are sent in turn, one per click: status 500 with an HTML body, an
            // empty 200, and a 200 whose JSON has a host but no ip.
            for (MockResponse answer : new MockResponse[] {
                    new MockResponse().setResponseCode(500).setBody("<html>error</html>"),
                    new MockResponse(), new MockResponse().setBody("{\"host\":\"other\"}")}) {
                server.enqueue(answer);
                AppHarness.viewWithText(activity, "Refresh").performClick();
                AppHarness.settle();
                assertEquals(null, crash.get());
                assertFalse(App._refreshView.isRefreshing());
                // The views still show the launch answer, and history keeps its single row.
                assertEquals("127.0.0.1", App.tv_gip.getText().toString());
                assertEquals("localhost", App.tv_host.getText().toString());
                assertEquals(1, History.findAll("id desc").size());
            }
        } finally {
            // Restores the handler even when an assertion failed, so later tests report exceptions
            // as before.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void resumeAfterTheHistoryScreenSkipsOneRefresh() throws Exception {
        launch();
        AppHarness.settle();
        AppHarness.viewWithText(activity, "List").performClick();
        // Pauses main as a screen opened over it would, then builds HistoriesActivity from the
        // intent that List started.
        controller.pause();
        Robolectric.buildActivity(HistoriesActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Cleared so that any refresh on the next resume would show here.
        App.tv_lip.setText("");

        // The first resume after the history screen starts no call and leaves the local address
        // empty.
        controller.resume();
        assertFalse(AppHarness.httpRunning());
        assertEquals("", App.tv_lip.getText().toString());

        // The resume after that refreshes again, so only one refresh is skipped.
        assertRefreshes(() -> controller.pause().resume());
    }
}
