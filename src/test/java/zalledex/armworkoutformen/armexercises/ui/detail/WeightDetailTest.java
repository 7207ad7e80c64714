package zalledex.armworkoutformen.armexercises.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.cytevex.widget.picker.NumberPickerView;
import com.cytevex.widget.picker.WeightGoalDialog;
import com.zaldadex.daily.view.IndicatorProgressView;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import health.HealthPrefs;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;

/** The weight detail, started as Android would start it: the recorded weights and a new goal. */
@RunWith(AppTestRunner.class)
public class WeightDetailTest {

    @Test
    public void recordedWeightsAreChartedAndTheGoalIsSet() {
        long day = 24 * 3600_000L;
        HealthPrefs.setWeightUnit(1);
        // Weights are stored in lb; no start weight is stored yet.
        HealthPrefs.recordWeight(154.0, System.currentTimeMillis() - 3 * day);
        HealthPrefs.recordWeight(152.0, System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDetailActivity.class);
        WeightDetailActivity activity = Robolectric.buildActivity(WeightDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("WEIGHT", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WeightChartLayout chart = activity.findViewById(R.id.chartView);
        assertEquals(154.0, chart.maxWeight, 0.001);
        assertEquals(152.0, chart.minWeight, 0.001);
        assertEquals(3, chart.lastEntryX - chart.firstEntryX);
        IndicatorProgressView indicator = activity.findViewById(R.id.indicator);
        assertEquals("kg", indicator.getUnitText());
        assertEquals(68.9f, indicator.getCurrent(), 0.001f);

        activity.findViewById(R.id.goalButton).performClick();
        WeightGoalDialog dialog = (WeightGoalDialog) ShadowDialog.getLatestDialog();
        // With no start weight the dialog opens at the current weight.
        assertEquals(152.0, dialog.weight, 0.001);
        dialog.findViewById(R.id.btnNext).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();

        // The default goal is 5 kg below the picked weight.
        assertEquals(68.9f, indicator.getStart(), 0.001f);
        assertEquals(63.9f, indicator.getEnd(), 0.001f);
        assertEquals(63.9, HealthPrefs.getWeightGoal2() * 0.45359237, 0.01);
        // The picked weight replaces today's record, and the chart is drawn again.
        assertEquals(2, HealthPrefs.loadWeights().size());
        assertEquals(68.9 / 0.45359237, chart.minWeight, 0.001);
    }

    @Test
    public void theGoalWheelTurnedToPoundsSpansTheWholeRangeAndAHigherGoalIsSaved() {
        HealthPrefs.setWeightUnit(1);
        HealthPrefs.recordWeight(152.0, System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightDetailActivity.class);
        WeightDetailActivity activity = Robolectric.buildActivity(WeightDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.goalButton).performClick();
        WeightGoalDialog dialog = (WeightGoalDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNext).performClick();

        // the goal's unit wheel turned from kg to lb: the goal wheel spans 20 to 230 kg in lb and
        // stays on the default goal, 63.9 kg = 140.9 lb
        NumberPickerView unit = dialog.findViewById(R.id.unitPicker2);
        unit.scrollToValue(unit.getValue(), Arrays.asList(dialog.unitValues).indexOf("lb"), true);
        NumberPickerView goal = dialog.findViewById(R.id.integerPicker2);
        assertEquals("45", goal.getDisplayedValues()[0]);
        assertEquals("507", goal.getDisplayedValues()[goal.getMaxValue()]);
        assertEquals("140", goal.getContentByCurrValue());

        // a goal above the default one, 150 lb, is picked and saved
        goal.scrollToValue(goal.getValue(), Arrays.asList(goal.getDisplayedValues()).indexOf("150"), true);
        dialog.findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(HealthPrefs.getWeightGoal2()), HealthPrefs.getWeightGoal2() >= 150 && HealthPrefs.getWeightGoal2() < 151);
    }
}
