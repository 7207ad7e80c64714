// Stand-in for a listener type of the Google Mobile Ads SDK's internals (shrunk name; not served
// here) that the shrinker put on app.audio.player.BackupHelper; no ad ever calls it.
package com.google.android.gms.internal.ads;

public interface ja0 {
    void zza();
}
