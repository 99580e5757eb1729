/*
 * Unit tests of Utils under Robolectric: the digit and blank checks, trimming a URL to its scheme
 * and host, MD5 as hex, preferences kept in the app's preference file (a password among them,
 * stored as Base64), the network check, and the choice of a local IPv4 address.
 */
package com.welredex.ip.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;

import com.welredex.ip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    Utils u = new Utils();
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // _sp is static, so it is reset to null before each test.
        Utils._sp = null;
    }

    @Test
    public void isNumAcceptsOnlyDigits() {
        assertTrue(u.isNum("0123"));
        // Only digits count, so a sign, a decimal point, the empty string and null all give false.
        assertFalse(u.isNum("-1"));
        assertFalse(u.isNum("1.5"));
        assertFalse(u.isNum(""));
        assertFalse(u.isNum(null));
    }

    @Test
    public void isBlankIsNullOrEmptyOnly() {
        assertTrue(u.isBlank(null));
        assertTrue(u.isBlank(""));
        // A single space is not blank: the text is not trimmed.
        assertFalse(u.isBlank(" "));
    }

    @Test
    public void getHostUrlKeepsSchemeAndHost() {
        // Port, path and query are dropped, and text that does not parse as a URL gives the empty
        // string.
        assertEquals("https://a.example", u.getHostUrl("https://a.example:8443/x/y?z=1"));
        assertEquals("", u.getHostUrl("not a url"));
    }

    @Test
    public void str2MD5GivesLowerCaseHex() {
        // The digest comes as 32 lowercase hex digits, and null input gives the empty string
        // rather than an exception.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", u.str2MD5("abc"));
        assertEquals("", u.str2MD5(null));
    }

    @Test
    public void preferencesRoundTripInTheAppPreferenceFile() {
        // With the key absent, the given default comes back. The one-argument form gives ""
        // instead, as checked after the removal below.
        assertEquals("none", u.getPrefStr(context, "k", "none"));
        u.setPrefStr(context, "k", "v");
        assertEquals("v", u.getPrefStr(context, "k"));
        // The value is written to the private preference file named by R.string.app_pref_key, so
        // other code that reads that file sees it.
        assertEquals("v", context.getSharedPreferences(context.getString(R.string.app_pref_key), Context.MODE_PRIVATE)
                .getString("k", null));
        assertTrue(u.removePref(context, "k"));
        assertEquals("", u.getPrefStr(context, "k"));

        u.setPrefPassword(context, "s3cret");
        assertEquals("s3cret", u.getPrefPassword(context, ""));
        // The password is kept under the key "password" as Base64 of its text, and getPrefPassword
        // decodes it back.
        assertEquals("s3cret", new String(Base64.decode(u.getPrefStr(context, "password"), Base64.DEFAULT)));
    }

    @Test
    public void netWorkConnectedFollowsTheActiveNetwork() {
        assertTrue(u.netWorkConnected(context));
        // Once the active network info is null, the check gives false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(u.netWorkConnected(context));
    }

    @Test
    public void getIpAddressV4LeavesOutLoopback() throws Exception {
        // Collects this machine's IPv4 addresses other than loopback. If there are none,
        // getIpAddressV4 is expected to fall back to loopback; otherwise it must give one of them.
        Set<String> machine = new HashSet<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.getHostAddress().equals("127.0.0.1")) {
                    machine.add(a.getHostAddress());
                }
            }
        }
        String ip = u.getIpAddressV4();
        if (machine.isEmpty()) {
            assertEquals("127.0.0.1", ip);
        } else {
            assertTrue(machine.contains(ip));
            assertNotEquals("127.0.0.1", ip);
        }
    }
}
