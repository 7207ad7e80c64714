package app.base.helper

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads a picture from a url or path with Glide; the caller puts it into its view.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, url: String?): RequestBuilder<Drawable> = Glide.with(context).load(url)
}
