/*
 * Builds HostActivity under Robolectric to check BaseActivity: layout and view binding before
 * initVariable, EventBus registration only when asked for and its removal on destroy, unbinding on
 * destroy, and app indexing tied to start and stop.
 */
package com.common.activity;

import static org.junit.Assert.*;

import android.net.Uri;

import com.common.utils.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.common.api.GoogleApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Before
    public void reset() {
        // The flags are static, so each test starts from both off.
        HostActivity.bus = HostActivity.index = false;
    }

    @Test
    public void layoutBindingInitAndEventBus() {
        HostActivity.bus = true;
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity a = c.get();
        assertNotNull(a.findViewById(R.id.img_custom_progress_bar));
        // The same view means binding ran before initVariable copied the field.
        assertSame(a.findViewById(R.id.tv_custrom_progress_bar_message), a.boundAtInit);
        EventBus.getDefault().post("hi");
        assertEquals("hi", a.event);
        assertNull(a.googleApiClient);
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
        // Destroy unbinds, which the binder does by nulling message.
        assertNull(a.message);
        HostActivity.bus = false;
        // With the flag off, a fresh activity is not registered.
        assertFalse(EventBus.getDefault().isRegistered(Robolectric.setupActivity(HostActivity.class)));
    }

    @Test
    public void appIndexingStartsAndEndsWithActivity() {
        HostActivity.index = true;
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        GoogleApiClient g = c.get().googleApiClient;
        assertTrue(g.isConnected());
        Action x = g.getStartedActions().get(0);
        // Title and web URL come from HostActivity's getActivityTitle and getWebUrl.
        assertEquals("T", x.title);
        assertEquals(Uri.parse("http://h/p"), x.webUrl);
        c.pause().stop();
        assertFalse(g.isConnected());
        assertTrue(g.getStartedActions().isEmpty());
    }
}
