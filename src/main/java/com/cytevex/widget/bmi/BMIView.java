/*
 * Draws a horizontal BMI scale: six pill-shaped gradient segments separated by gaps, threshold
 * labels under them and, once a positive value is set, a coloured dot with the category name plus
 * a rounded value marker above the bar. setBMIValue rounds the value, picks a category index and
 * requests a new layout and redraw. onMeasure then splits the width into the segment edges held in
 * positions, configures the text paints and computes the height, and onDraw paints from those
 * fields. onDraw therefore depends on a measure pass having run first, because positions,
 * gapWidth, colorRectHeight and the text paint sizes are written only in onMeasure. Colours are
 * kept as strings and parsed with Color.parseColor on each pass, and colour or size fields left
 * empty or zero fall back to defaults in their getters.
 */
package com.cytevex.widget.bmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import java.math.BigDecimal;

import kotlin.Lazy;

import kotlin.LazyKt;

import app.paint.AntiAliasPaintFactory;
import app.paint.AntiAliasPaintProvider;
import app.paint.AntiAliasPaintSource;
import app.paint.BmiColorArrayProvider;
import app.paint.DefaultPaintCreator;
import app.paint.DefaultPaintHolder;
import app.paint.DefaultPaintMaker;
import app.paint.DefaultPaintProvider;
import app.paint.DefaultPaintSource;
import app.paint.DensityProvider;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import permission.guide.UnitConverter;

public final class BMIView extends View
{
    public final Lazy density;
    /**
     * Category names indexed by stateIndex, 0 to 5; the inline English texts are only initial
     * values and the constructor overwrites every one from string resources.
     */
    public final String[] stateLabels;
    public String veryObeseLabel;
    public String veryUnderweightLabel;
    /**
     * Seven boundaries of the six segments: segment i covers bmiThresholds[i] up to
     * bmiThresholds[i+1], so stateIndex also selects the pair used to place the marker.
     */
    public final float[] bmiThresholds;
    /**
     * Texts drawn at the segment boundaries; entry j lines up with bmiThresholds[j].
     */
    public final String[] thresholdLabels;
    public float viewHeight;
    public int viewWidth;
    public float cursorY;
    public float startY;
    public int stateIndex;
    public float colorRectHeight;
    public float gapWidth;
    /**
     * Gradient colours, two per segment (start at 2i, end at 2i+1), so onDraw reads indices up to
     * 11 and the provided array needs at least twelve entries.
     */
    public final Lazy colors;
    public final int segmentCount;
    /**
     * Width of each of the five gaps as a fraction of the view width; the segments share whatever
     * remains.
     */
    public float blankPercent;
    public float colorRectHeightDp;
    /**
     * Left and right x edges of each segment in pixels, stored as pairs at 2i and 2i+1 by
     * onMeasure; positions[11] is the right end of the whole scale.
     */
    public final float[] positions;
    public final Lazy xPaint;
    public final Lazy unitPaint;
    public final Lazy statePaint;
    public final Lazy circlePaint;
    public final Lazy rulerPaint;
    public final Lazy bgPaint;
    public final Lazy renderPaint;
    public final Lazy markerPaint;
    public float bmiValue;
    public String unitTextColor;
    public float unitTextSize;
    public String xCoordinateColor;
    public float xCoordinateSize;
    public float stateTextSize;
    public float rulerWidth;
    public float rulerOffsetHeight;
    public float rulerValueTextSize;
    public String rulerColor;
    public String viewBackGroundColor;
    public String bmiText;
    public int textFontId;

    /**
     * Mask 6 sets both flag bits, so neither the superclass nor the styled-attribute lookup gets
     * an attribute set or a default style attribute.
     */
    public BMIView(final Context context) {
        this(context, null, 0, 6);
    }

    public BMIView(final Context context, final AttributeSet set) {
        // Mask 4 forces the default style attribute to 0 while still passing the attribute set
        // through.
        this(context, set, 0, 4);
    }

