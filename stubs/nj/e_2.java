/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a channel. a_2.CHANNEL_DEFAULT_CAPACITY is the default buffer size.
 */
package nj;

public interface e_2<E> {
    final class a_2 {
        public static final int CHANNEL_DEFAULT_CAPACITY = 64;

        private a_2() {
        }
    }
}
