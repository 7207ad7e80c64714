// Stand-in for an object of the ads SDK's internals (shrunk name; not served here) that the app
// only creates and keeps.
package com.google.android.gms.internal.ads;

public final class z31 {
}
