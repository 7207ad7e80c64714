/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a rendezvous channel.
 */
package nj;

import bj.l_2;

public class p_2<E> extends a_2<E> {
    public p_2(l_2<Object, Object> onUndeliveredElement) {
        super(0, 1, onUndeliveredElement);
    }
}
