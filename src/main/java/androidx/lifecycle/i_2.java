package androidx.lifecycle;

/**
 * One callback receiving a source and an f_2.b_2 event; extends j_2.
 */
public interface i_2 extends j_2 {
    void j(k_2 source, f_2.b_2 event);
}
