package com.cytevex.widget.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.backup.AppContextHolder;
import app.dialog3.RecordChangeListener;
import app.dialog3.RecordPickerListener;
import app.listener.DialogClickListener3;
import app.listener.SwitchClickListener;
import app.result.ResultClickHandler;
import app.ui.picker.ActionClickListener;
import app.utils.MathUtils;

import kotlin.collections.ArraysKt;

import permission.guide.UnitConverter;

import range.ValueRange;

import java.util.Calendar;

/**
 * Bottom sheet recording a weight on a day: whole-number, tenths and unit (kg or lb) wheels, and
 * the day, which a tap on it lets the user pick on a calendar (step 2). The weight is held in lb
 * and shown in unit. Save (SwitchClickListener) reports the weight, unit and time to
 * saveListener; any other dismissal reports onReset.
 */
public class WeightRecordDialog extends WorkoutBottomSheetDialog implements CalendarPickerView.OnDayPickedListener {

    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_FLAG = 0;

    /** Whole kg the wheels span when the caller gives no range. */
    public static final ValueRange DEFAULT_RANGE = new ValueRange(20, 230);

    /** The weight in lb. */
    public double rawValue;
    /** The weight unit: 1 kg, 0 lb. */
    public int unitCode;
    /** The weight in unitCode, as the wheels show it. */
    public double displayValue;
    /** The time of the record, in milliseconds. */
    public long date;
    public final ValueRange range;
    public String[] integerValues;
    public String[] decimalValues;
    public String[] unitValues;
    public RecordChangeListener saveListener;
    /** Set by Save before it dismisses, so dismiss does not report onReset. */
    public boolean confirmed;

    public WeightRecordDialog(Context context, double weight, int unit, ValueRange range, Long date) {
        super(context);
        this.rawValue = weight;
        this.unitCode = unit;
        this.range = range;
        this.date = date != null ? date : System.currentTimeMillis();
        setContentView(getLayoutInflater().inflate(R.layout.layout_weight_record_picker, null));
        initPickers();
    }

    /** As the five-argument form; bits 8 and 16 of mask leave range at DEFAULT_RANGE and date now. */
    public WeightRecordDialog(Context context, double weight, int unit, ValueRange range, Long date, int mask) {
        this(context, weight, unit, (mask & 8) != 0 ? DEFAULT_RANGE : range, (mask & 16) != 0 ? null : date);
    }

    /** A record of today, the weight as HealthPrefs keeps it. */
    public WeightRecordDialog(Context context, float weight, int unit) {
        this(context, weight, unit, DEFAULT_RANGE, null);
    }

    private void initPickers() {
        displayValue = UnitConverter.convertValue(rawValue, unitCode);
        integerValues = AppContextHolder.buildIntegerValues(range.min, range.max, UnitConverter.isMetricUnit(unitCode));
        decimalValues = WeightPickers.decimalLabels();
        unitValues = AppContextHolder.getUnitValues();

        NumberPickerView integerPicker = (NumberPickerView) findViewById(R.id.integerPicker1);
        integerPicker.updateDisplayedValues(integerValues);
        NumberPickerView decimalPicker = (NumberPickerView) findViewById(R.id.decimalPicker1);
        decimalPicker.updateDisplayedValues(decimalValues);
        WeightPickers.select(integerPicker, decimalPicker, integerValues, decimalValues,
                Integer.parseInt(MathUtils.formatIntegerPart(displayValue, 0, 1)), displayValue);

        NumberPickerView unitPicker = (NumberPickerView) findViewById(R.id.unitPicker1);
        unitPicker.updateDisplayedValues(unitValues);
        unitPicker.setValue(Math.max(ArraysKt.indexOf(unitValues, UnitConverter.getUnitLabel(unitCode)), 0));
        unitPicker.setOnValueChangedListener(new RecordPickerListener(this));

        // The calendar offers days up to today.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date);
        CalendarPickerView calendar = (CalendarPickerView) findViewById(R.id.calendarPickerView);
        calendar.setYearStart(Math.min(day.get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) - 10));
        calendar.selectDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        calendar.setOnDateChangedListener(this);
        showDate();

        findViewById(R.id.tvDate).setOnClickListener(new ResultClickHandler(this, 6));
        findViewById(R.id.btnBack).setOnClickListener(new DialogClickListener3(this, 5));
        findViewById(R.id.btnSave).setOnClickListener(new SwitchClickListener(this, 6));
        findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(this, 4));
    }

    private void showDate() {
        ((TextView) findViewById(R.id.tvDate)).setText(DateFormat.getMediumDateFormat(getContext()).format(date));
    }

    /** A picked day stands for its start; today stands for now, and a later day too. */
    @Override
    public void onDayPicked(CalendarPickerView.Day day) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);
        long dayStart = day.calendar.getTimeInMillis();
        date = dayStart < today.getTimeInMillis() ? dayStart : System.currentTimeMillis();
        showDate();
    }

    /** Reads the wheels, in the current unit, into displayValue and rawValue (lb). */
    public void saveInput() {
        String whole = integerValues[((NumberPickerView) findViewById(R.id.integerPicker1)).getValue()];
        String tenths = decimalValues[((NumberPickerView) findViewById(R.id.decimalPicker1)).getValue()];
        displayValue = Double.parseDouble(whole + tenths);
        rawValue = UnitConverter.weightToLb(displayValue, unitCode);
    }

    /** Takes the weight picked in the old unit before the unit wheel changes it. */
    public void resetState() {
        saveInput();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!confirmed && saveListener != null) {
            saveListener.onReset();
        }
    }
}
