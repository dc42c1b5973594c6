/*
 * Robolectric tests of the app's Umeng wiring. Starting MainActivity must switch push on, and a
 * pushed message must become a notification with the right title and large icon. A click on a Play
 * Store link must open the store app. The ad switches of GoogleAdEnableCheckUtils must follow the
 * manifest channel and the cached online values. The helpers rewrite the channel metadata and the
 * online-config preferences right before each check, so every assertion sees only the values set
 * just before it.
 */
package com.umeng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvovan.library_umeng_analytics.R;
import com.obvovan.photoreflection.MainActivity;
import com.obvovan.photoreflection.MyApplication;
import com.umeng.channel.GoogleAdEnableCheckUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PushAgent agent = PushAgent.getInstance(app);

    /**
     * Builds a message, lets the agent's message handler turn it into a notification, and inflates
     * the notification's content view into a throwaway parent so that its views can be looked up.
     * It relies on a handler already set on the agent during app start.
     */
    private FrameLayout notify(String img) {
        UMessage m = new UMessage();
        m.title = "T";
        m.text = "X";
        m.img = img;
        Notification n = agent.getMessageHandler().getNotification(app, m);
        FrameLayout parent = new FrameLayout(app);
        parent.addView(n.contentView.apply(app, parent));
        assertEquals("T", ((TextView) parent.findViewById(R.id.notification_title)).getText().toString());
        return parent;
    }

    @Test
    public void appStartRegistersPushAndMessageBecomesNotificationWhoseClickOpensStore() throws Exception {
        assertTrue(app instanceof MyApplication);
        // Forcing the flag off first makes the next assertion prove that setting up MainActivity
        // calls enable, rather than reading a value left on the shared agent.
        Field on = PushAgent.class.getDeclaredField("enabled");
        on.setAccessible(true);
        on.set(agent, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(agent.isEnabled());

        // With an empty img, the large icon is expected to be the launcher icon.
        ImageView icon = notify("").findViewById(R.id.notification_large_icon);
        assertEquals(com.obvovan.photoreflection.R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A 40×30 PNG in the cache directory, passed as a file: URI, must be decoded into the
        // large icon; a width of 40 shows the picture was used instead of the launcher icon.
        File png = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        icon = notify(png.toURI().toString()).findViewById(R.id.notification_large_icon);
        assertEquals(40, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // The click handler is expected to aim its intent at the store app's package, so a package
        // with that name is installed first.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        UMessage m = new UMessage();
        m.custom = "https://play.google.com/store/apps/details?id=a.b";
        agent.getNotificationClickHandler().dealWithCustomAction(app, m);
        // Running the pending main-looper tasks lets a posted activity start go through before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", i.getPackage());
        assertEquals(m.custom, i.getDataString());
    }

    /**
     * Sets the UMENG_CHANNEL metadata on the app's own package info; null removes the whole
     * metaData bundle.
     */
    private void channel(String c) {
        Bundle b = new Bundle();
        b.putString("UMENG_CHANNEL", c);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = c == null ? null : b;
    }

    /**
     * Clears the online-config cache before writing, so only this one key is present afterwards.
     */
    private void online(String key, String value) {
        app.getSharedPreferences(OnlineConfigAgent.CACHE_NAME, 0).edit().clear().putString(key, value).commit();
    }

    @Test
    public void adsFollowChannelAndOnlineValue() {
        // For each store channel, showAdOf<name>=1 alone turns on only the normal ads. Once the
        // cache holds only showMiddleAdOf<name>=1, the middle ads are on and the normal ones are
        // off.
        for (String c : new String[]{"Baidu", "360", "XiaoMi", "Jaltevio", "Wandoujia", "Yingyongbao"}) {
            channel("store_" + c);
            online("showAdOf" + c, "1");
            assertTrue(c, GoogleAdEnableCheckUtils.isShowAd(app));
            assertFalse(c, GoogleAdEnableCheckUtils.isShowMiddleAd(app));
            online("showMiddleAdOf" + c, "1");
            assertFalse(c, GoogleAdEnableCheckUtils.isShowAd(app));
            assertTrue(c, GoogleAdEnableCheckUtils.isShowMiddleAd(app));
        }
        // The BAIDU_360 channel reads showAdOfBaidu: "0" and the empty string are off, while " 1 "
        // and other text are on.
        channel("BAIDU_360");
        for (String[] v : new String[][]{{"0", "false"}, {" 1 ", "true"}, {"", "false"}, {"text", "true"}}) {
            online("showAdOfBaidu", v[0]);
            assertEquals(v[0], Boolean.parseBoolean(v[1]), GoogleAdEnableCheckUtils.isShowAd(app));
        }
        online("showAdOfBaidu", "0");
        assertFalse(GoogleAdEnableCheckUtils.isShowAd(app));
        // Channel google, and no channel metadata at all, are both expected to turn both kinds of
        // ad on whatever the cached value.
        channel("google");
        assertTrue(GoogleAdEnableCheckUtils.isShowAd(app));
        assertTrue(GoogleAdEnableCheckUtils.isShowMiddleAd(app));
        channel(null);
        assertTrue(GoogleAdEnableCheckUtils.isShowAd(app));
        assertTrue(GoogleAdEnableCheckUtils.isShowMiddleAd(app));
    }
}
