package com.welredex.ip.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * Test helpers: the IP service stand-in as its own process on loopback port 443, and waits for the
 * app's HTTP calls and main looper.
 */
public class AppHarness {

    public static void startIpService() throws Exception {
        if (listening()) {
            return;
        }
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/ipservice/IpService.java", "target/ipservice/server.p12", "changeit", "443")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60_000;
        while (!listening()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the IP service stand-in did not start");
            }
            Thread.sleep(100);
        }
    }

    public static void stopIpService() {
        ipServices().forEach(p -> {
            p.destroy();
            p.onExit().join();
        });
    }

    /**
     * Holds the stand-in still (SIGSTOP), so that a call stays open, or lets it go on (SIGCONT).
     */
    public static void holdIpService(boolean hold) throws Exception {
        for (ProcessHandle p : ipServices().toArray(ProcessHandle[]::new)) {
            new ProcessBuilder("kill", hold ? "-STOP" : "-CONT", String.valueOf(p.pid())).start().waitFor();
        }
    }

    private static Stream<ProcessHandle> ipServices() {
        return ProcessHandle.current().descendants()
                .filter(p -> p.info().commandLine().orElse("").contains("IpService"));
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs the main looper until every call that Http sent has ended and what it posted has run.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Http.client.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("an HTTP call did not end");
    }

    public static boolean httpRunning() {
        return Http.client.dispatcher().runningCallsCount() > 0;
    }

    /**
     * The view of the activity that shows this text, such as a button's label.
     */
    public static View viewWithText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }
}
