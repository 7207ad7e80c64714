/*
 * A height input with three NumberPickerView wheels: a whole-number wheel, a second wheel used
 * only for inches, and a unit wheel offering cm and ft · in. updatePickers rebuilds all wheels
 * from curHeight and curUnit. getCurHeightData reads the wheels back into one height value,
 * converting feet and inches with UnitConverter.feetInchToCm, and stores it in curHeight. The
 * setters only store values, so updatePickers has to run after them for the wheels to change.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.dialog2.DoubleQuoteFormatter;
import app.dialog2.HeightUnitChangeListener;
import app.dialog2.SingleQuoteFormatter;
import app.utils.MathUtils;

import androidx.core.content.res.ResourcesCompat;

import health.HealthPrefs;

import kotlin.ranges.IntRange;

import kotlin.collections.ArraysKt;

import permission.guide.UnitConverter;

import com.google.android.gms.internal.ads.ug_2;
import com.cytevex.widget.picker.NumberPickerView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeightPickerView
        extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public double curHeight = 175.0D;
    public int curUnit;
    public double heightCm = 175.0D;
    /**
     * A Kotlin IntRange includes both ends, so both bounds, 30 and 271, are handed to
     * buildIntegerValues.
     */
    public final IntRange heightRange = new IntRange(30, 271);
    public String[] integerValues;
    public String[] decimalValues;
    public String[] unitValues;

    public View getChildView(@IdRes int id) {
        // A found view is kept in childViews. A missing one is not stored, so later calls search
        // again.
        View view = childViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                childViews.put(id, view);
            }
        }
        return view;
    }

    public Map<Integer, View> childViews = new LinkedHashMap<>();


    public HeightPickerView(Context context) {
        this(context, null, 0, 6);

    }

    public HeightPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    // set bits of mask make the matching arguments fall back to their defaults
    public HeightPickerView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        // Bit 2 of mask drops attrs and bit 4 drops defStyleAttr. The one-argument constructor
        // passes 6 and clears both; the two-argument one passes 4 and clears only defStyleAttr.
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_height_picker, this);
        setGravity(Gravity.CENTER);
        ((NumberPickerView) getChildView(R.id.integerPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.decimalPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.genderPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) getChildView(R.id.integerPicker)).setContentSelectedTextTypeface(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold));
        ((NumberPickerView) getChildView(R.id.decimalPicker)).setContentSelectedTextTypeface(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold));
        ((NumberPickerView) getChildView(R.id.genderPicker)).setContentSelectedTextTypeface(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold));
        // The saved unit is read before updatePickers, because every branch there depends on
        // curUnit.
        this.curUnit = HealthPrefs.getHeightUnit();
        this.updatePickers();
    }

    public final double getCurHeightData() {
        String heightValue;
        int height;
        // In feet mode the whole-number wheel holds feet and the second wheel holds inches; for
        // example, 5 and 9 become feetInchToCm(5, 9). Otherwise only the whole-number wheel's text
        // is parsed, and the hidden second wheel is ignored.
        if (UnitConverter.isFeetUnit(this.curUnit)) {
            heightValue = ((NumberPickerView) getChildView(R.id.integerPicker)).getContentByCurrValue();
            height = Integer.parseInt(heightValue);

            heightValue = ((NumberPickerView) getChildView(R.id.decimalPicker)).getContentByCurrValue();
            double curHeightTmp = UnitConverter.feetInchToCm(height, Integer.parseInt(heightValue));
            this.curHeight = curHeightTmp;
        } else {
            heightValue = ((NumberPickerView) getChildView(R.id.integerPicker)).getContentByCurrValue();
            this.curHeight = Double.parseDouble(heightValue);
        }

        return this.curHeight;
    }

    public final void updatePickers() {
        // heightCm is derived from curHeight and curUnit through UnitConverter.convertHeight, and
        // it decides every selected position below.
        this.heightCm = UnitConverter.convertHeight(this.curHeight, this.curUnit);
        IntRange range = this.heightRange;
        this.integerValues = AppContextHolder.buildIntegerValues(range.getFirst(), range.getLast(), UnitConverter.isCentimeter(this.curUnit));

        // Feet mode shows the second wheel and gives the first wheel a width based on 80 with a
        // single-quote formatter. Other units hide the second wheel and use 100 with no formatter.
        if (UnitConverter.isFeetUnit(this.curUnit)) {
            ViewGroup.LayoutParams layoutParams = ((NumberPickerView) getChildView(R.id.integerPicker)).getLayoutParams();
            Context context = this.getContext();
            layoutParams.width = ug_2.k(context, 80.0f);
            ((NumberPickerView) getChildView(R.id.integerPicker)).setFormatter(SingleQuoteFormatter.INSTANCE);
            ((NumberPickerView) getChildView(R.id.decimalPicker)).setVisibility(0);
        } else {

            ViewGroup.LayoutParams layoutParams = ((NumberPickerView) getChildView(R.id.integerPicker)).getLayoutParams();
            Context context = this.getContext();
            layoutParams.width = ug_2.k(context, 100.0f);


            ((NumberPickerView) getChildView(R.id.integerPicker)).setFormatter(null);
            ((NumberPickerView) getChildView(R.id.decimalPicker)).setVisibility(View.GONE);
        }


        ((NumberPickerView) getChildView(R.id.integerPicker)).updateDisplayedValues(this.integerValues);
        if (UnitConverter.isCentimeter(this.curUnit)) {
            ((NumberPickerView) getChildView(R.id.integerPicker)).setValue(Math.min(Math.max(ArraysKt.indexOf(this.integerValues, MathUtils.formatToPlaces(this.heightCm, 0)), 0), this.integerValues.length - 1));
        } else {
            ((NumberPickerView) getChildView(R.id.integerPicker)).setValue(Math.min(Math.max(ArraysKt.indexOf(this.integerValues, String.valueOf(((Number) UnitConverter.splitFeetInches(this.heightCm).getFirst()).intValue())), 0), this.integerValues.length - 1));
        }

        if (UnitConverter.isCentimeter(this.curUnit)) {
            // In centimetre mode the second wheel gets its values and is reset to DEFAULT_VALUE,
            // index 0.
            this.decimalValues = AppContextHolder.getMetricDecimals();
            ((NumberPickerView) getChildView(R.id.decimalPicker)).updateDisplayedValues(this.decimalValues);
            ((NumberPickerView) getChildView(R.id.decimalPicker)).setValue(DEFAULT_VALUE);
        } else {
            this.decimalValues = AppContextHolder.getImperialDecimals();
            ((NumberPickerView) getChildView(R.id.decimalPicker)).setFormatter(DoubleQuoteFormatter.INSTANCE);
            ((NumberPickerView) getChildView(R.id.decimalPicker)).updateDisplayedValues(this.decimalValues);
            NumberPickerView picker = ((NumberPickerView) getChildView(R.id.decimalPicker));
            String[] values = this.decimalValues;
            // The inches part of splitFeetInches(heightCm) is formatted with no decimal places and
            // selected with the same clamp.
            String value = MathUtils.formatToPlaces(((Number) UnitConverter.splitFeetInches(this.heightCm).getSecond()).doubleValue(), 0);
            picker.setValue(Math.min(Math.max(ArraysKt.indexOf(values, value), 0), this.decimalValues.length - 1));
        }

        this.unitValues = new String[]{"cm", "ft \u00b7 in"};
        ((NumberPickerView) getChildView(R.id.genderPicker)).updateDisplayedValues(this.unitValues);
        NumberPickerView picker = ((NumberPickerView) getChildView(R.id.genderPicker));
        String[] values = this.unitValues;
        String value = UnitConverter.getUnitIndex(this.curUnit);
        // The unit wheel's index is capped at 1, the last of the two labels. A new
        // HeightUnitChangeListener is attached on every rebuild.
        picker.setValue(Math.min(ArraysKt.indexOf(values, value), 1));
        ((NumberPickerView) getChildView(R.id.genderPicker)).setOnValueChangedListener(new HeightUnitChangeListener(this));

    }


    public final int getCurUnit() {
        return this.curUnit;
    }

    public final void setCurUnit(int curUnit) {
        this.curUnit = curUnit;
    }


    public final void setCurHeight(double curHeight) {
        this.curHeight = curHeight;
    }

}
