/*
 * Draws a drawable scaled to fill its padded area, cropping the overflow, with the right edge
 * aligned and the image centered vertically. The scale type is set to MATRIX so that the view uses
 * the computed matrix. The matrix is recomputed after every frame change and every new drawable,
 * so the fit follows both layout and image changes. Drawables with no intrinsic size, and views
 * with no space inside their padding, leave the current matrix as it is.
 */
package zalledex.armworkoutformen.armexercises.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

class SplashBgView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs, 0) {
    private val imageMatrix = Matrix()

    init {
        // Without MATRIX, ImageView ignores setImageMatrix and uses its own scaling.
        this.scaleType = ImageView.ScaleType.MATRIX

    }

    // Scales the drawable to cover the view, aligned to the right and centered vertically
    fun updateImageMatrix() {
        val drawable = this.drawable
        if (drawable != null) {
            val iw = drawable.intrinsicWidth
            val ih = drawable.intrinsicHeight
            // Drawables such as plain colors report -1 here and are left unscaled.
            if (iw > 0 && ih > 0) {
                val viewW = width - paddingLeft - paddingRight
                val viewH = height - paddingTop - paddingBottom
                if (viewW > 0 && viewH > 0) {
                    // The larger ratio makes the image cover both dimensions; for example, a
                    // 1000x1000 image in a 1080x1920 area scales by 1.92 to 1920x1920 and is
                    // shifted x by -840 and y by 0, cropping the left side.
                    val scale = max(viewW / iw.toFloat(), viewH / ih.toFloat())
                    imageMatrix.reset()
                    imageMatrix.setScale(scale, scale)
                    val scaledW = iw * scale
                    val scaledH = ih * scale
                    imageMatrix.postTranslate(
                        Math.round(viewW - scaledW).toFloat(),
                        Math.round((viewH - scaledH) * 0.5f).toFloat()
                    )
                    setImageMatrix(imageMatrix)
                }
            }
        }
    }

    /**
     * Recomputes after super so that width and height already reflect the new frame.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val frame = super.setFrame(l, t, r, b)
        updateImageMatrix()
        return frame
    }

    /**
     * During super construction this can run before imageMatrix is assigned, but the view then has
     * zero size, so updateImageMatrix returns before using the matrix.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateImageMatrix()
    }
}
