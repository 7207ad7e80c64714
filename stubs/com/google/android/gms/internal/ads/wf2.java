/*
 * Stand-in for the empty iterable of the ads SDK's shaded collections (shrunk name wf2; not served
 * here), kept as a static field of app.util.CacheDirs.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class wf2 implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new vf2();
    }
}
