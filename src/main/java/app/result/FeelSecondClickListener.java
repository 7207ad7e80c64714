/*
 * Click handler for the second of three feel options. It stores index 1 in the adapter's
 * defaultFeelIndex, lets the adapter reset all three icons and labels, then marks only the second
 * option with its selected drawable and a white label. The first and third feel listeners share
 * that field with indices 0 and 2, so the most recent click sets the stored choice.
 */
package app.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

/**
 * Selects the second feel option.
 */
public final class FeelSecondClickListener implements View.OnClickListener {
   public final ResultAdapter adapter;
   public final ImageView feel1Image;
   public final ImageView feel2Image;
   public final ImageView feel3Image;
   public final TextView feel1Text;
   public final TextView feel2Text;
   public final TextView feel3Text;

   public FeelSecondClickListener(ResultAdapter adapter, ImageView feel1Image, ImageView feel2Image,
                            ImageView feel3Image, TextView feel1Text, TextView feel2Text, TextView feel3Text) {
      this.adapter = adapter;
      this.feel1Image = feel1Image;
      this.feel2Image = feel2Image;
      this.feel3Image = feel3Image;
      this.feel1Text = feel1Text;
      this.feel2Text = feel2Text;
      this.feel3Text = feel3Text;
   }

   @Override
   public final void onClick(View v) {
      adapter.defaultFeelIndex = 1;
      adapter.resetFeelViews(feel1Image, feel2Image, feel3Image, feel1Text, feel2Text, feel3Text);
      // Set after resetFeelViews so the highlight is the last change to these views; running the
      // reset afterwards would get the last word over the second option's look.
      feel2Image.setImageResource(R.drawable.icon_exefin_feel02_b);
      feel2Text.setTextColor(ResourcesCompat.getColor(adapter.mContext.getResources(), R.color.white, null));
   }
}
