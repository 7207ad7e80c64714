package com.pelronix.tips.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;

/**
 * Post cover pictures kept in the cache directory, so the detail page can show a picture the list
 * already loaded without fetching it again. A cached file is named after the end of its URL.
 */
public class ImageCache {

    /** The cached file of the picture, or "" when it is not cached. */
    public static String getCachedPath(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(new File(context.getCacheDir(), "tips_images"), name);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    /** A WebView answer made of the file, or null when it can't be read. */
    public static WebResourceResponse createResponse(String path) {
        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime == null ? "image/*" : mime, null, new FileInputStream(path));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }
}
