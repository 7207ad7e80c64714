/*
 * Serves two unrelated roles depending on which constructor fills holder, target and callback, all
 * typed as Object and cast at each use. The single-argument constructor makes holder a FrameValues
 * for updateValues, while the ApiService constructor supplies the ClientIdentity, service and
 * StatusCallback that onResult and onFailure cast to. Calling a path on an instance built by a
 * non-matching constructor ends in a ClassCastException.
 */
package app.animation2;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import app.api.ApiService;
import app.backup.StatusCallback;
import app.client.ClientIdentity;
import app.remote.RemoteResponse;
import app.remote.ResultListener;
import app.remote.TransferResult;
import app.status.StatusCodes;

/**
 * Holds the values used either for frame value updates or for forwarding results to a callback.
 */
public class ResultForwarder implements ResultListener {

    public final Object holder;

    public Object target;

    public Object callback;

    public ResultForwarder(Object listener) {
        holder = new FrameValues<>();
        this.target = null;
        this.target = listener;
    }

    /**
     * Only the two values are written into the shared holder, so the same FrameValues object is
     * overwritten on every call and the target is returned as is.
     */
    public Object updateValues(float startFrame, float endFrame, Object startValue, Object endValue, float startProgress, float endProgress, float progress) {
        FrameValues values = (FrameValues) this.holder;
        values.startValue = startValue;
        values.endValue = endValue;
        return this.target;
    }

    @Override
    public void onResult(Object result) {
        // The response data is paired with the client identity and sent to the service along with
        // the callback.
        TransferResult transferResult = new TransferResult((ClientIdentity) this.holder, ((RemoteResponse) result).data);
        ((ApiService) this.target).transfer(transferResult, (StatusCallback) callback);
    }

    @Override
    public void onFailure(String status) {
        Status connectionResult = StatusCodes.toStatus(status);
        ((StatusCallback) this.callback).onError(connectionResult);
    }

    public ResultForwarder(String holderValue, Bundle bundle, String targetValue) {
        this.holder = holderValue;
        this.callback = bundle;
        this.target = targetValue;
    }

    public ResultForwarder(ApiService apiService, ClientIdentity clientIdentity, StatusCallback callback) {
        this.target = apiService;
        this.holder = clientIdentity;
        this.callback = callback;
    }
}
