/*
 * Robolectric tests for the promotion SDK. initPromotion fetches app and ad lists over HTTP, fills
 * the singleton DataCenterOfPromotion and reports success through a callback. Each HTTP test first
 * binds a local server on port 80, either the file-backed PromotionServer or a JDK HttpServer
 * whose answers the test changes. init then waits on the client's thread pool and delivers
 * callbacks before the assertions. Other tests drive the about screen and the more-apps screen,
 * including its list/grid switch and ad pager. Shared state is the cleared singleton, the stop
 * hook that shuts the current server after each test, and the result field written by the
 * callback.
 */
package com.jaltevio.promotion;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevio.promotion.utils.JaltevioHttp;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import promotionserver.PromotionServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * Prefix of every store link checked below; a package name is appended to it.
     */
    static final String PLAY = "https://play.google.com/store/apps/details?id=";
    final Application app = RuntimeEnvironment.getApplication();
    final DataCenterOfPromotion data = DataCenterOfPromotion.getInstance();
    /**
     * Holds the shutdown for whichever server bind started last; it starts as a no-op so stop() is
     * harmless in tests without a server.
     */
    Runnable stop = () -> { };
    Boolean result;

    @Before
    public void clear() {
        data.clearData();
    }

    @After
    public void stop() {
        stop.run();
    }

    /**
     * Stops any earlier server, then retries the start every 200 ms while port 80 is still held.
     * It gives up by rethrowing after 601 attempts, roughly two minutes.
     */
    void bind(Callable<Runnable> start) throws Exception {
        stop.run();
        for (int i = 0; ; i++) {
            try {
                stop = start.call();
                return;
            } catch (BindException e) {
                if (i > 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    void serveStub() throws Exception {
        bind(() -> {
            // Serves the stub data directory on the same port the tests' HttpServer uses.
            PromotionServer s = new PromotionServer(new File("stubs/promotion-server/data"), 80);
            s.start();
            return s::stop;
        });
    }

    // Waits until the client's pool has run both requests, then delivers their callbacks.
    void init() throws Exception {
        // Reset so a callback that never fires leaves null and fails the test's check.
        result = null;
        new JaltevioHttp();
        // The static client is read by reflection to reach its thread pool, whose completed-task
        // count shows when the requests have run.
        Field f = JaltevioHttp.class.getDeclaredField("client");
        f.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) f.get(null)).getThreadPool();
        // Two more tasks than before, one per request. If 5 tasks had completed earlier, the loop
        // waits for 7.
        long target = pool.getCompletedTaskCount() + 2;
        PromotionSDK.initPromotion(app, ok -> result = ok);
        // Polls every 20 ms and fails after 20 s, idling the main looper each pass so callbacks
        // posted in the meantime run. The final idle delivers whatever the last task posted.
        for (long end = System.currentTimeMillis() + 20000; pool.getCompletedTaskCount() < target; Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    Intent next() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    Intent click(View v) {
        v.performClick();
        Intent in = next();
        // A chooser is unwrapped to its inner intent, so callers check the real send or view
        // intent either way.
        return Intent.ACTION_CHOOSER.equals(in.getAction()) ? in.getParcelableExtra(Intent.EXTRA_INTENT) : in;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void initFillsDataFromServer() throws Exception {
        serveStub();
        init();
        assertEquals(Boolean.TRUE, result);
        // The stub data holds two apps and two ads, and the order is checked by index.
        assertEquals(2, data.getAppLists().size());
        assertEquals("Sample Weather", data.getAppLists().get(1).getDisplayName());
        assertEquals(PLAY + "com.example.notes", data.getAppLists().get(0).getAppLink());
        assertEquals(2, data.getAdLists().size());
        assertEquals("Weather ad", data.getAdLists().get(1).getAdName());
    }

    @Test
    public void initLeavesDataEmptyOnBadAnswers() throws Exception {
        String list = "[{\"displayName\":\"A\",\"appLink\":\"x\",\"adName\":\"B\"}]";
        // Body and status are one-element arrays captured by the handler, so the test can change
        // the server's answer between init calls.
        String[] body = {"{\"code\":500,\"data\":" + list + "}"};
        int[] status = {200};
        bind(() -> {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            s.createContext("/", ex -> {
                byte[] b = body[0].getBytes("UTF-8");
                ex.sendResponseHeaders(status[0], b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            s.start();
            return () -> s.stop(0);
        });
        // Four bad answers in turn: an error code in the body, truncated JSON, an empty body, and
        // HTTP 500 with a valid body. Each must report FALSE and leave no data.
        init();
        assertEquals(Boolean.FALSE, result);
        body[0] = "{\"code\":200,\"data\":" + list.substring(0, 20);
        init();
        assertEquals(Boolean.FALSE, result);
        body[0] = "";
        init();
        assertEquals(Boolean.FALSE, result);
        status[0] = 500;
        body[0] = "{\"code\":200,\"data\":" + list + "}";
        init();
        assertEquals(Boolean.FALSE, result);
        assertFalse(data.hasAppLists() || data.hasAdLists() || PromotionSDK.hasData());
    }

    @Test
    public void aboutScreen() {
        AboutUtils.openAbout(app);
        Intent in = next();
        assertEquals(AboutActivity.class.getName(), in.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the screen is opened from the application
        // context, not an activity.
        assertNotEquals(0, in.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity a = Robolectric.buildActivity(AboutActivity.class, in).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("Photo Mirror", text(v, R.id.tv_app_name));
        assertEquals("1.0", text(v, R.id.tv_app_version));
        assertNotNull(((ImageView) v.findViewById(R.id.img_app_icon)).getDrawable());
        // Website opens PromotionConfig.WebSiteCOM. Share text names the app and ends with the
        // store link to this package. Rating opens the store page of a fixed package.
        assertEquals(PromotionConfig.WebSiteCOM, click(v.findViewById(R.id.rl_about_website)).getDataString());
        in = click(v.findViewById(R.id.rl_about_share));
        assertEquals(Intent.ACTION_SEND, in.getAction());
        String share = in.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(share, share.contains("Photo Mirror") && share.endsWith(" " + PLAY + app.getPackageName()));
        in = click(v.findViewById(R.id.rl_about_rating));
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        assertEquals(PLAY + "com.obvovan.photoreflection", in.getDataString());
        // No data was loaded in this test, so the promotion row starts nothing and shows the
        // no-promotion toast.
        v.findViewById(R.id.rl_about_promotion).performClick();
        assertNull(next());
        assertEquals(app.getString(R.string.str_no_promotion), ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreAppsInListAndGrid() throws Exception {
        serveStub();
        init();
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rl_about_promotion).performClick();
        Intent in = next();
        assertEquals(PromotionActivity.class.getName(), in.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(PromotionActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rcv_promotion_hot_apps);
        TextView mode = a.findViewById(R.id.btn_switch_mode);
        // The passes run list, grid, then list again, switched by the mode button at the end of
        // each pass, so switching back is covered; the button text names the other mode.
        for (int m = 0; m < 3; m++) {
            boolean grid = m == 1;
            shadowOf(getMainLooper()).idle();
            assertEquals(grid ? "List" : "Grid", mode.getText().toString());
            assertEquals(grid, rv.getLayoutManager() instanceof GridLayoutManager);
            if (grid) {
                GridLayoutManager g = (GridLayoutManager) rv.getLayoutManager();
                // The grid has 3 spans: position 0, the ad header, spans all 3, and each app item
                // takes 1.
                assertEquals(3, g.getSpanCount());
                assertEquals(3, g.getSpanSizeLookup().getSpanSize(0));
                assertEquals(1, g.getSpanSizeLookup().getSpanSize(2));
            }
            // Three children: the ad header and the two apps.
            assertEquals(3, rv.getChildCount());
            ViewGroup dots = rv.getChildAt(0).findViewById(R.id.ll_indicator_container);
            assertNotNull(rv.getChildAt(0).findViewById(R.id.viewpager_hot_ad));
            // One indicator dot per ad, with the first selected.
            assertEquals(2, dots.getChildCount());
            assertTrue(dots.getChildAt(0).isSelected());
            assertFalse(dots.getChildAt(1).isSelected());
            if (m == 0) {
                ViewPager vp = rv.getChildAt(0).findViewById(R.id.viewpager_hot_ad);
                View ad = vp.getChildAt(0).findViewById(R.id.img_hot_ad);
                assertEquals(data.getAdLists().get(0).getAdLink(), click(ad).getDataString());
                int page = vp.getCurrentItem();
                // After six seconds of idle time the pager has moved exactly one page and the dot
                // selection has followed it.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
                assertEquals(page + 1, vp.getCurrentItem());
                assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());
            }
            List<String> names = List.of("Sample Notes", "Sample Weather");
            // Rows 1 and 2 show apps 0 and 1; tapping a row opens its link, and only list mode
            // shows a description and a get-it button with the same link.
            for (int i = 1; i < 3; i++) {
                View row = rv.getChildAt(i);
                assertEquals(names.get(i - 1), text(row, R.id.tv_hot_app_name));
                String link = data.getAppLists().get(i - 1).getAppLink();
                assertEquals(link, click(row).getDataString());
                if (!grid) {
                    assertEquals(i == 1 ? "Notes that sync" : "Today's weather", text(row, R.id.tv_hot_app_description));
                    assertEquals(link, click(row.findViewById(R.id.btn_hot_app_get_it)).getDataString());
                }
            }
            mode.performClick();
        }
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreatedMoreAppsHoldsOneList() {
        // After recreation the container must hold exactly one list, not a second one stacked on
        // the first, and the mode switch must still work.
        Activity a = Robolectric.buildActivity(PromotionActivity.class).setup().recreate().get();
        ViewGroup container = a.findViewById(R.id.fl_promotion_container);
        assertEquals(1, container.getChildCount());
        a.findViewById(R.id.btn_switch_mode).performClick();
        RecyclerView rv = container.findViewById(R.id.rcv_promotion_hot_apps);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
    }
}
