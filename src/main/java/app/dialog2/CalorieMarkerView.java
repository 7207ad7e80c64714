package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import java.text.DecimalFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class CalorieMarkerView extends b8.h_2 {
   public final TextView contentText;

   public CalorieMarkerView(Context context, int layoutResource) {
      super(context, layoutResource);
      this.contentText = findViewById(R.ViewIds.tvContent);
   }

   @Override
   public void b(c8.n_2 e, e8.d_2 highlight) {
      // Locale.ENGLISH keeps '.' as the decimal separator. "#0.#" shows at most one decimal, so
      // 12.34 gives 12.3 and 5.0 gives 5.
      DecimalFormat format = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
      format.applyPattern("#0.#");

      // Entries of type c8.j_2 always display 0.
      if (e instanceof c8.j_2) {
         this.contentText.setText(format.format(0.0F));
      } else {
         this.contentText.setText(format.format(e.a()));
      }

      super.b(e, highlight);
   }

   @Override
   public m8.e_2 getOffset() {
      // Centres the marker horizontally over the point and lifts its bottom edge above the point
      // by the offset.
      int halfWidth = -(this.getWidth() / 2);
      int halfHeight = -this.getHeight();
      float offsetY = m8.i_2.d(10.0F); // 10dp margin
      return new m8.e_2(halfWidth, halfHeight - offsetY);
   }
}
