// Stand-in for Firebase Storage (not served here): hears the progress of a storage task.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
