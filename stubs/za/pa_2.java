// Stand-in for a flag group of the ads SDK's internals (shrunk name pa_2; not served here): every
// flag reads as off.
package za;

public final class pa_2 {
    public static final pa_2 w = new pa_2();

    private pa_2() {
    }

    public pa_2 zza() {
        return this;
    }

    public Object w() {
        return Boolean.FALSE;
    }

    public long D() {
        return 0L;
    }
}
