/*
 * Builds an ACTION_SEND intent for one picture file or one plain text and starts it inside a
 * system chooser titled with the str_complete_action_using string.
 */
package com.common.saveshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.common.utils.R;

import java.io.File;

/**
 * Opens the system share sheet with a picture file or a text.
 */
public class ShareActivityUtils {

    public static void shareBitmap(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share(activity, intent);
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        share(activity, intent);
    }

    /**
     * Wrapping the intent in createChooser makes the picker appear each time, even when the user
     * has set a default app for ACTION_SEND.
     */
    private static void share(Activity activity, Intent intent) {
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.str_complete_action_using)));
    }
}
