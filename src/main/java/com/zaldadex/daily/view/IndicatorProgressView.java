/*
 * Draws a progress card: the current value with its unit and today's date above a rounded bar,
 * then the start and end values with units and two labels below it. recalculate() sets up the
 * paints and adds up the height of those rows into contentHeight. It also turns start, end and
 * current into progressRatio and progressWidth. onMeasure runs it after taking the width, and each
 * value setter runs it before posting a redraw. onDraw then moves a running baselineY down the
 * same rows, relying on the paint sizes and fonts recalculate left behind.
 */
package com.zaldadex.daily.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DateFormatUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.calendar.week.PaddingProvider;
import app.calendar.week.PositionXProvider;
import app.paint.AntiAliasPaintFactory;
import app.paint.DensityProvider;

public final class IndicatorProgressView extends View {

    /**
     * Unwrapped by the private getters below, which cast each stored value to Paint or Number.
     */
    public final Lazy density;

    public final Lazy topValuePaint;
    public final Lazy bottomTextPaint;
    public final Lazy datePaint;
    public final Lazy unitPaint;
    public final Lazy startEndValuePaint;
    public final Lazy progressPaint;
    public final Lazy progressBgPaint;
    public final Lazy progressCirclePaint;
    public final Lazy bgPaint;
    public final Lazy padding;
    public final Lazy positionX;

    public String endLabel;
    public String startLabel;
    public String viewBackGroundColor;
    public String unitText;

    // 可自定义属性
    public float barHeight;
    public final int valueFontResId;
    public final boolean boldValueFont;
    public final int labelFontResId;

    // 数据
    public float start;
    public float end;
    public float current;

    public float progressRatio;
    public float progressWidth;
    public int viewWidth;
    public float baselineY;   // 当前可用 baseline
    public float contentHeight; // 本 View 计算出的内容高度（不含外部 padding）

    public IndicatorProgressView(Context context) {
        this(context, null, 0, 6);
    }

    public IndicatorProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    /**
     * Bit 2 of i discards attrs and bit 4 forces defStyle to 0: the one-argument constructor
     * passes 6 and so drops both, the two-argument one passes 4 and keeps attrs.
     */
    public IndicatorProgressView(final Context context, AttributeSet attrs, int defStyle, int i) {
        super(context, (i & 2) != 0 ? null : attrs, (i & 4) != 0 ? 0 : defStyle);
        // attrs is also cleared locally because obtainStyledAttributes below reads this variable,
        // not the value passed to super.
        if ((i & 2) != 0) {
            attrs = null;
        }

        density = LazyKt.lazy(new DensityProvider(context));
        this.topValuePaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.bottomTextPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.datePaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.unitPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.startEndValuePaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.progressPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.progressBgPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.progressCirclePaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.bgPaint = LazyKt.lazy(AntiAliasPaintFactory.INSTANCE);
        this.padding = LazyKt.lazy(new PaddingProvider(this));
        this.positionX = LazyKt.lazy(new PositionXProvider(this));
        // Both label defaults are replaced unconditionally by the attribute reads below, whose
        // fallbacks are Starting and End.
        this.endLabel = "Min";
        this.startLabel = "Max";
        this.viewBackGroundColor = "";
        this.unitText = "kg";
        // start stays 0f, so a fresh view spans 0 to 100.
        this.end = 100f;

        // Indices 0–5 are positions in R.styleable.IndicatorProgressView, so they must
        // follow that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorProgressView);
        // Defaults to 7dp; with density 2, dpToPx gives 14.5px.
        barHeight = ta.getDimension(3, dpToPx(7));
        String string = ta.getString(4);
        if (string == null) string = "Starting";
        startLabel = string;
        String value = ta.getString(2);
        endLabel = value == null ? "End" : value;
        // -1 marks a missing font; recalculate only applies a font when its id is above 0.
        valueFontResId = ta.getResourceId(1, -1);
        boldValueFont = ta.getBoolean(0, false);
        labelFontResId = ta.getResourceId(5, -1);
        // recycle releases the TypedArray, so every attribute must be read before this line.
        ta.recycle();

        // Software rendering is needed for the knob's shadow layer, which hardware rendering on
        // older Android versions only draws for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 禁用硬件加速
        getProgressCirclePaint().setShadowLayer(
                dpToPx(6),
                dpToPx(3),
                dpToPx(3),
                ContextCompat.getColor(context, R.color.weight_indicator_progress_circle_shadow_color)
        );
        getProgressCirclePaint().setColor(ContextCompat.getColor(context, R.color.weight_indicator_progress_circle_color));
        getProgressCirclePaint().setStyle(Paint.Style.FILL);
    }

