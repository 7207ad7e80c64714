/*
 * Stand-in for the encoder of a reporting library merged into app.data.access.FunctionAdapter
 * (not served here): it writes a value as JSON text, with Gson.
 */
package serialization;

import com.google.gson.Gson;

public final class Codec {
    public static final Encoder ENCODER = new Encoder() {
        private final Gson gson = new Gson();

        @Override
        public String encode(Object value) {
            return gson.toJson(value);
        }
    };

    private Codec() {
    }

    public interface Encoder {
        String encode(Object value);
    }
}
