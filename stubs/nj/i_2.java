/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; a conflated channel.
 */
package nj;

import bj.l_2;

public class i_2<E> extends a_2<E> {
    public i_2(l_2<Object, Object> onUndeliveredElement) {
        super(1, 2, onUndeliveredElement);
    }
}