    public BMIView(final Context context, AttributeSet set, final int defStyleAttr, final int defaultsMask) {
        // bit 2 of the mask drops the attribute set, bit 4 the default style attribute
        super(context, (defaultsMask & 0x2) != 0x0 ? null : set, (defaultsMask & 0x4) != 0x0 ? 0 : defStyleAttr);
        // Nulling the local as well makes obtainStyledAttributes below ignore the attributes in
        // the same way the superclass call did.
        if ((defaultsMask & 0x2) != 0x0) {
            set = null;
        }
        this.density = LazyKt.lazy(new DensityProvider(context));
        this.stateLabels = new String[] { "Severely underweight", "Underweight", "healthy weight", "Overweight", "Moderately obese", "Severely obese" };
        this.veryObeseLabel = "Very severely obese";
        this.veryUnderweightLabel = "Very severely underweight";
        this.bmiThresholds = new float[] { 15.0f, 16.0f, 18.5f, 25.0f, 30.0f, 35.0f, 40.0f };
        this.thresholdLabels = new String[] { "15", "16", "18.5", "25", "30", "35", "40" };
        this.colors = LazyKt.lazy(new BmiColorArrayProvider(this));
        this.segmentCount = 6;
        this.blankPercent = 0.009f;
        this.colorRectHeightDp = 12.0f;
        this.positions = new float[12];
        this.xPaint = LazyKt.lazy(DefaultPaintMaker.INSTANCE);
        this.unitPaint = LazyKt.lazy(DefaultPaintCreator.INSTANCE);
        this.statePaint = LazyKt.lazy(DefaultPaintHolder.INSTANCE);
        this.circlePaint = LazyKt.lazy(AntiAliasPaintProvider.INSTANCE);
        this.rulerPaint = LazyKt.lazy(DefaultPaintSource.INSTANCE);
        this.bgPaint = LazyKt.lazy(DefaultPaintProvider.INSTANCE);
        this.renderPaint = LazyKt.lazy(AntiAliasPaintSource.INSTANCE);
        this.markerPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.unitTextColor = "";
        this.xCoordinateColor = "";
        this.rulerColor = "";
        this.viewBackGroundColor = "";
        this.bmiText = "0";
        this.textFontId = -1;
        // Only index 0 of the styleable is read, as a font resource id; -1 means none, and later
        // code applies a font only when the id is positive.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.BMIView);
        this.textFontId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        final String string = context.getString(R.string.bmi_very_severely_underweight);
        this.veryUnderweightLabel = string;
        final String string2 = context.getString(R.string.bmi_severely_underweight);
        this.stateLabels[0] = string2;
        final String string3 = context.getString(R.string.bmi_underweight);
        this.stateLabels[1] = string3;
        final String string4 = context.getString(R.string.bmi_healthy_weight);
        this.stateLabels[2] = string4;
        final String string5 = context.getString(R.string.bmi_overweight);
        this.stateLabels[3] = string5;
        final String string6 = context.getString(R.string.bmi_moderately_obese);
        this.stateLabels[4] = string6;
        final String string7 = context.getString(R.string.bmi_severely_obese);
        this.stateLabels[5] = string7;
        final String string8 = context.getString(R.string.bmi_very_severely_obese);
        this.veryObeseLabel = string8;
    }

    /**
     * The provider runs once on first call and the Lazy caches its result; every default size in
     * the getters below is a multiple of this factor.
     */
    public final float getDensity() {
        return ((Number)this.density.getValue()).floatValue();
    }

    private final int[] getColors() {
        return (int[])this.colors.getValue();
    }

    private final Paint getXPaint() {
        return (Paint)this.xPaint.getValue();
    }

    private final Paint getUnitPaint() {
        return (Paint)this.unitPaint.getValue();
    }

    private final Paint getStatePaint() {
        return (Paint)this.statePaint.getValue();
    }

