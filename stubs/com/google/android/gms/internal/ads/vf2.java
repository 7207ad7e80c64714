/*
 * Stand-in for the empty iterator of the ads SDK's shaded collections (shrunk name vf2; not served
 * here), kept as a static field of app.util.CacheDirs.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class vf2 implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
