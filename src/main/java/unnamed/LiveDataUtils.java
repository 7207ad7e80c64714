package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function1;

/** The feedback form's photo launchers (the latest screen's), and its click helper. */
public final class LiveDataUtils {
    public static ActivityResultLauncher<Uri> pickImageLauncher;
    public static ActivityResultLauncher<Uri> cropImageLauncher;

    private LiveDataUtils() {
    }

    public static void setOnClick(View view, Function1<Object, ?> onClick) {
        view.setOnClickListener(onClick::invoke);
    }
}
