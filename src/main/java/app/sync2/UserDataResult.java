package app.sync2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserDataResult {
    public final int code;
    public final String message;

    public UserDataResult(int code, String message, int defaultsMask) {
        // The message argument is not used: bit 2 of the mask selects an empty message, otherwise none is set.
        String resolvedMessage = (defaultsMask & 2) != 0 ? "" : null;
        this.code = code;
        this.message = resolvedMessage;
    }

    /**
     * Keeps the given message. A null third argument selects this overload, because an int cannot
     * be null.
     */
    public UserDataResult(int code, String message, DefaultConstructorMarker marker) {
        this.code = code;
        this.message = message;
    }

}
