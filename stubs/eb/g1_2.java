// Stand-in for the holder of the ads SDK's flag registry (shrunk name g1_2; not served here).
package eb;

public final class g1_2 {
    public static final f1_2 b = new f1_2();

    private g1_2() {
    }
}
