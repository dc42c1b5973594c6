/*
 * Stand-in for Google Play services' GoogleApiClient: built by its Builder, connected and
 * disconnected with the activity; it keeps the app-indexing actions started through it.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.appindexing.Action;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private boolean connected;
    private final List<Action> startedActions = new ArrayList<Action>();

    private GoogleApiClient() {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public List<Action> getStartedActions() {
        return startedActions;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
