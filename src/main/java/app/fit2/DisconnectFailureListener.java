/*
 * Failure callback for the sign-out task started by refreshStatus: reports code 3 to the manager's
 * silent handler, then posts it to resultEvent, which that handler does not do itself.
 */
package app.fit2;

public final class DisconnectFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final GoogleFitManager manager;

    @Override
    public final void onFailure(Exception it) {
        manager.onSilentDisconnectResult(3);
        GoogleFitManager.resultEvent.postValue(3);
    }

    public DisconnectFailureListener(GoogleFitManager manager) {
        this.manager = manager;
    }
}