    private final Paint getCirclePaint() {
        return (Paint)this.circlePaint.getValue();
    }

    private final Paint getRulerPaint() {
        return (Paint)this.rulerPaint.getValue();
    }

    private final Paint getBgPaint() {
        return (Paint)this.bgPaint.getValue();
    }

    private final Paint getRenderPaint() {
        return (Paint)this.renderPaint.getValue();
    }

    private final Paint getMarkerPaint() {
        return (Paint)this.markerPaint.getValue();
    }

    private final float getRulerWidth() {
        // A zero field counts as unset, so the default of four times the density is stored on
        // first read.
        if (this.rulerWidth == 0.0f) {
            this.rulerWidth = this.getDensity() * 4;
        }
        return this.rulerWidth;
    }

    /** As setBMIValue(float) (the legacy calendar page's form). */
    public final void setBMIValue(final double value) {
        setBMIValue((float) value);
    }

    /**
     * Rounds to one decimal, stores both the float and its text, then derives stateIndex. new
     * BigDecimal(float) takes the exact binary value, so 22.46f becomes 22.5 and bmiText becomes
     * "22.5".
     */
    public final void setBMIValue(final float value) {
        final BigDecimal bigDecimal = new BigDecimal(value);
        int index = 1;
        // Scale 1 with mode 4 (ROUND_HALF_UP) keeps one decimal; toString then yields text such as
        // "18.5", or "0.0" for zero.
        final BigDecimal setScale = bigDecimal.setScale(1, 4);
        this.bmiValue = setScale.floatValue();
        final String string = setScale.toString();
        this.bmiText = string;
        final float bmiValue = this.bmiValue;
        final float[] bmiThresholds = this.bmiThresholds;
        // index starts at 1 and only changes outside [16, 18.5): below 16 gives 0, so values under
        // 15 land in segment 0 too, and 35 or more gives 5, including values above 40. For 22.5
        // the checks stop at < 25 and index becomes 2.
        if (bmiValue < bmiThresholds[1]) {
            index = 0;
        }
        else if (!(bmiValue < bmiThresholds[2])) {
            if (bmiValue < bmiThresholds[3]) {
                index = 2;
            }
            else if (bmiValue < bmiThresholds[4]) {
                index = 3;
            }
            else if (bmiValue < bmiThresholds[5]) {
                index = 4;
            }
            else {
                index = 5;
            }
        }
        this.stateIndex = index;
        // A new layout is needed because onMeasure adds the category row only when bmiValue is
        // positive, so going from 0 to a value changes the height.
        this.requestLayout();
        this.postInvalidate();
    }

    public final float getBMIValue() {
        return this.bmiValue;
    }

    public final float getBlankPercent() {
        return this.blankPercent;
    }

    public final void setBlankPercent(final float blankPercent) {
        this.blankPercent = blankPercent;
    }

    public final float getColorRectHeightDp() {
        return this.colorRectHeightDp;
    }

    public final void setColorRectHeightDp(final float colorRectHeightDp) {
        this.colorRectHeightDp = colorRectHeightDp;
    }

    public final int getTextFontId() {
        return this.textFontId;
    }

    public final void setTextFontId(final int textFontId) {
        this.textFontId = textFontId;
    }

    /**
     * A null or empty colour falls back to a default that is written back to the field; any other
     * text goes straight to Color.parseColor in onMeasure or onDraw, which throws
     * IllegalArgumentException for text it cannot parse.
     */
    public final String getUnitTextColor() {
        final String unitTextColor = this.unitTextColor;
        if (unitTextColor == null || unitTextColor.equals("")) {
            this.unitTextColor = "#796145";
        }
        return this.unitTextColor;
    }

    public final void setUnitTextColor(final String unitTextColor) {
        this.unitTextColor = unitTextColor;
    }

