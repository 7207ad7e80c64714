// Stand-in for Firebase Storage (not served here): a path inside a bucket.
package com.google.firebase.storage;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(bucket, path.endsWith("/") ? path + child : path + "/" + child);
    }

    public String getPath() {
        return path;
    }

    public String getBucket() {
        return bucket;
    }

    /** No cloud is reached: the object is never found, so the task fails. */
    public com.google.android.gms.tasks.Task<StorageMetadata> getMetadata() {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("Object does not exist at location: " + path));
    }

    /** No cloud is reached: nothing is stored at the path, so the delete fails with object-not-found. */
    public com.google.android.gms.tasks.Task<Void> delete() {
        return com.google.android.gms.tasks.Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path));
    }

    /** No cloud is reached: nothing is stored at the path, so the read fails with object-not-found. */
    public com.google.android.gms.tasks.Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return com.google.android.gms.tasks.Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + path));
    }

    /** Uploads the file at the uri to this location; no cloud is reached, so the upload fails. */
    public UploadTask putFile(android.net.Uri uri) {
        return new UploadTask(this);
    }

    /** Downloads this location into the file at the uri; no cloud is reached, so the download fails. */
    public FileDownloadTask getFile(android.net.Uri destinationUri) {
        return new FileDownloadTask(this);
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return path.substring(slash + 1);
    }
}
