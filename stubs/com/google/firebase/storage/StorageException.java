// Stand-in for Firebase Storage (not served here): the error a storage task fails with.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /** The error of a path that holds no object. */
    static StorageException notFound(String path) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
