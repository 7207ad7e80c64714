package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Images of the legacy 30-day screens. */
public class ImageUtils {

    /**
     * Draws the view at width x height into a PNG named fileName in the cache folder that the app's file provider serves, and
     * gives its path; an empty path when the view has no size or the file can't be written.
     */
    public static String saveViewAsImage(Context context, View view, String fileName, int width, int height) {
        if (width <= 0 || height <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The cache folder that the app's file provider serves (device protected storage on N+).
        Context store = Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : context;
        File file = new File(store.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
