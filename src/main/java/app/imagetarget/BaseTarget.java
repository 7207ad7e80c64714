/*
 * Base for targets whose size is fixed at Integer.MIN_VALUE for both width and height. The
 * constructor checks that value with Util.isValidDimensions before storing it, and getSize passes
 * it straight to the callback without waiting for a layout. The request is kept in a plain field
 * that setRequest and getRequest share. Load and lifecycle callbacks get empty bodies, and
 * onLoadCleared and onResourceReady are left for subclasses.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.Request;

import request.SizeReadyListener;

import util.Util;

public abstract class BaseTarget<Z> implements Target<Z> {
    public final int width;
    public final int height;
    @Nullable
    public Request request;

    public BaseTarget() {
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    /**
     * The callback is cast to SizeReadyListener, so a callback of any other type fails here with a
     * ClassCastException.
     */
    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        ((SizeReadyListener)cb).onSizeReady(width, height);
    }


    @Override
    public final void setRequest(@Nullable Request request) {
        this.request = request;
    }

    /**
     * Nothing is kept by getSize, because it answers at once, so there is nothing to remove.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Nullable
    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }
}
