// Stand-in for Google Fit (play-services-fitness, not served here): the app a data source belongs to.
package com.google.android.gms.fitness.data;

public final class Application {
    public static final Application GOOGLE_PLAY_SERVICES = new Application("com.google.android.gms");

    private final String packageName;

    public Application(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