    // 供懒加载初始化类访问的辅助方法
    public static final float paddingOf(IndicatorProgressView view) {
        return view.getPadding();
    }

    /**
     * Same formula as dpToPx, reachable as a static.
     */
    public static final float dpToPxOf(IndicatorProgressView view, float dp) {
        return dp * view.getDensity() + 0.5F;
    }

    private final Paint getBgPaint() {
        return (Paint) bgPaint.getValue();
    }

    private final Paint getBottomTextPaint() {
        return (Paint) bottomTextPaint.getValue();
    }

    private final Paint getDatePaint() {
        return (Paint) datePaint.getValue();
    }

    private final float getDensity() {
        return ((Number) density.getValue()).floatValue();
    }

    private final float getPadding() {
        return ((Number) padding.getValue()).floatValue();
    }

    private final float getPositionX() {
        return ((Number) positionX.getValue()).floatValue();
    }

    private final Paint getProgressBgPaint() {
        return (Paint) progressBgPaint.getValue();
    }

    private final Paint getProgressCirclePaint() {
        return (Paint) progressCirclePaint.getValue();
    }

    private final Paint getProgressPaint() {
        return (Paint) progressPaint.getValue();
    }

    private final Paint getStartEndValuePaint() {
        return (Paint) startEndValuePaint.getValue();
    }

    private final Paint getTopValuePaint() {
        return (Paint) topValuePaint.getValue();
    }

    private final Paint getUnitPaint() {
        return (Paint) unitPaint.getValue();
    }

