// Stand-in for Firebase Storage (not served here): the metadata of a stored object.
package com.google.firebase.storage;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StorageMetadata {
    private final long updatedTimeMillis;
    private final String generation;
    private final String md5Hash;

    StorageMetadata(long updatedTimeMillis, String generation, byte[] content) {
        this.updatedTimeMillis = updatedTimeMillis;
        this.generation = generation;
        try {
            this.md5Hash = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(content), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The object's version, a new one at each upload. */
    public String getGeneration() {
        return generation;
    }

    /** The Base64 MD5 hash of the object's content, as the cloud reports it. */
    public String getMd5Hash() {
        return md5Hash;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
