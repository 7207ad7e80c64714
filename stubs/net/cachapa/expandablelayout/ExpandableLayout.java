// Stand-in for net.cachapa:expandablelayout (not served here): a FrameLayout that shows the part of
// its content's height given by the expansion, 0 (collapsed) to 1 (expanded).
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private float expansion;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpansion(float expansion) {
        this.expansion = Math.max(0f, Math.min(1f, expansion));
        setVisibility(this.expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    public void setExpanded(boolean expand, boolean animate) {
        float target = expand ? 1f : 0f;
        if (!animate) {
            setExpansion(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(expansion, target);
        animator.addUpdateListener(new expansion.LayoutExpansionListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
