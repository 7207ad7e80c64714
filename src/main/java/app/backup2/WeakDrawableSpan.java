/*
 * Image span that draws its drawable centered on the middle of the text rather than sitting on the
 * baseline, and reports font metrics so a taller image grows the line evenly above and below. draw
 * keeps the drawable in a weak cache, while getSize fetches it directly each time.
 */
package app.backup2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class WeakDrawableSpan extends ImageSpan {

    /**
     * Cleared by the garbage collector once nothing else holds the drawable; draw then fetches and
     * caches it again.
     */
    public WeakReference<Drawable> cachedDrawable;

    public WeakDrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // keep a weak reference of the drawable so it is not fetched again on every draw
        Drawable drawable = (cachedDrawable != null) ? cachedDrawable.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            cachedDrawable = new WeakReference<>(drawable);
        }

        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text center is y + descent - (descent - ascent) / 2, then half the drawable height is
        // subtracted; e.g. y 100, ascent -40, descent 10 and height 20 give 100 + 10 - 25 - 10 =
        // 75, so the image spans 75 to 95 around center 85.
        int translateY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt p_fm = paint.getFontMetricsInt();
            int fontHeight = p_fm.descent - p_fm.ascent;
            int drHeight = rect.bottom - rect.top;
            // e.g. ascent -40 and descent 10 give fontHeight 50 and centerY -15; a 20 px drawable
            // then sets ascent and top to -25 and descent and bottom to -5.
            int centerY = p_fm.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is rect.right, which equals the drawable width when its bounds start at 0.
        return rect.right;
    }
}
