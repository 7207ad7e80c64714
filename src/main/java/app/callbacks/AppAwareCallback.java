/*
 * Forwards every key/value pair it receives, either of which may be null, to Analytics.logEvent
 * along with the App passed to the constructor.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import zalledex.armworkoutformen.armexercises.App;

import app.audio.PairCallback;

import analytics.Analytics;

public final class AppAwareCallback implements PairCallback {
    public final App app;
    public AppAwareCallback(App app) {
        this.app = app;
    }

    @Override
    public void onPair(@Nullable String key, @Nullable String value) {
        Analytics.logEvent(app, key, value);
    }
}
