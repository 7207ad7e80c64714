/*
 * Shows placeholder, error and loaded images in an ImageView, and keeps an animated result running
 * only while its owner is started. Every change of the shown resource goes through updateResource,
 * which calls the subclass's setResource. It then remembers the resource when it implements
 * Animatable, so onStart and onStop can start and stop it later. Placeholder and error drawables
 * are set on the view directly and never become the animatable.
 */
package app.imagetarget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    @Nullable
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Clearing the resource first drops the old animatable reference, so onStart cannot
        // restart an image that is no longer shown.
        updateResource(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        updateResource(null);
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        sizeDeterminer.clearCallbacksAndListener();
        if (animatable != null) {
            // updateResource(null) only drops the reference without stopping it, so a running
            // animation is stopped here first.
            animatable.stop();
        }
        updateResource(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
            updateResource(resource);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    public abstract void setResource(@Nullable Z resource);

    public final void updateResource(@Nullable Z resource) {
        setResource(resource);
        // A Bitmap never implements Animatable, so for bitmap targets animatable always ends up
        // null.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }
}
