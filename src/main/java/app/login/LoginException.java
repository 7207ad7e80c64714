/*
 * Checked exception carrying a login failure message, with an optional underlying cause.
 */
package app.login;

public final class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }

    public LoginException(String message, Throwable th) {
        super(message, th);
    }
}
