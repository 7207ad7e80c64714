/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. The SDK's service registry: C.g.c() hands out the settings holder.
 */
package j9;

import m9.f1_2;

public final class s_2 {
    public static final s_2 C = new s_2();
    public final Provider g = new Provider();

    public static final class Provider {
        private final f1_2 settings = new f1_2();

        public Object c() {
            return settings;
        }
    }
}
