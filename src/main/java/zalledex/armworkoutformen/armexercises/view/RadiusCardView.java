/*
 * Card view that clips its drawing to a rounded rectangle with four separately set corner radii
 * read from layout attributes. The constructor zeroes CardView's own radius and swaps in a plain
 * ColorDrawable background, so the corner shape comes from the clip path built in onDraw.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import zalledex.armworkoutformen.armexercises.R;


public class RadiusCardView extends CardView {

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public float topLeftRadius = 1.0f;
    public float topRightRadius = 1.0f;
    public float bottomRightRadius = 1.0f;
    public float bottomLeftRadius = 1.0f;

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialCardViewStyle);
        setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        // Each radius is in pixels and is 1 when unset.
        topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 1.0f);
        topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 1.0f);
        bottomRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 1.0f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 1.0f);
        typedArray.recycle();
        setBackground(new ColorDrawable());
    }

    /**
     * getDrawingRect includes the scroll offset, so the clip follows the visible area; RectF is
     * the form Path.addRoundRect takes.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF r = getRectF();
        // Path takes an x and a y radius for each corner, clockwise from top-left, so each value
        // appears twice; a top-left of 8 gives an 8 by 8 corner.
        float[] rids = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        path.addRoundRect(r, rids, Path.Direction.CW);
        // The clip is set before super.onDraw, so what that call paints is cut to the rounded
        // shape.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }


}
