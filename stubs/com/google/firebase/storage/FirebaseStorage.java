// Stand-in for Firebase Storage (not served here): hands out references into one bucket, which
// this process holds in memory in place of the cloud: what is put there can be read back, its
// metadata asked for and deleted, until the process ends.
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage("local-bucket");

    private final String bucket;
    /** The stored objects by path. */
    final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private long lastGeneration;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, bucket, "/");
    }

    /** Stores bytes at path as a new generation of the object. */
    synchronized StoredObject put(String path, byte[] bytes) {
        StoredObject object = new StoredObject(bytes, ++lastGeneration, System.currentTimeMillis());
        objects.put(path, object);
        return object;
    }

    /** One stored object: its bytes, its generation and when it was stored. */
    static final class StoredObject {
        final byte[] bytes;
        final long generation;
        final long updatedTimeMillis;

        StoredObject(byte[] bytes, long generation, long updatedTimeMillis) {
            this.bytes = bytes;
            this.generation = generation;
            this.updatedTimeMillis = updatedTimeMillis;
        }

        StorageMetadata metadata() {
            return new StorageMetadata(updatedTimeMillis, String.valueOf(generation), bytes);
        }
    }
}
