/*
 * Stand-in for the error of the maker's ad mediation SDK (not served here): a message and a code.
 */
package common;

public class AdError {
    public final String message;
    public final int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return message;
    }
}
