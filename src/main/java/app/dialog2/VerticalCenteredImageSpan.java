/*
 * Image span that draws its drawable centred vertically between the font's ascent and descent
 * lines instead of resting on the baseline.
 */
package app.dialog2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalCenteredImageSpan extends ImageSpan {
   public VerticalCenteredImageSpan(Drawable drawable) {
      super(drawable);
   }

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Drawable d = this.getDrawable();
      Paint.FontMetricsInt fMI = paint.getFontMetricsInt();
      // This sum is twice the midpoint of the ascent and descent lines. For example, baseline 100,
      // ascent -40 and descent 10 give 170, which halves to 85; a drawable whose bounds bottom is
      // 30 then moves to 70 and spans 70..100.
      int centerY = y + fMI.descent + y + fMI.ascent;
      int translateY = centerY / 2 - d.getBounds().bottom / 2;
      // save and restore keep the translation from affecting later drawing on the same canvas.
      canvas.save();
      canvas.translate(x, translateY);
      d.draw(canvas);
      canvas.restore();
   }
}
