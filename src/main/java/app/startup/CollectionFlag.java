/*
 * Carries the collection on/off value that BaseApplication installs as the Analytics callback.
 */
package app.startup;

import analytics.Analytics;

public final class CollectionFlag implements Analytics.Callback {
    public final boolean enabled;

    public CollectionFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
