/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; an unlimited channel.
 */
package nj;

import bj.l_2;

public class j_2<E> extends a_2<E> {
    public j_2(l_2<Object, Object> onUndeliveredElement) {
        super(Integer.MAX_VALUE, 1, onUndeliveredElement);
    }
}