    /**
     * Must run before onDraw, since it sets the text sizes and fonts onDraw measures with and the
     * height onMeasure reports.
     */
    public final void recalculate() {
        baselineY = 0f;

        // ---------- top text ----------
        getTopValuePaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_digital_color));
        getTopValuePaint().setTextSize(dpToPx(22));
        // The value font is applied only for a positive resource id, in bold when boldValueFont is
        // set; otherwise the paint keeps whatever typeface it had.
        if (valueFontResId > 0) {
            if (boldValueFont) {
                getTopValuePaint().setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), valueFontResId), Typeface.BOLD));
            } else {
                getTopValuePaint().setTypeface(ResourcesCompat.getFont(getContext(), valueFontResId));
            }
        }
        getTopValuePaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getTopValuePaint().setDither(true);

        getUnitPaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_top_unit_color));
        getUnitPaint().setTextSize(dpToPx(14));
        if (labelFontResId > 0) {
            getUnitPaint().setTypeface(ResourcesCompat.getFont(getContext(), labelFontResId));
        }

        getDatePaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_date_color));
        getDatePaint().setTextSize(dpToPx(14));
        if (labelFontResId > 0) {
            getDatePaint().setTypeface(ResourcesCompat.getFont(getContext(), labelFontResId));
        }

        // ---------- bottom label ----------
        getBottomTextPaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_text_color));
        getBottomTextPaint().setTextSize(dpToPx(14));
        if (labelFontResId > 0) {
            getBottomTextPaint().setTypeface(ResourcesCompat.getFont(getContext(), labelFontResId));
        }

        // ---------- start end label ----------
        getStartEndValuePaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_digital_color));
        getStartEndValuePaint().setTextSize(dpToPx(16));
        if (valueFontResId > 0) {
            if (boldValueFont) {
                getStartEndValuePaint().setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), valueFontResId), Typeface.BOLD));
            } else {
                getStartEndValuePaint().setTypeface(ResourcesCompat.getFont(getContext(), valueFontResId));
            }
        }

        // ---------- 初始化 contentHeight：逐项累加（每一项用自身 fontSpacing 保证不裁切） ----------
        contentHeight = 0f;

        // 顶部数字 + 单位（使用 topValuePaint 的 fontSpacing）
        float cur = contentHeight;
        cur += getTopValuePaint().getFontSpacing();   // 顶部数字占位
        contentHeight = cur;

        // 日期文本（使用 datePaint 的 fontSpacing） + 间距
        cur = contentHeight + dpToPx(15) + getDatePaint().getFontSpacing();
        // Rows are stacked in draw order, but the 15dp gap that onDraw places after the date is
        // counted here before it, which leaves the total unchanged.
        contentHeight = cur;

        // 进度条（固定 barHeight）
        cur = contentHeight + dpToPx(5) + barHeight;
        contentHeight = cur;

        // configLabel（start/end 值）的 baseline 所需高度 (fontSpacing + descent)
        cur = contentHeight + getStartEndValuePaint().getFontSpacing() + getStartEndValuePaint().descent();
        contentHeight = cur;

        // startEndLabel（startLabel / endLabel）占位
        cur = contentHeight + getBottomTextPaint().getFontSpacing() + getBottomTextPaint().descent();
        // The final descent extends contentHeight below the last baseline so the bottom labels'
        // descenders fit inside the measured height.
        contentHeight = cur;

        // Ratio of current along the range, in either direction. When end exceeds start, start 50,
        // end 100 and current 75 give 0.5; a value below start gives 0 and above end gives 1.
        float progress;
        float max = end;
        float min = start;
        if (max - min > 0) {
            if (current >= min) {
                if (current > max) {
                    progress = 1;
                } else {
                    progress = (current - min) / (max - min);
                }
            } else {
                progress = 0;
            }
        } else {
            // A falling range measures from start down to end: start 80, end 60 and current 70
            // give (80-70)/(80-60) = 0.5; above start gives 0, below end gives 1.
            if (min - max > 0) {
                if (current <= min) {
                    if (current < max) {
                        progress = 1;
                    } else {
                        progress = (min - current) / (min - max);
                    }
                } else {
                    progress = 0;
                }
            } else {
                // start equal to end leaves no span to divide by, so the bar is drawn full.
                progress = 1;
            }
        }
        progressRatio = progress;
        // The bar spans the width minus padding on both sides: width 1000, padding 40 and ratio
        // 0.5 give 460. viewWidth is whatever onMeasure last stored.
        progressWidth = (float) (viewWidth - (getPadding() * 2)) * progressRatio;
    }

    /**
     * Adds 0.5 without rounding to an integer, so each result is half a pixel more than dp times
     * density.
     */
    public final float dpToPx(float dp) {
        return (dp * getDensity()) + 0.5f;
    }

    public final float getCurrent() {
        return current;
    }

    public final float getEnd() {
        return end;
    }

    public final float getStart() {
        return start;
    }

    public final String getUnitText() {
        return unitText;
    }

    /**
     * A null or empty colour is replaced by transparent #00000000 and stored, so onDraw's
     * Color.parseColor never receives null; a malformed string makes parseColor throw.
     */
    public final String getViewBackGroundColor() {
        String str = viewBackGroundColor;
        if (str == null || Intrinsics.areEqual(str, "")) {
            str = "#00000000";
            viewBackGroundColor = "#00000000";
        }
        return str;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getBgPaint().setColor(Color.parseColor(getViewBackGroundColor()));
        // The background covers only the content height, not any extra height the parent lays out.
        canvas.drawRect(0.0f, 0.0f, (float) viewWidth, contentHeight, getBgPaint());

        // 动态计算当前数值展示位置
        float currentW = getTopValuePaint().measureText(String.valueOf(current));
        float unitW = getUnitPaint().measureText(unitText);
        float spaceW = dpToPx(5);
        // The value row is the value text, a 5dp gap and the unit; String.valueOf prints a float
        // such as 72.5 or 70.0.
        float totalW = currentW + unitW + spaceW;
        float progressW = progressWidth;
        float width = (float) totalW / 2f;
        // Clamps the centre of the value row to between half its width and the track width minus
        // half its width, so it stays over the track. With a 920 track and a row 200 wide, a bar
        // end of 40 becomes 100 and 900 becomes 820.
        progressW = progressW - width < 0 ? width : progressW;
        progressW = progressW + width > viewWidth - (getPadding() * 2) ? viewWidth - getPadding() * 2 - width : progressW;

        // -------------------- 内容按顺序绘制 --------------------

        baselineY = getTopValuePaint().getFontSpacing();

        // 当前数值 (动态)
        canvas.drawText(String.valueOf(current), getPositionX() + progressW - (totalW / 2), baselineY, getTopValuePaint());

        // 单位（动态）
        getUnitPaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_top_unit_color));
        // The top unit colour set just above is needed because the lower unit text switches this
        // paint to the bottom colour later in each draw.
        getUnitPaint().setTextAlign(Paint.Align.LEFT);
        canvas.drawText(unitText, getPositionX() + progressW - (totalW / 2) + currentW + spaceW, baselineY, getUnitPaint());

        // 日期（动态）
        baselineY = baselineY + getDatePaint().getFontSpacing();
        // Today's date is centred on the same clamped position as the value row.
        String date = DateFormatUtils.formatDate(System.currentTimeMillis());
        canvas.drawText(date, getPositionX() + progressW - (getDatePaint().measureText(date) / 2), baselineY, getDatePaint());

        // 进度条底（固定）
        baselineY = baselineY + dpToPx(15);
        getProgressBgPaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_progress_empty_color));
        getProgressBgPaint().setStyle(Paint.Style.FILL);
        getProgressBgPaint().setStrokeCap(Paint.Cap.ROUND);
        // The track always runs the full inner width, from positionX to the right padding edge,
        // and a corner radius of barHeight/2 turns both ends into semicircles.
        RectF progressBgRect = new RectF(getPositionX(), baselineY, (float) viewWidth - getPadding(), baselineY + barHeight);
        float cap = barHeight / 2;
        canvas.drawRoundRect(progressBgRect, cap, cap, getProgressBgPaint());

        // 进度条（动态数值驱动）
        getProgressPaint().setStyle(Paint.Style.FILL);
        getProgressPaint().setStrokeCap(Paint.Cap.ROUND);
        // Unlike the value text, the fill uses the unclamped progressWidth, so it ends exactly at
        // the ratio.
        RectF progressRect = new RectF(getPositionX(), baselineY, getPositionX() + progressWidth, baselineY + barHeight);
        // The gradient is rebuilt each draw to span just the filled part, so the whole colour ramp
        // shows at any progress.
        getProgressPaint().setShader(new LinearGradient(
                progressRect.left,
                progressRect.top,
                progressRect.right,
                progressRect.top,
                ContextCompat.getColor(getContext(), R.color.weight_indicator_progress_start_color),
                ContextCompat.getColor(getContext(), R.color.weight_indicator_progress_end_color),
                Shader.TileMode.CLAMP
        ));
        float cap2 = barHeight / 2;
        // After the fill, a knob of radius 8dp, with the shadow set in the constructor, is drawn
        // at the fill's right end and vertical centre.
        canvas.drawRoundRect(progressRect, cap2, cap2, getProgressPaint());

        // 进度条小圆（固定样式）
        canvas.drawCircle(progressRect.right, progressRect.centerY(), dpToPx(8), getProgressCirclePaint());

        // 配置标签（固定）
        baselineY = baselineY + barHeight + dpToPx(5);
        baselineY = baselineY + getStartEndValuePaint().getFontSpacing();

        getStartEndValuePaint().setTextAlign(Paint.Align.LEFT);
        // The start value is left-aligned at positionX, with its unit drawn 5dp after its measured
        // width.
        canvas.drawText(String.valueOf(start), getPositionX(), baselineY, getStartEndValuePaint());
        float startW = getStartEndValuePaint().measureText(String.valueOf(start));

        // start单位
        getUnitPaint().setColor(ContextCompat.getColor(getContext(), R.color.weight_indicator_bottom_unit_color));
        getUnitPaint().setTextAlign(Paint.Align.LEFT);
        getStartEndValuePaint().setTextAlign(Paint.Align.LEFT);
        canvas.drawText(unitText, getPositionX() + startW + spaceW, baselineY, getUnitPaint());

        // end单位
        getStartEndValuePaint().setTextAlign(Paint.Align.RIGHT);
        // With right alignment x is each string's right edge: the unit ends at the inner right
        // edge, and the end value ends one unit width plus 5dp before it.
        getUnitPaint().setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(unitText, (float) viewWidth - getPadding(), baselineY, getUnitPaint());

        // end值
        float endW = getUnitPaint().measureText(unitText);
        canvas.drawText(String.valueOf(end), (float) viewWidth - getPadding() - endW - spaceW, baselineY, getStartEndValuePaint());
        // Advances past the value row's descent and the bottom label's spacing, matching the two
        // terms recalculate adds.
        baselineY = baselineY + getStartEndValuePaint().descent();
        baselineY = baselineY + getBottomTextPaint().getFontSpacing();

        // 底部文字
        getBottomTextPaint().setTextAlign(Paint.Align.LEFT);
        // startLabel sits under the start value on the left, and endLabel under the end value on
        // the right.
        canvas.drawText(startLabel, getPositionX(), baselineY, getBottomTextPaint());
        getBottomTextPaint().setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(endLabel, (float) viewWidth - getPadding(), baselineY, getBottomTextPaint());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the measured width is 0, the width from the last layout is used instead.
        viewWidth = getMeasuredWidth();
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }

        recalculate();
        // The height spec is ignored in favour of contentHeight, truncated and raised by 1 so no
        // fraction is cut: 187.6 becomes 188.
        setMeasuredDimension(viewWidth, (int) contentHeight + 1);
    }

    public final void setCurrent(float progress) {
        synchronized (this) {
            // Written as !(x >= 0), so NaN is rejected along with negatives; 0 is allowed.
            if (!(progress >= 0.0f)) {
                throw new IllegalArgumentException("progress not less than 0".toString());
            }
            current = progress;
            recalculate();
            // postInvalidate can be called from any thread; the lock on this makes the value and
            // its recalculation change together.
            postInvalidate();
        }
    }

    public final synchronized void setEnd(float f) {
        if (!(f >= 0.0f)) {
            throw new IllegalArgumentException("progress not less than 0".toString());
        }
        end = f;
        recalculate();
        postInvalidate();
    }

    public final void setStart(float progress) {
        synchronized (this) {
            if (!(progress >= 0.0f)) {
                throw new IllegalArgumentException("progress not less than 0".toString());
            }
            start = progress;
            recalculate();
            postInvalidate();
        }
    }

    /**
     * Changes the unit without a range check and redraws, since the unit width moves the value
     * row.
     */
    public final void setUnitText(String unitText) {
        this.unitText = unitText;
        recalculate();
        postInvalidate();
    }

    /**
     * Only stores the colour; it shows on the next draw, which this setter does not request.
     */
    public final void setViewBackGroundColor(String str) {
        viewBackGroundColor = str;
    }
}
