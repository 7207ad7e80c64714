/*
 * Holds an adapter and a listener in untyped fields. The no-argument constructor fills them with
 * an empty AtomicReference and an empty ArrayMap; the other constructor stores a custom-event
 * adapter and an ad listener.
 */
package app.registry;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.util.concurrent.atomic.AtomicReference;

import ads.AdListener;
import androidx.collection.ArrayMap;
import mediation.MediationAdapter;

public class MediationEventForwarder implements MediationAdapter {
    public final Object listener;
    public final Object adapter;

    public MediationEventForwarder() {
        this.adapter = new AtomicReference<>();
        this.listener = new ArrayMap<>();
    }

    public MediationEventForwarder(CustomEventAdapter adapter, AdListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

}
