/*
 * Adapts a StringCallback to a Callback by forwarding each non-null name to onComplete. A null
 * callback turns it into a no-op.
 */
package download;

import app.audio.StringCallback;

import callback.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class FetchCallback implements StringCallback {


    public final Callback callback;


    public FetchCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    public void onString(String name) {

        Intrinsics.checkNotNullParameter(name,"name");

        Callback callback = this.callback;

        if (callback != null) {
            callback.onComplete(name);
        }
    }
}
