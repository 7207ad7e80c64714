package unnamed;

import android.app.Activity;

import java.io.File;

import kotlin.jvm.functions.Function0;

/** The feedback form's photo folder (cache/feedback), made when first asked for. */
public final class LauncherFactory implements Function0<File> {
    private final Activity activity;

    public LauncherFactory(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public File invoke() {
        File folder = new File(activity.getApplicationContext().getCacheDir(), "feedback");
        folder.mkdirs();
        return folder;
    }
}
