/*
 * Keeps type-to-encoder pairs in insertion order and finds the encoder for a class by scanning
 * them, returning the first pair whose type equals or is a supertype of that class, or null when
 * none matches.
 */
package app.registry;

import coding.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {

    public final List<EncoderEntry<?>> entries = new ArrayList<EncoderEntry<?>>();

    @SuppressWarnings("unchecked")
    public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        for (int i = 0, size = entries.size(); i < size; i++) {
            EncoderEntry<?> entry = entries.get(i);
            if (entry.type.isAssignableFrom(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final Encoder<T> encoder;

        public EncoderEntry(Class<T> type, Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
