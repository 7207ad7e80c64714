/*
 * Stand-in for the crash-report JSON transform of the crash-reporting SDK (shrunk name tc.b_2; the
 * SDK is not served here): the reader interface and the shared encoder that the app's classes name.
 */
package tc;

import android.util.JsonReader;

import java.io.IOException;

public final class b_2 {

    public static final ad.a_2 a = new ad.a_2() {
    };

    /**
     * Reads one object of a report from the reader.
     */
    public interface a_2 {
        Object parse(JsonReader jsonReader) throws IOException;
    }
}
