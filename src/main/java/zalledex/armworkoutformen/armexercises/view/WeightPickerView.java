/*
 * Two-wheel weight picker: one NumberPickerView lists whole weights and the other lists units. The
 * weight is held in pounds in curWeight. updateValues converts it to the current unit, rebuilds
 * the weight wheel's entries from weightRange and the unit, selects the matching entry, fills the
 * unit wheel and attaches a WeightUnitChangeListener to it. getCurWeightData reads the selected
 * entry back and turns it into pounds. Child views come through a cache that the constructor
 * creates before any lookup.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;

import permission.guide.UnitConverter;

import app.utils.MathUtils;

import com.cytevex.widget.picker.NumberPickerView;

import health.HealthPrefs;

import kotlin.ranges.IntRange;

import app.dialog2.WeightUnitChangeListener;

import kotlin.collections.ArraysKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

public final class WeightPickerView extends LinearLayout {

    /**
     * Created in the constructor before the first findCachedView call, which would fail on a null
     * map.
     */
    public Map<Integer, View> childViewCache;
    public String[] integerValues;
    public String[] unitValues;
    /**
     * Bounds given to AppContextHolder.buildValues; set to 20..230 before updateValues first reads
     * them.
     */
    public final IntRange weightRange;
    /**
     * Pounds; getCurWeightData overwrites it with the value read from the wheel.
     */
    public double curWeight;
    /**
     * curWeight expressed in curUnit, recomputed on each updateValues call.
     */
    public double convertedWeight;
    public int curUnit;

    public static final int DEFAULT_UNIT;

    public final double getCurWeightData() {
        NumberPickerView numberPickerView = (NumberPickerView) this.findCachedView(R.id.integerPicker);
        // The selected entry's text, which must parse as a double. With kilograms, an entry of
        // "70" gives 70 × 2.2046226… ≈ 154.3 lb; with any other unit the number is kept as pounds.
        String weightValue = numberPickerView.getContentByCurrValue();
        Intrinsics.checkNotNullExpressionValue(weightValue, "weightValue");
        // kg input is stored in lb
        this.curWeight = UnitConverter.isKilogram(this.curUnit) ? (Double.parseDouble(weightValue) * 2.2046226218487757) : Double.parseDouble(weightValue);
        return this.curWeight;
    }

    public final int getCurUnit() {
        return this.curUnit;
    }

    public final void setCurUnit(int curUnit) {
        this.curUnit = curUnit;
    }

    public final void setCurWeight(double curWeight) {
        this.curWeight = curWeight;
    }

    public final void updateValues() {
        // Converts from the stored pounds into the unit shown on the wheels.
        this.convertedWeight = UnitConverter.convertWeightFromLb(this.curWeight, this.curUnit);
        IntRange range = this.weightRange;
        // The unit decides which entry list buildValues returns from the same bounds.
        this.integerValues = AppContextHolder.buildValues(range.getFirst(), range.getLast(), UnitConverter.isKilogram(this.curUnit));
        NumberPickerView integerPicker = (NumberPickerView) this.findCachedView(R.id.integerPicker);
        String[] values = this.integerValues;
        // Kotlin-style checks on the lateinit fields; these pass here because the arrays are
        // assigned just above.
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        integerPicker.updateDisplayedValues(values);
        integerPicker = (NumberPickerView) this.findCachedView(R.id.integerPicker);
        values = this.integerValues;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        // The converted weight is formatted like the entries and searched for. Not found gives -1,
        // which max lifts to 0, so the first entry is selected; min keeps the index inside the
        // array.
        int index = Math.max(ArraysKt.indexOf(values, MathUtils.formatIntegerPart(this.convertedWeight, 0, 1)), 0);
        values = this.integerValues;
        if (values == null) {
            Intrinsics.throwUninitializedPropertyAccessException("integerValues");
            throw null;
        }
        integerPicker.setValue(Math.min(index, values.length - 1));
        this.unitValues = AppContextHolder.getUnitValues();
        NumberPickerView unitPicker = (NumberPickerView) this.findCachedView(R.id.genderPicker);
        String[] units = this.unitValues;
        if (units == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        unitPicker.updateDisplayedValues(units);
        unitPicker = (NumberPickerView) this.findCachedView(R.id.genderPicker);
        units = this.unitValues;
        if (units == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unitValues");
            throw null;
        }
        // The unit wheel's index is capped at 1, so at most the first two unit entries can be
        // selected.
        int unitIndex = Math.min(ArraysKt.indexOf(units, UnitConverter.getUnitLabel(curUnit)), 1);
        // The WeightUnitChangeListener is attached only after both wheels are filled and set.
        unitPicker.setValue(unitIndex);
        ((NumberPickerView) this.findCachedView(R.id.genderPicker)).setOnValueChangedListener(new WeightUnitChangeListener(this));
    }

    public WeightPickerView(Context context) {
        // Mask 6 sets both bits, so the call becomes (context, null, 0).
        this(context, null, 0, 6);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public WeightPickerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and uses a defStyleAttr of 0.
        this(context, attrs, 0, 4);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // mask bit 2 drops attrs, bit 4 drops defStyleAttr
    public WeightPickerView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        // The cache must exist before the inflate and the findCachedView calls below.
        this.childViewCache = new LinkedHashMap<>();
        // last weight in lb, 60 kg when none was entered
        double cur = HealthPrefs.getLastInputWeightValue2() == 0.0F ? 132.27735731092653 : HealthPrefs.getLastInputWeightValue2() * 2.2046226218487757;
        // A stored 70 becomes about 154.3 lb. Both fields start from the same pound value until
        // updateValues converts one of them.
        this.curWeight = cur;
        this.convertedWeight = cur;
        // Must be set before updateValues, which builds the entries from it.
        weightRange = new IntRange(20, 230);
        LayoutInflater.from(context).inflate(R.layout.layout_weight_picker, this);
        ((LinearLayout) this).setGravity(17);
        ((NumberPickerView) this.findCachedView(R.id.integerPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) this.findCachedView(R.id.genderPicker)).setContentNormalTextTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), Typeface.BOLD));
        ((NumberPickerView) this.findCachedView(R.id.integerPicker)).setContentSelectedTextTypeface(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold));
        ((NumberPickerView) this.findCachedView(R.id.genderPicker)).setContentSelectedTextTypeface(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold));
        // The unit is read before updateValues, which converts and builds the lists with it.
        this.curUnit = HealthPrefs.getWeightUnit();
        this.updateValues();
    }

    public View findCachedView(int id) {
        Map childViewCache = this.childViewCache;
        // On a miss the view hierarchy is searched, and only a non-null result is stored, so ids
        // that are missing are searched again each time.
        View view = (View) childViewCache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found != null) {
                view = found;
                childViewCache.put(id, found);
            } else {
                view = null;
            }
        }
        return view;
    }

    static {
        DEFAULT_UNIT = 0;
    }
}
