// Stand-in for Firebase Storage (not served here): an upload to a storage reference. No cloud is
// reached, so each upload fails at once with an error naming its location.
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageReference reference) {
        super(new StorageException(StorageException.ERROR_UNKNOWN, "No storage service is reachable for: " + reference.getPath()));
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