    public final float getUnitTextSize() {
        // A size of 0 is treated as unset: the getter stores density × 16 and returns it, so
        // setUnitTextSize(0) restores the default on the next read; the other size getters follow
        // the same rule with their own multiples.
        if (this.unitTextSize == 0.0f) {
            this.unitTextSize = this.getDensity() * 16;
        }
        return this.unitTextSize;
    }

    public final void setUnitTextSize(final float unitTextSize) {
        this.unitTextSize = unitTextSize;
    }

    public final String getXCoordinateColor() {
        final String xCoordinateColor = this.xCoordinateColor;
        if (xCoordinateColor == null || xCoordinateColor.equals("")) {
            this.xCoordinateColor = "#8D9AA9";
        }
        return this.xCoordinateColor;
    }

    public final void setXCoordinateColor(final String xCoordinateColor) {
        this.xCoordinateColor = xCoordinateColor;
    }

    public final float getXCoordinateSize() {
        if (this.xCoordinateSize == 0.0f) {
            this.xCoordinateSize = this.getDensity() * 12;
        }
        return this.xCoordinateSize;
    }

    public final void setXCoordinateSize(final float xCoordinateSize) {
        this.xCoordinateSize = xCoordinateSize;
    }

    public final float getStateTextSize() {
        if (this.stateTextSize == 0.0f) {
            this.stateTextSize = this.getDensity() * 14;
        }
        return this.stateTextSize;
    }

    public final void setStateTextSize(final float stateTextSize) {
        this.stateTextSize = stateTextSize;
    }

    public final float getRulerOffsetHeight() {
        if (this.rulerOffsetHeight == 0.0f) {
            this.rulerOffsetHeight = this.getDensity() * 2;
        }
        return this.rulerOffsetHeight;
    }

    public final void setRulerOffsetHeight(final float rulerOffsetHeight) {
        this.rulerOffsetHeight = rulerOffsetHeight;
    }

    public final float getRulerValueTextSize() {
        if (this.rulerValueTextSize == 0.0f) {
            this.rulerValueTextSize = this.getDensity() * 16;
        }
        return this.rulerValueTextSize;
    }

    public final void setRulerValueTextSize(final float rulerValueTextSize) {
        this.rulerValueTextSize = rulerValueTextSize;
    }

    public final String getRulerColor() {
        final String rulerColor = this.rulerColor;
        if (rulerColor == null || rulerColor.equals("")) {
            this.rulerColor = "#3B3B3B";
        }
        return this.rulerColor;
    }

    public final void setRulerColor(final String rulerColor) {
        this.rulerColor = rulerColor;
    }

    public final String getViewBackGroundColor() {
        final String viewBackGroundColor = this.viewBackGroundColor;
        if (viewBackGroundColor == null || viewBackGroundColor.equals("")) {
            this.viewBackGroundColor = "#00000000";
        }
        return this.viewBackGroundColor;
    }

    public final void setViewBackGroundColor(final String viewBackGroundColor) {
        this.viewBackGroundColor = viewBackGroundColor;
    }

