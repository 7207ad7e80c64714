// Stand-in for the NumberPickerView widget library (cn.carbswang.android:NumberPickerView, not served
// here), under the package the app's code names. A vertical picker: it draws the picked value and
// its neighbours, a drag moves the pick one row at a time, and listeners hear each change.
package com.cytevex.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    /** Turns a displayed value into the text drawn for it. */
    public interface Formatter {
        String format(String value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_ROWS = 3;

    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private Formatter formatter;
    private OnValueChangeListener listener;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, getResources().getDisplayMetrics());
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(16 * sp);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextSize(22 * sp);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs,
                    zalledex.armworkoutformen.armexercises.R.styleable.NumberPickerView);
            CharSequence[] values = a.getTextArray(
                    zalledex.armworkoutformen.armexercises.R.styleable.NumberPickerView_npv_DisplayedValues);
            a.recycle();
            if (values != null) {
                String[] strings = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    strings[i] = values[i].toString();
                }
                updateDisplayedValues(strings);
            }
        }
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** Replaces the values and makes them the whole range, keeping the pick where it still fits. */
    public void updateDisplayedValues(String[] values) {
        displayedValues = values;
        minValue = 0;
        maxValue = values == null ? 0 : Math.max(values.length - 1, 0);
        value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    /** Moves the pick from one value to another; the listener hears it when needRespond is set. */
    public void scrollToValue(int fromValue, int toValue, boolean needRespond) {
        setValue(toValue);
        if (needRespond && fromValue != value && listener != null) {
            listener.onValueChange(this, fromValue, value);
        }
    }

    /** The displayed value of the current pick, before the formatter. */
    public String getContentByCurrValue() {
        return contentAt(value);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setContentNormalTextTypeface(Typeface typeface) {
        normalPaint.setTypeface(typeface);
        invalidate();
    }

    public Typeface getContentNormalTextTypeface() {
        return normalPaint.getTypeface();
    }

    public Typeface getContentSelectedTextTypeface() {
        return selectedPaint.getTypeface();
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    private String contentAt(int v) {
        if (displayedValues != null) {
            int index = v - minValue;
            return index >= 0 && index < displayedValues.length ? displayedValues[index] : null;
        }
        return String.valueOf(v);
    }

    private float rowHeight() {
        return selectedPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (selectedPaint.getTextSize() * 4), widthMeasureSpec);
        int height = resolveSize((int) (rowHeight() * SHOWN_ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float row = rowHeight();
        for (int i = -SHOWN_ROWS / 2 - 1; i <= SHOWN_ROWS / 2 + 1; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            String text = contentAt(v);
            if (text == null) {
                continue;
            }
            if (formatter != null) {
                text = formatter.format(text);
            }
            Paint paint = i == 0 ? selectedPaint : normalPaint;
            float y = centerY + i * row + dragOffset - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                float row = rowHeight();
                while (dragOffset <= -row / 2 && value < maxValue) {
                    step(1);
                    downY -= row;
                    dragOffset += row;
                }
                while (dragOffset >= row / 2 && value > minValue) {
                    step(-1);
                    downY += row;
                    dragOffset -= row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < rowHeight() / 4 && Math.abs(dragOffset) < rowHeight() / 4) {
                    // A tap above or below the middle row picks that neighbour.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    if (fromCenter < -rowHeight() / 2 && value > minValue) {
                        step(-1);
                    } else if (fromCenter > rowHeight() / 2 && value < maxValue) {
                        step(1);
                    }
                    performClick();
                }
                dragOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void step(int delta) {
        int old = value;
        value = Math.max(minValue, Math.min(value + delta, maxValue));
        if (old != value && listener != null) {
            listener.onValueChange(this, old, value);
        }
    }
}
