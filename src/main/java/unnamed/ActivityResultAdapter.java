package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

/** Hands an activity result (the picked or taken photo) on to the screen's callback. */
public final class ActivityResultAdapter implements ActivityResultCallback<android.net.Uri> {
    private final Function1<Object, ?> callback;

    public ActivityResultAdapter(Function1<Object, ?> callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(android.net.Uri result) {
        callback.invoke(result);
    }
}
