/*
 * Callbacks for a failed load and for a ready resource, each returning a boolean.
 */
package app.request;

import app.imagetarget.h_2;

import i4.a_2;

import k4.r_2;

public interface ResourceListener<R> {
    boolean onLoadFailed(r_2 error, Object model, h_2<R> target, boolean firstResource);

    boolean onResourceReady(R resource, Object model, h_2<R> target, a_2 dataSource, boolean firstResource);
}
