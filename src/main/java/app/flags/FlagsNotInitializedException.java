/*
 * Checked exception for flags read before setup, with either a fixed default message or a message
 * from the caller.
 */
package app.flags;

public final class FlagsNotInitializedException extends Exception {
    public FlagsNotInitializedException() {
        super("Flags were accessed before initialized.");
    }

    // The code is not stored
    public FlagsNotInitializedException(int code, String message) {
        super(message);
    }
}
