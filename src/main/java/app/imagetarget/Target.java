/*
 * Contract between a request and whatever receives its output. Size is reported through a
 * callback, and the request is stored on the target and read back from it. Load stages and
 * lifecycle events arrive as callbacks.
 */
package app.imagetarget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import lifecycle.LifecycleListener;

import app.request.Request;

import transition.Transition;

public interface Target<Resource> extends LifecycleListener {
    void getSize(@NonNull SizeReadyCallback cb);

    void removeCallback(@NonNull SizeReadyCallback cb);

    void setRequest(Request request);

    Request getRequest();

    void onLoadCleared(Drawable placeholder);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(Resource resource, Transition<? super Resource> transition);
}
