// Stand-in for Firebase Storage (not served here): a path inside the in-memory bucket.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String bucket;
    private final String path;

    StorageReference(FirebaseStorage storage, String bucket, String path) {
        this.storage = storage;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(storage, bucket, path.endsWith("/") ? path + child : path + "/" + child);
    }

    public String getPath() {
        return path;
    }

    public String getBucket() {
        return bucket;
    }

    /** The stored object's metadata; a path that holds nothing fails with object-not-found. */
    public Task<StorageMetadata> getMetadata() {
        FirebaseStorage.StoredObject object = storage.objects.get(path);
        return object != null ? Tasks.forResult(object.metadata()) : Tasks.forException(StorageException.notFound(path));
    }

    /** Deletes the stored object; a path that holds nothing fails with object-not-found. */
    public Task<Void> delete() {
        return storage.objects.remove(path) != null ? Tasks.forResult(null) : Tasks.forException(StorageException.notFound(path));
    }

    /** The stored object's bytes; a path that holds nothing fails with object-not-found. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        FirebaseStorage.StoredObject object = storage.objects.get(path);
        return object != null ? Tasks.forResult(object.bytes.clone()) : Tasks.forException(StorageException.notFound(path));
    }

    /** Stores the content of the file at the uri at this location. */
    public UploadTask putFile(android.net.Uri uri) {
        try {
            return new UploadTask(storage.put(path, Files.readAllBytes(new File(uri.getPath()).toPath())));
        } catch (IOException e) {
            return new UploadTask(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
    }

    /** Writes the stored object into the file at the uri; a path that holds nothing fails with object-not-found. */
    public FileDownloadTask getFile(android.net.Uri destinationUri) {
        FirebaseStorage.StoredObject object = storage.objects.get(path);
        if (object == null) {
            return new FileDownloadTask(StorageException.notFound(path));
        }
        try {
            Files.write(new File(destinationUri.getPath()).toPath(), object.bytes);
            return new FileDownloadTask(object.bytes.length);
        } catch (IOException e) {
            return new FileDownloadTask(new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return path.substring(slash + 1);
    }
}
