/*
 * Stand-in for Google App Indexing (it needs Google Play services, which these machines lack):
 * AppIndexApi.start and end record the action on the client, in place of telling Google's services.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {

    /** The API that a GoogleApiClient is built with. */
    public static final Object API = new Object();

    public static class AppIndexApi {

        public static void start(GoogleApiClient client, Action action) {
            client.getStartedActions().add(action);
        }

        public static void end(GoogleApiClient client, Action action) {
            client.getStartedActions().remove(action);
        }
    }
}
