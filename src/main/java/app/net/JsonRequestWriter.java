/*
 * Writes a request into a JsonWriter as a params object. It holds firstline with uri and verb,
 * whatever t90.f writes from the header map, and the body as unwrapped Base64 when one is present.
 */
package app.net;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.android.gms.internal.ads.s90;
import com.google.android.gms.internal.ads.t90;

import java.io.IOException;
import java.util.Map;

public final class JsonRequestWriter implements s90 {
    public final Object uri;
    public final Object verb;
    public final Object headers;
    public final Object body;

    public JsonRequestWriter(Object uri, Object verb, Object headers, Object body) {
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public void b(JsonWriter jsonWriter) throws IOException {
        // The stored objects are cast here, so a wrong type fails with ClassCastException only at
        // write time.
        String uriText = (String) uri;
        String verbText = (String) verb;
        Map headerMap = (Map) headers;
        byte[] bodyBytes = (byte[]) body;
        Object obj = t90.b;
        // name() needs an open JSON object, so the caller must already have begun one; only params
        // is closed below.
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject().name("uri").value(uriText).name("verb").value(verbText).endObject();
        t90.f(jsonWriter, headerMap);
        if (bodyBytes != null) {
            jsonWriter.name("body").value(Base64.encodeToString(bodyBytes, Base64.NO_WRAP));
        }
        jsonWriter.endObject();
    }
}
