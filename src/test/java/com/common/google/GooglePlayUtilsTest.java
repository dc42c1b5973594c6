/*
 * Runs GooglePlayUtils against Robolectric's application and package manager and reads back the
 * intents it starts. Rating opens the store page in a chooser, or in the store app once its
 * package is installed; feedback sends a mailto in a chooser; a link is followed through HTTP
 * redirects and, on landing at the store, opened like the rating.
 */
package com.common.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.*;

import com.common.utils.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.net.*;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayUtilsTest {
    Application app = RuntimeEnvironment.getApplication();
    String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

    // the next started intent and its NEW_TASK flag
    Intent next(boolean newTask) throws InterruptedException {
        Intent i = null;
        // Polls up to 500 times, idling the main looper with 10 ms between tries, because the
        // start may be posted after the call returns.
        for (int n = 0; n < 500 && i == null; n++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            i = shadowOf(app).getNextStartedActivity();
        }
        // Calls given the application context must add NEW_TASK, which starting an activity from
        // outside an activity needs; calls given an activity must not.
        assertEquals(newTask, (i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return i;
    }

    // the chooser's title resource and its inner intent
    Intent chooser(Intent i, int title) {
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertEquals(app.getString(title), i.getCharSequenceExtra(Intent.EXTRA_TITLE));
        return i.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rateInStoreAppOrChooser() throws Exception {
        GooglePlayUtils.getRating(app);
        assertEquals(Uri.parse(store), chooser(next(true), R.string.msg_google_play_view).getData());

        GooglePlayUtils.getRatingOfMarket(app);
        Intent i = next(true).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=" + app.getPackageName(), i.getDataString());

        PackageInfo vending = new PackageInfo();
        vending.packageName = GooglePlayUtils.GOOGLE_APP_STORE_PACKAGE_NAME;
        // With the store app's package installed, gotoGooglePlayOfApp aims the intent at that
        // package directly.
        shadowOf(app.getPackageManager()).installPackage(vending);
        GooglePlayUtils.gotoGooglePlayOfApp(Robolectric.setupActivity(Activity.class));
        i = next(false);
        assertEquals(vending.packageName, i.getPackage());
        assertEquals(Uri.parse(store), i.getData());
    }

    @Test
    public void feedbackMailCarriesDeviceDetails() throws Exception {
        GooglePlayUtils.sendFeedbackMail(Robolectric.setupActivity(Activity.class), "Subject");
        Intent mail = chooser(next(false), R.string.msg_google_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        for (String s : new String[]{"PackageName: " + app.getPackageName(), "VersionName: 1.0", "Device: " + Build.MODEL, "Android " + Build.VERSION.RELEASE}) {
            assertTrue(body, body.contains(s));
        }
    }

    @Test
    public void redirectsAreFollowedToStore() throws Exception {
        // Port 0 lets the system choose a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", x -> {
            String p = x.getRequestURI().getPath();
            // Every reply carries a Location, so only the status decides: /a redirects to /b with
            // 302, /b to the store with 301, anything else gets 404.
            x.getResponseHeaders().add("Location", p.equals("/a") ? base + "/b" : store);
            x.sendResponseHeaders(p.equals("/a") ? 302 : p.equals("/b") ? 301 : 404, -1);
            x.close();
        });
        server.start();
        try {
            GooglePlayUtils.gotoGooglePlay(app, base + "/a");
            assertEquals(Uri.parse(store), chooser(next(true), R.string.msg_google_play_view).getData());
            // A 404 is not followed despite its Location, so the original link opens as a plain
            // ACTION_VIEW.
            GooglePlayUtils.gotoGooglePlay(app, base + "/c");
            Intent i = next(true);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(Uri.parse(base + "/c"), i.getData());
        } finally {
            server.stop(0);
        }
    }
}
