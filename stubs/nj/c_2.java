/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a buffered channel.
 */
package nj;

import bj.l_2;

public class c_2<E> extends a_2<E> {
    public c_2(int capacity, int overflow, l_2<Object, Object> onUndeliveredElement) {
        super(capacity, overflow, onUndeliveredElement);
    }
}
