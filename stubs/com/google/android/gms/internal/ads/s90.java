/*
 * Stand-in for a shrunk Google Mobile Ads SDK type (not served here): something that writes itself
 * into the SDK's JSON network log.
 */
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface s90 {
    void b(JsonWriter jsonWriter) throws IOException;
}
