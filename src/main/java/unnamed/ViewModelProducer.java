package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * What a screen's view model lazy asks its activity for: kind 0 the default factory, kind 1 the
 * view model store, kind 2 the default creation extras.
 */
public final class ViewModelProducer implements Function0 {
    private final ComponentActivity activity;
    private final int kind;

    public ViewModelProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return activity.getDefaultViewModelProviderFactory();
        }
        return kind == 1 ? activity.getViewModelStore() : activity.getDefaultViewModelCreationExtras();
    }
}
