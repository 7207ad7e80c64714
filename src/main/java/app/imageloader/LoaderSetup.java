package app.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Makes the image loader (Glide) ready with the application context before a picture is loaded.
 */
public final class LoaderSetup {

    private static LoaderSetup instance;

    private LoaderSetup() {
    }

    public static synchronized LoaderSetup getInstance() {
        if (instance == null) {
            instance = new LoaderSetup();
        }
        return instance;
    }

    /**
     * Glide builds its single instance on the first call; later calls hand back the same one.
     */
    public void init(Context context) {
        Glide.get(context.getApplicationContext());
    }
}
