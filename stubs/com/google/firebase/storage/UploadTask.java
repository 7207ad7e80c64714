// Stand-in for Firebase Storage (not served here): an upload to a storage reference. The file's
// bytes go into the in-memory bucket; a file that can't be read fails the upload.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageException error) {
        super(error);
    }

    UploadTask(FirebaseStorage.StoredObject stored) {
        this(stored, new TaskCompletionSource<>());
    }

    private UploadTask(FirebaseStorage.StoredObject stored, TaskCompletionSource<TaskSnapshot> source) {
        super(source.getTask());
        source.setResult(new TaskSnapshot(stored.bytes.length, stored.bytes.length, stored.metadata()));
    }

    /** The state of an upload: bytes sent of the total, and the stored object's metadata. */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, long totalByteCount, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
