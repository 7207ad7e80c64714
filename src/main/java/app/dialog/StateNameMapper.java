/*
 * Pairs a consumer that discards every item with a lookup that names steps 1 to 3; any other step
 * yields the text "null", not a null reference.
 */
package app.dialog;

public final class StateNameMapper implements io.reactivex.functions.Consumer {
    @Override
    public void accept(Object o) {
        // Errors are ignored.
    }

    public static final StateNameMapper INSTANCE = new StateNameMapper();

    public StateNameMapper() {
    }

    public static String stateName(int step) {
        if (step == 1) {
            return "INITIALIZE";
        }
        if (step == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (step == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }
}
