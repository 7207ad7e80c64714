// Stand-in for Firebase Storage (not served here): the metadata of a stored object.
package com.google.firebase.storage;

public class StorageMetadata {
    private final long updatedTimeMillis;

    StorageMetadata(long updatedTimeMillis) {
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /** The stand-in keeps no object versions: no generation is known. */
    public String getGeneration() {
        return null;
    }

    /** The stand-in keeps no object contents: no hash is known. */
    public String getMd5Hash() {
        return null;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
