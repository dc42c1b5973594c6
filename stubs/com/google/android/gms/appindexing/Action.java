/*
 * Stand-in for Google App Indexing's Action: the view action that BaseActivity starts and ends.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.Objects;

public class Action {

    public final String type;
    public final String title;
    public final Uri webUrl;
    public final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    /** Actions with the same fields are the same action, so end() ends what start() began. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) {
            return false;
        }
        Action a = (Action) o;
        return Objects.equals(type, a.type) && Objects.equals(title, a.title)
                && Objects.equals(webUrl, a.webUrl) && Objects.equals(appUri, a.appUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, title, webUrl, appUri);
    }
}
