// Stand-in for a flag group of the ads SDK's internals (shrunk name tb_2; not served here): every
// flag reads as off.
package za;

public final class tb_2 {
    public static final tb_2 w = new tb_2();

    private tb_2() {
    }

    public Flag zza() {
        return Flag.OFF;
    }

    public static final class Flag {
        static final Flag OFF = new Flag();

        public Object zza() {
            return Boolean.FALSE;
        }
    }
}
