/*
 * Chart marker that shows the highlighted entry's Y value in a text view and places itself centred
 * above the touched point.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class CalorieMarkerView extends MarkerView {
   public final TextView contentText;

   public CalorieMarkerView(Context context, int layoutResource) {
      super(context, layoutResource);
      this.contentText = findViewById(R.id.tvContent);
   }

   @Override
   public void refreshContent(Entry e, Highlight highlight) {
      // Locale.ENGLISH with "#0.#" gives a period separator and at most one decimal digit, so
      // 12.34 shows as "12.3" and 5.0 as "5".
      DecimalFormat format = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
      format.applyPattern("#0.#");

      // Entries of type CandleEntry always display 0.
      if (e instanceof CandleEntry) {
         this.contentText.setText(format.format(0.0F));
      } else {
         this.contentText.setText(format.format(e.getY()));
      }

      // MarkerView's own refresh measures and lays out the view, so it runs after the text has
      // changed.
      super.refreshContent(e, highlight);
   }

   @Override
   public MPPointF getOffset() {
      // X moves left by half the width to centre the marker, and Y moves up by the full height
      // plus 10dp; for example, 120x60 px at 3x density gives (-60, -90).
      int halfWidth = -(this.getWidth() / 2);
      int halfHeight = -this.getHeight();
      float offsetY = Utils.convertDpToPixel(10.0F); // 10dp margin
      return new MPPointF(halfWidth, halfHeight - offsetY);
   }
}
