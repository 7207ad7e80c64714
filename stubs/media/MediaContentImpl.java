/*
 * Stand-in for the Google Mobile Ads SDK's media content of a native ad (internal, not served
 * here): it answers through the SDK's remote media object, its delegate. No ad loads, so none is
 * made.
 */
package media;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;

public abstract class MediaContentImpl implements MediaContent {
    public Delegate delegate;

    /** The SDK's remote media object. */
    public interface Delegate {
        boolean hasVideoContent() throws RemoteException;

        float getDuration() throws RemoteException;
    }
}
