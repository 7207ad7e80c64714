package androidx.lifecycle;

/**
 * Six callbacks, each taking the k_2 owner; extends j_2.
 */
public interface d_2 extends j_2 {
    void d(k_2 owner);

    void e(k_2 owner);

    void g(k_2 owner);

    void l(k_2 owner);

    void m(k_2 owner);

    void v(k_2 owner);
}
