package androidx.lifecycle;

import com.google.android.gms.internal.ads.qk0;

/**
 * One callback taking an owner, an event, a flag and a qk0.
 */
public interface e_2 {
    void a(k_2 owner, f_2.b_2 event, boolean flag, qk0 tracker);
}
