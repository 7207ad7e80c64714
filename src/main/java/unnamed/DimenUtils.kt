package unnamed

/** Pixel helpers of the screens. */
object DimenUtils {
    /** A pixel size rounded to whole pixels. */
    @JvmStatic
    fun toPixelInt(px: Float): Int = Math.round(px)

    /** A pixel size as whole pixels. */
    @JvmStatic
    fun toIntPx(px: Float): Int = Math.round(px)

    /** dp in pixels of this screen. */
    @JvmStatic
    fun dp(dp: Int): Float = RtlUtils.dpToPx(dp)

    @JvmStatic
    fun dpInt(dp: Int): Int = Math.round(dp(dp))
}
