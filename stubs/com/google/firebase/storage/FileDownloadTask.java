// Stand-in for Firebase Storage (not served here): a download from a storage reference into a
// local file, from the in-memory bucket; a path that holds nothing fails with object-not-found.
package com.google.firebase.storage;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(StorageException error) {
        super(error);
    }

    FileDownloadTask(long byteCount) {
        this(byteCount, new TaskCompletionSource<>());
    }

    private FileDownloadTask(long byteCount, TaskCompletionSource<TaskSnapshot> source) {
        super(source.getTask());
        source.setResult(new TaskSnapshot(byteCount, byteCount));
    }

    /** The state of a download: bytes received of the total. */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
