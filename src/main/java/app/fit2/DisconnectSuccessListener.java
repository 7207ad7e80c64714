/*
 * Success callback for the sign-out task started by refreshStatus: reports code 2 to the manager's
 * silent handler, then posts it to resultEvent, which that handler does not do itself.
 */
package app.fit2;

public final class DisconnectSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final GoogleFitManager manager;

    @Override
    public void onSuccess(Object object) {
        manager.onSilentDisconnectResult(2);
        GoogleFitManager.resultEvent.postValue(2);
    }

    public DisconnectSuccessListener(GoogleFitManager manager) {
        this.manager = manager;
    }
}
