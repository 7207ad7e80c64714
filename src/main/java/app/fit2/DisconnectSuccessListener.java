package app.fit2;

/**
 * Records a silent disconnect success, then publishes code 2 on resultEvent.
 */
public final class DisconnectSuccessListener<TResult> implements hb.f_2 {
    public final GoogleFitManager manager;

    @Override
    public void e(Object object) {
        manager.onSilentDisconnectResult(2);
        GoogleFitManager.resultEvent.i(2);
    }

    public DisconnectSuccessListener(GoogleFitManager manager) {
        this.manager = manager;
    }
}
