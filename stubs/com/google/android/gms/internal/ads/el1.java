// Stand-in for a callback type of the ads SDK's internals (shrunk name el1; not served here) that
// the shrinker put on several app classes: d receives the object it acts on.
package com.google.android.gms.internal.ads;

public interface el1 {
    void d(Object obj);
}
