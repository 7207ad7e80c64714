// Stand-in for Firebase Storage (not served here): the base of its upload and download tasks.
// The in-memory bucket answers at once, so each task is done when it is made, with its snapshot
// or its error; the listeners hear it on the main thread, as Tasks has them; progress listeners
// are never called.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public abstract class StorageTask<S> extends Task<S> {
    private final Task<S> delegate;

    StorageTask(StorageException error) {
        this.delegate = Tasks.forException(error);
    }

    StorageTask(Task<S> delegate) {
        this.delegate = delegate;
    }

    public StorageTask<S> addOnProgressListener(OnProgressListener<? super S> listener) {
        return this;
    }

    @Override
    public boolean isComplete() {
        return delegate.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public S getResult() {
        return delegate.getResult();
    }

    @Override
    public <X extends Throwable> S getResult(Class<X> exceptionType) throws X {
        return delegate.getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return delegate.getException();
    }

    @Override
    public StorageTask<S> addOnSuccessListener(OnSuccessListener<? super S> listener) {
        delegate.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<S> addOnSuccessListener(Executor executor, OnSuccessListener<? super S> listener) {
        delegate.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<S> addOnSuccessListener(Activity activity, OnSuccessListener<? super S> listener) {
        delegate.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<S> addOnFailureListener(OnFailureListener listener) {
        delegate.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<S> addOnFailureListener(Executor executor, OnFailureListener listener) {
        delegate.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<S> addOnFailureListener(Activity activity, OnFailureListener listener) {
        delegate.addOnFailureListener(activity, listener);
        return this;
    }
}