    /**
     * Paints the background, the colour bar, the threshold labels and, for a positive value, the
     * category row, moving cursorY down the view; the value marker is drawn last in the band above
     * the bar, after cursorY is reset to 0. Every x position and the bar height come from
     * onMeasure.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.getBgPaint().setColor(Color.parseColor(this.getViewBackGroundColor()));
        canvas.drawRect(0.0f, 0.0f, this.viewWidth, this.viewHeight, this.getBgPaint());
        this.cursorY = this.startY;
        // The bar starts dpToPx(26) from the top, the same band onMeasure counts first in
        // viewHeight, which leaves room for the marker (18 high plus a 2 pointer) above it.
        this.cursorY = UnitConverter.dpToPx((View)this, 26.0f);
        int count;
        int i = count = 0;
        // count and i advance together, so segment i is drawn between positions[2i] and
        // positions[2i+1].
        while (count < this.segmentCount) {
            this.getRenderPaint().setStyle(Paint.Style.FILL);
            // The solid colour is set, but the gradient shader set just after supplies the fill,
            // running from colors[2i] to colors[2i+1] across the segment's width.
            this.getRenderPaint().setColor(this.getColors()[i]);
            final float[] positions = this.positions;
            final int start = i * 2;
            final RectF rectF = new RectF(positions[start], this.cursorY, positions[start + 1], this.cursorY + this.colorRectHeight);
            final int startColor = this.getColors()[start];
            final int endColor = this.getColors()[start + 1];
            this.getRenderPaint().setShader((Shader)new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.top, startColor, endColor, Shader.TileMode.CLAMP));
            // A corner radius of half the height turns each segment into a pill with fully round
            // ends.
            canvas.drawRoundRect(rectF, rectF.height() / 2.0f, rectF.height() / 2.0f, this.getRenderPaint());
            ++i;
            ++count;
        }
        this.cursorY += this.colorRectHeight;
        // The labels' baseline sits one font spacing plus dpToPx(8) below the bar, the same two
        // amounts onMeasure adds to viewHeight after the bar.
        this.cursorY += this.getXPaint().getFontSpacing() + UnitConverter.dpToPx((View)this, 8.0f);
        // Label j marks the boundary at the left of segment j: the first is left-aligned at x 0
        // and the others are centred in the gap before their segment. With width 1080 and the
        // default 0.009, gapWidth is 9.72 and "16" is centred at 86.12 − 4.86 = 81.26.
        for (int j = 0; j < this.segmentCount; ++j) {
            if (j == 0) {
                this.getXPaint().setTextAlign(Paint.Align.LEFT);
                canvas.drawText(this.thresholdLabels[j], this.positions[j * 2], this.cursorY, this.getXPaint());
            }
            else {
                this.getXPaint().setTextAlign(Paint.Align.CENTER);
                canvas.drawText(this.thresholdLabels[j], this.positions[j * 2] - this.gapWidth / 2, this.cursorY, this.getXPaint());
            }
        }
        // The seventh label has no segment of its own, so it is right-aligned at the right edge of
        // the last segment.
        this.getXPaint().setTextAlign(Paint.Align.RIGHT);
        final String[] thresholdLabels = this.thresholdLabels;
        final float[] segmentPositions = this.positions;
        canvas.drawText(thresholdLabels[thresholdLabels.length - 1], segmentPositions[segmentPositions.length - 1], this.cursorY, this.getXPaint());
        this.cursorY += this.getXPaint().descent() + UnitConverter.dpToPx((View)this, 15.0f);
        // The category row and the marker are drawn only for a positive value, matching the height
        // onMeasure adds under the same condition; the default 0 shows only the bare scale.
        if (this.bmiValue > 0.0f) {
            this.getCirclePaint().setStyle(Paint.Style.FILL);
            // The dot's radius is half of the state font spacing minus its descent, and its centre
            // sits half a font spacing plus one descent below cursorY.
            final float radius = (this.getStatePaint().getFontSpacing() - this.getStatePaint().descent()) / 2.0f;
            final float centerY = this.getStatePaint().getFontSpacing() / 2 + (this.getStatePaint().descent() + this.cursorY);
            final float diameter = 2.0f * radius;
            // The dot reuses the gradient pair of the current segment, colors[2·stateIndex] and
            // the entry after it.
            this.getCirclePaint().setShader((Shader)new LinearGradient(0.0f, centerY, diameter, centerY, this.getColors()[this.stateIndex * 2], this.getColors()[this.stateIndex * 2 + 1], Shader.TileMode.CLAMP));
            // Its centre x equals its radius, so the dot touches the left edge of the view.
            canvas.drawCircle(radius, centerY, radius, this.getCirclePaint());
            // cursorY becomes the baseline of the category text, one font spacing further down.
            this.cursorY += this.getStatePaint().getFontSpacing();
            this.getStatePaint().setColor(ContextCompat.getColor(this.getContext(), R.color.bmi_health_text_color));
            if (this.bmiValue != 0.0f) {
                final float bmiValue = this.bmiValue;
                // The outer texts depend on the raw value, not on stateIndex: values below 15 and
                // above 40 get their own labels, while exactly 15 or 40 use the segment labels at
                // index 0 and 5. The text starts dpToPx(5) right of the dot.
                if (bmiValue < 15) {
                    canvas.drawText(this.veryUnderweightLabel, diameter + UnitConverter.dpToPx((View)this, 5.0f), this.cursorY, this.getStatePaint());
                }
                else if (bmiValue > 40) {
                    canvas.drawText(this.veryObeseLabel, diameter + UnitConverter.dpToPx((View)this, 5.0f), this.cursorY, this.getStatePaint());
                }
                else {
                    canvas.drawText(this.stateLabels[this.stateIndex], diameter + UnitConverter.dpToPx((View)this, 5.0f), this.cursorY, this.getStatePaint());
                }
            }
            // The marker is drawn in the band at the top of the view, so y restarts at 0; cursorY
            // is not read again in this pass.
            this.cursorY = 0.0f;
            this.getMarkerPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            this.getMarkerPaint().setDither(true);
            this.getMarkerPaint().setTextSize(this.getStateTextSize());
            // The marker paint's font is applied here rather than in onMeasure, again only for a
            // positive resource id.
            if (this.textFontId > 0) {
                this.getMarkerPaint().setTypeface(ResourcesCompat.getFont(this.getContext(), this.textFontId));
            }
            this.getMarkerPaint().setColor(Color.parseColor("#58606B"));
            final float currentValue = this.bmiValue;
            final float[] bmiThresholds = this.bmiThresholds;
            // x position of the value on the scale, interpolated within its segment
            float markerX;
            // Below 15 the marker goes to x 0 and above 40 to viewWidth; otherwise stateIndex
            // picks the segment whose two thresholds match its two edges.
            if (currentValue < bmiThresholds[0]) {
                markerX = 0.0f;
            }
            else if (currentValue > bmiThresholds[bmiThresholds.length - 1]) {
                markerX = this.viewWidth;
            }
            else {
                final int stateIndex = this.stateIndex;
                final float lower = bmiThresholds[stateIndex];
                final float upper = bmiThresholds[stateIndex + 1];
                final float segmentStart = this.positions[stateIndex * 2];
                // With width 1080, a value of 22.5 in segment 2 (18.5 to 25, x 210.44 to 477.84)
                // gives 210.44 + 267.4 × 4/6.5 ≈ 375.0.
                markerX = (this.positions[stateIndex * 2 + 1] - segmentStart) * ((currentValue - lower) / (upper - lower)) + segmentStart;
            }
            final float markerHeight = UnitConverter.dpToPx((View)this, 18.0f);
            final float cornerRadius = markerHeight / 2.0f;
            final float arrowWidth = UnitConverter.dpToPx((View)this, 4.0f);
            final float textWidth = this.getMarkerPaint().measureText(this.bmiText);
            // The body between the round ends is dpToPx(5) narrower than the text, so with two
            // radii of dpToPx(9) the label is textWidth plus dpToPx(13) wide, leaving 6.5 on each
            // side of the centred text.
            final float bodyWidth = textWidth - UnitConverter.dpToPx((View)this, 5.0f);
            final float markerWidth = cornerRadius + bodyWidth + cornerRadius;
            final float arrowHalf = arrowWidth / 2.0f;
            final float arrowBottom = markerHeight + arrowHalf;
            final float halfWidth = markerWidth / 2.0f;
            // The label is centred on markerX and then clamped. A left edge before positions[0],
            // which is 0, moves to 0, and one that would run past positions[11] is pulled back so
            // the right end touches it. The right clamp runs last and wins if the label is wider
            // than the scale.
            float markerLeft = markerX - halfWidth;
            if (markerLeft < this.positions[0]) {
                markerLeft = 0.0f;
            }
            if (markerLeft > this.positions[11] - markerWidth) {
                markerLeft = this.positions[11] - markerWidth;
            }
            // rounded label with a small pointer at its bottom centre
            final float diameterHeight = cornerRadius * 2.0f;
            final RectF rectF2 = new RectF(markerLeft, 0.0f, markerLeft + diameterHeight, diameterHeight);
            final Path path = new Path();
            // arcTo angles start at 3 o'clock and grow clockwise on screen, so starting at 270 and
            // sweeping −180 traces the left half of the left circle from top to bottom. Passing
            // false joins each arc to the previous point with a line.
            path.arcTo(rectF2, 270.0f, -180.0f, false);
            // The pointer sits at the label's centre, so once the label has been clamped it is no
            // longer above markerX.
            final float pointerX = halfWidth + markerLeft;
            // The pointer is a triangle arrowWidth wide on the bottom edge, reaching arrowHalf
            // below it.
            path.lineTo(pointerX - arrowHalf, diameterHeight);
            path.lineTo(pointerX, diameterHeight + arrowHalf);
            path.lineTo(pointerX + arrowHalf, diameterHeight);
            final float leftCenterX = markerLeft + cornerRadius;
            final float rightCenterX = bodyWidth + leftCenterX;
            path.lineTo(rightCenterX, diameterHeight);
            // Sweeping −180 from 90 traces the right half of the right circle from bottom to top;
            // the line that follows, back to the left circle's top, completes the outline.
            path.arcTo(new RectF(rightCenterX - cornerRadius, 0.0f, rightCenterX + cornerRadius, diameterHeight), 90.0f, -180.0f, false);
            path.lineTo(leftCenterX, 0.0f);
            canvas.drawPath(path, this.getMarkerPaint());
            final Paint.FontMetricsInt fontMetricsInt = this.getMarkerPaint().getFontMetricsInt();
            // textBottom reduces to markerHeight minus descent, so the baseline (textBottom +
            // ascent)/2 − ascent equals (markerHeight − descent − ascent)/2. That puts the middle
            // of the ascent-to-descent box at markerHeight/2, the vertical centre of the body.
            final float textBottom = arrowBottom - arrowHalf - fontMetricsInt.descent;
            final float ascent = fontMetricsInt.ascent;
            this.getMarkerPaint().setColor(Color.parseColor("#FFFFFF"));
            // Horizontally the value text is centred on pointerX.
            canvas.drawText(this.bmiText, pointerX - textWidth / 2.0f, (textBottom + ascent) / 2.0f - ascent, this.getMarkerPaint());
        }
    }

    /**
     * Computes the segment edges and bar height used by onDraw, configures the text paints and
     * reports a height stacked from the same amounts onDraw walks through. The height spec never
     * limits the result, since the height always comes from the content.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getMeasuredWidth();
        // getMeasuredWidth can be 0; the width from a previous layout is used then, and if that is
        // 0 too every segment edge collapses to 0.
        if (this.viewWidth == 0) {
            this.viewWidth = this.getWidth();
        }
        final float blankPercent = this.blankPercent;
        // share of each segment in the width left after the five gaps
        final float[] segmentShares = { 0.074074075f, 0.11111111f, 0.25925925f, 0.18518518f, 0.18518518f, 0.18518518f };
        final float[] segmentFractions = new float[segmentShares.length];
        // The six shares sum to 1, so scaling them by 1 − 5·blankPercent and adding five gaps of
        // blankPercent fills the width exactly. With width 1080 and 0.009 the factor is 0.955, the
        // first segment is 80 × 0.955 = 76.4 and each gap is 9.72.
        for (int i = 0; i < 6; ++i) {
            segmentFractions[i] = segmentShares[i] * (1 - blankPercent * 5);
        }
        final float[] segmentWidths = new float[segmentFractions.length];
        for (int j = 0; j < segmentFractions.length; ++j) {
            segmentWidths[j] = this.viewWidth * segmentFractions[j];
        }
        this.colorRectHeight = UnitConverter.dpToPx((View)this, this.colorRectHeightDp);
        this.gapWidth = this.viewWidth * blankPercent;
        float left = 0.0f;
        int k = 0;
        // Edges go left to right with a gap added after each segment; the gap after the last is
        // never used, so positions[11] lands at viewWidth (1031.4 + 48.6 = 1080 in the example),
        // up to float rounding.
        while (k < 6) {
            this.positions[k * 2] = left;
            this.positions[k * 2 + 1] = left + segmentWidths[k];
            left += segmentWidths[k] + this.gapWidth;
            ++k;
        }
        // cursorY is reset here and only becomes nonzero if the ruler text needs more room than
        // the top band.
        this.cursorY = 0.0f;
        // The paints are set up on every measure pass, so colour, size or font changes made
        // through the setters take effect after the next layout; onDraw relies on the x and state
        // paints being prepared here.
        this.getUnitPaint().setAntiAlias(true);
        this.getUnitPaint().setColor(Color.parseColor(this.getUnitTextColor()));
        this.getUnitPaint().setTextSize(this.getUnitTextSize());
        this.getXPaint().setAntiAlias(true);
        this.getXPaint().setColor(Color.parseColor(this.getXCoordinateColor()));
        this.getXPaint().setTextSize(this.getXCoordinateSize());
        if (this.textFontId > 0) {
            this.getXPaint().setTypeface(ResourcesCompat.getFont(this.getContext(), this.textFontId));
        }
        this.getStatePaint().setAntiAlias(true);
        this.getStatePaint().setTextSize(this.getStateTextSize());
        if (this.textFontId > 0) {
            this.getStatePaint().setTypeface(ResourcesCompat.getFont(this.getContext(), this.textFontId));
        }
        this.getRulerPaint().setAntiAlias(true);
        this.getRulerPaint().setTypeface(Typeface.DEFAULT_BOLD);
        this.getRulerPaint().setColor(Color.parseColor(this.getRulerColor()));
        this.getRulerPaint().setTextSize(this.getRulerValueTextSize());
        // The height stacks the same pieces onDraw uses: the top band of dpToPx(26), the bar,
        // dpToPx(8) and one label font spacing.
        this.viewHeight = UnitConverter.dpToPx((View)this, 26.0f);
        final float unitBottom = this.viewHeight + this.getUnitPaint().descent();
        this.viewHeight += this.colorRectHeight;
        this.viewHeight += UnitConverter.dpToPx((View)this, 8.0f);
        this.viewHeight += this.getXPaint().getFontSpacing();
        // The category row adds dpToPx(20), the label descent, and the state font spacing and
        // descent, but only once a value has been set.
        if (this.bmiValue > 0.0f) {
            final float descent = this.getXPaint().descent();
            final float stateHeight = this.getStatePaint().descent() + (this.getStatePaint().getFontSpacing() + descent);
            this.viewHeight = UnitConverter.dpToPx((View)this, 20.0f) + stateHeight + this.viewHeight;
        }
        // The ruler text height is its offset plus its font spacing, since the two descents
        // cancel. When that exceeds the top band plus the unit text descent, the difference is
        // added to the height and kept in startY.
        final float rulerHeight = this.getRulerOffsetHeight() + this.getRulerPaint().descent() + this.getRulerPaint().getFontSpacing() - this.getRulerPaint().descent();
        if (rulerHeight > unitBottom) {
            this.viewHeight += rulerHeight - unitBottom;
            this.cursorY = rulerHeight - unitBottom;
        }
        this.startY = this.cursorY;
        // The int cast drops the fractional part of the height, so one pixel is added to keep the
        // full content inside the view.
        this.setMeasuredDimension(this.viewWidth, (int)this.viewHeight + 1);
    }
}
