/*
 * Binder that returns the Service passed to its constructor through getService.
 */
package com.zaldadex.pedometer.utils;

import android.app.Service;
import android.os.Binder;

public class LocalBinder<T extends Service> extends Binder {
    private T mSelf;
    public LocalBinder(T service) {
        mSelf = service;
    }

    public T getService() {
        return mSelf;
    }
}
