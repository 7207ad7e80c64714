/*
 * Stand-in for a shrunk kotlinx.coroutines channel class (internal to the library, so Kotlin code
 * outside it cannot name it) that the shrinker merged into app.tts.AppUtils; the base of the channels: its capacity, overflow rule and undelivered-element handler.
 */
package nj;

import bj.l_2;

public abstract class a_2<E> implements e_2<E> {
    public final int capacity;
    public final int overflow;
    public final l_2<Object, Object> onUndeliveredElement;

    protected a_2(int capacity, int overflow, l_2<Object, Object> onUndeliveredElement) {
        this.capacity = capacity;
        this.overflow = overflow;
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
