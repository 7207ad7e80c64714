package app.fit2;

/**
 * Records a silent disconnect failure, then publishes code 3 on resultEvent.
 */
public final class DisconnectFailureListener implements hb.e_2 {
    public final GoogleFitManager manager;

    @Override
    public final void d(Exception it) {
        manager.onSilentDisconnectResult(3);
        GoogleFitManager.resultEvent.i(3);
    }

    public DisconnectFailureListener(GoogleFitManager manager) {
        this.manager = manager;
    }
}
