/*
 * Bundles the image header parsers, the parser registry, the bitmap pool and the content resolver
 * into one object. The constructor only stores the references it is given, and one DefaultService
 * instance is shared by all loaders through a static field.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import service.DefaultService;

import java.util.List;

import pool.BitmapPool;

public class ImageSourceLoader {
    public final ImageHeaderRegistry parserRegistry;
    public final BitmapPool bitmapPool;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;
    public static final DefaultService DEFAULT_SERVICE = new DefaultService();

    public ImageSourceLoader(List<ImageHeaderParser> list, ImageHeaderRegistry imageHeaderRegistry, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.parserRegistry = imageHeaderRegistry;
        this.bitmapPool = bitmapPool;
        this.resolver = contentResolver;
        this.parsers = list;
    }
}
