package com.common.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.utils.R;
import com.common.utils.app.AppUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the Play Store or a mail app for the current package. Starts from a non-Activity context
 * add FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity.
 */
public class GooglePlayUtils {

    public static final String GOOGLE_APP_STORE_PACKAGE_NAME = "com.android.vending";

    public static final String GOOGLE_PLAY_PATTERN = "play.google.com";

    private static final String MARKET = "market://details?id=";

    private static final String TO_EMAIL = "feedback@mail.example";

    /**
     * @param context Go to google play normal interface with rate star.
     */
    public static void getRating(Context context) {
        String url = getGooglePlayUrlOfApp(context);
        gotoGooglePlayDirectly(context, url);
    }

    public static void getRatingOfMarket(Context context) {
        String url = MARKET + context.getPackageName();
        // The market scheme goes to whichever app handles it; the chooser title is empty.
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "");
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sendFeedbackMail(Context context, String subject) {
        try {
            Uri uri = Uri.parse("mailto:" + TO_EMAIL);
            // ACTION_SENDTO with a mailto uri limits the chooser to mail apps. Any failure to
            // start is swallowed, so the caller gets no signal.
            Intent intentMsg = new Intent(Intent.ACTION_SENDTO, uri);
            intentMsg.putExtra(Intent.EXTRA_SUBJECT, subject);
            intentMsg.putExtra(Intent.EXTRA_TEXT, getFeedbackBody(context));
            context.startActivity(Intent.createChooser(intentMsg, context.getString(R.string.msg_google_feedback)));
        } catch (Exception e) {
        }
    }

    private static String getFeedbackBody(Context context) {
        String packageName = context.getPackageName();
        String device = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        // This value is kept when the package lookup fails.
        String versionName = "Not Found";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        String s1 = "PackageName: " + packageName + " \n";
        String s2 = "VersionName: " + versionName + " \n";
        String s3 = "Device: " + device + " \n";
        String s4 = "System Version: " + "Android " + systemVersion + " \n";

        // The leading blank lines leave room above the device block for the user's own text.
        String emailBody = "\n\n\n\n" +
                "-----------------------\n" +
                s1 + s2 + s3 + s4 +
                "-----------------------\n";
        return emailBody;
    }

    /**
     * @param activity Go to google play of current app.
     */
    public static void gotoGooglePlayOfApp(final Activity activity) {
        String url = GooglePlayUtils.getGooglePlayUrlOfApp(activity);
        gotoGooglePlayOfApp(activity, url);
    }

    /**
     * @param activity      Go to google play url.
     * @param googlePlayurl Go to google play with the specified url.
     */
    public static void gotoGooglePlayOfApp(final Activity activity, String googlePlayurl) {
        // An empty or null url is ignored and nothing is opened.
        if (TextUtils.isEmpty(googlePlayurl)) {
            return;
        }

        gotoGooglePlayDirectly(activity, googlePlayurl);
    }

    /**
     * @param context
     * @return Get the google play package url from the current app package name.
     */
    public static String getGooglePlayUrlOfApp(Context context) {
        String packageName = context.getPackageName();
        return getGooglePlayUrlOfApp(packageName);
    }

    /**
     * @param packageName
     * @return Get the google play package url from the specified package name.
     */
    public static String getGooglePlayUrlOfApp(String packageName) {
        String googlePlayUrl = "https://play.google.com/store/apps/details?id=";
        return googlePlayUrl + packageName;
    }

    /**
     * @param context
     * @param url Redirects of the url are followed until a google play url is found,
     *            which is then opened in google play.
     *            If no google play url is found, the url itself is opened.
     */
    public static void gotoGooglePlay(final Context context, final String url) {
        // The handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The redirect result is delivered back on that thread. On MSG_ERROR the
        // original url is opened, not the last redirect.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ERROR:
                        try {
                            Uri contentUrl = Uri.parse(url);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, contentUrl);
                            if (!(context instanceof Activity)) {
                                intentBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intentBrowser);
                        } catch (Exception e) {
                        }
                        break;
                    case MSG_OK:
                        String googlePlayUrl = (String) msg.obj;
                        GooglePlayUtils.gotoGooglePlayDirectly(context, googlePlayUrl);
                        break;
                }
                return true;
            }
        });

        getFinalRedirectUrl(url, handler);
    }

    private static void gotoGooglePlayDirectly(final Context context, String url) {
        try {

            Uri contentUrl = Uri.parse(url);
            Intent intent;

            // The device has installed Google play, then open it directly using google play.
            if (AppUtils.hasInstalledSpecifiedApp(context, GOOGLE_APP_STORE_PACKAGE_NAME)) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(GOOGLE_APP_STORE_PACKAGE_NAME);
                intent.setData(contentUrl);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, contentUrl);
                intent = Intent.createChooser(intent, context.getString(R.string.msg_google_play_view));
            }

            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    private static final int MSG_OK = 0x8547;
    private static final int MSG_ERROR = 0x8548;

    private static void getFinalRedirectUrl(final String url, final Handler handler) {

        if (TextUtils.isEmpty(url)) {
            handler.sendEmptyMessage(MSG_ERROR);
            return;
        }

        // A Play url is passed on without a network request, which also ends the redirect chain.
        if (isGooglePlayUrl(url)) {
            Message message = handler.obtainMessage();
            message.what = MSG_OK;
            message.obj = url;
            handler.sendMessage(message);
            return;
        }

        // Each hop runs its network request on a new thread. Results reach the caller only through
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL urlConnect;
                try {
                    urlConnect = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urlConnect.openConnection();
                    // Redirects are read by hand so that each Location can be checked against the
                    // Play pattern. Only 301 and 302 are followed; any other status opens the
                    // original url. A relative Location is resolved against this hop's url; a
                    // missing one ends in MSG_ERROR.
                    connection.setInstanceFollowRedirects(false);
                    int statusCode = connection.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                            statusCode == HttpURLConnection.HTTP_MOVED_PERM) {
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        getFinalRedirectUrl(location == null ? null : new URL(urlConnect, location).toString(), handler);
                    } else {
                        connection.disconnect();
                        handler.sendEmptyMessage(MSG_ERROR);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(MSG_ERROR);
                }
            }
        }).start();
    }

    private static boolean isGooglePlayUrl(String url) {
        // This is a substring match anywhere in the url, including its query.
        return !TextUtils.isEmpty(url) && url.contains(GOOGLE_PLAY_PATTERN);
    }

}
