/*
 * Stand-in for the JSON network log of the Google Mobile Ads SDK (not served here): the lock object
 * b, and f, which writes a header map as a "headers" array of name/value pairs.
 */
package com.google.android.gms.internal.ads;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class t90 {
    public static final Object b = new Object();

    private t90() {
    }

    public static void f(JsonWriter writer, Map<?, ?> headers) throws IOException {
        writer.name("headers").beginArray();
        if (headers != null) {
            for (Map.Entry<?, ?> entry : headers.entrySet()) {
                Object value = entry.getValue();
                Iterable<?> values = value instanceof Iterable ? (Iterable<?>) value : java.util.Collections.singletonList(value);
                for (Object item : values) {
                    writer.beginObject().name("name").value(String.valueOf(entry.getKey()))
                            .name("value").value(String.valueOf(item)).endObject();
                }
            }
        }
        writer.endArray();
    }
}
