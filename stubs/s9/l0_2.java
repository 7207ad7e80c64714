/*
 * Stand-in for the coroutine library's marker symbol (shrunk name l0_2; the real class is internal
 * to kotlinx.coroutines), kept as constants of app.tts.AppUtils.
 */
package s9;

public final class l0_2 {
    public final String symbol;
    public final int kind;

    public l0_2(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
