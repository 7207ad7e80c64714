// Stand-in for a listener type of the ads SDK's internals (shrunk name w60; not served here) that
// an el1 callback is handed; g is its one event, which the stand-in ignores.
package com.google.android.gms.internal.ads;

public class w60 {
    public void g() {
    }
}
