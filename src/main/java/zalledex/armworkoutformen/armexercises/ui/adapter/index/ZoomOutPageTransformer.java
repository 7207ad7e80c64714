/*
 * Scales ViewPager pages between 0.9 and 1.0 by how far they sit from the centre, and nudges side
 * pages slightly toward it.
 */
package zalledex.armworkoutformen.armexercises.ui.adapter.index;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public void transformPage(View view, float f) {
        // Pages fully off either side stay at 0.9 scale.
        if (f < -1) {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else if (f <= 1) {
            // Inside the -1 to 1 band the scale rises linearly to 1.0 at the centre. At f = 0.5,
            // abs is 0.05, the scale is 0.95 and translationX is -1.9, twice the scale.
            float abs = (1 - Math.abs(f)) * 0.100000024f;
            float f2 = 0.9f + abs;
            view.setScaleX(f2);
            if (f > 0) {
                view.setTranslationX((float) (-((double) (f2 * ((float) 2)))));
            } else if (f < 0) {
                view.setTranslationX((float) (((double) (f2 * ((float) 2))) * 1.0d));
            }
            view.setScaleY(0.9f + abs);
        } else {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        }
    }
}
