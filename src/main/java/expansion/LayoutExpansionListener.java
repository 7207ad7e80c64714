package expansion;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * On each animation frame, the animator's current value is copied into the layout's expansion, so
 * the layout follows the animation.
 */
public class LayoutExpansionListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableLayout layout;

    public LayoutExpansionListener(ExpandableLayout l) {
        this.layout = l;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other value type makes this cast throw
        // ClassCastException.
        this.layout.setExpansion(((Float) animation.getAnimatedValue()).floatValue());
    }
}
