/*
 * The weight detail screen. An indicator shows the start, target and current weights in the user's
 * unit. Chart and goal helpers are attached to the activity-scoped MainViewModel. A goal dialog
 * opens from the goal button or from the reset-goal menu item. Each opening hands refresh to the
 * dialog's save listener as its callback. refresh re-binds the indicator and calls the view
 * model's updateWeatherState.
 */
package zalledex.armworkoutformen.armexercises.ui.detail;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.MainViewModel;

import com.zaldadex.daily.view.IndicatorProgressView;
import com.cytevex.widget.picker.WeightGoalDialog;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import unnamed.ActivityWeightDetailBinding;
import unnamed.BaseActivity;
import unnamed.DensityUtils;
import unnamed.KPropertyReference;
import app.utils.MathUtils;
import unnamed.ViewBindingProperty;
import unnamed.WeightChartHelper;
import unnamed.WeightDetailFactory;
import unnamed.WeightGoalHelper;
import unnamed.WeightGoalSaveListener;
import unnamed.WeightPrefs;
import unnamed.WeightUnits;
import unnamed.EventLogger;

public final class WeightDetailActivity extends BaseActivity {
    public static final KProperty[] delegatedProperties = {new KPropertyReference(WeightDetailActivity.class, "binding", "getBinding()Larmworkout/armworkoutformen/armexercises/databinding/ActivityWeightDetailBinding;")};
    public static final WeightDetailFactory factory = new WeightDetailFactory(7);
    public final ViewBindingProperty binding = new ViewBindingProperty<>(0, ActivityWeightDetailBinding::bind);
    /**
     * Built in the constructor from this activity's ViewModelStore and its default factory.
     * ViewModelLazy caches the instance, so the helpers and refresh all share one MainViewModel.
     */
    public final ViewModelLazy viewModel;

    public WeightDetailActivity() {
        Function0<ViewModelProvider.Factory> factoryProducer = this::getDefaultViewModelProviderFactory;
        this.viewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(MainViewModel.class), this::getViewModelStore, factoryProducer);
    }

    public final ActivityWeightDetailBinding getBinding() {
        KProperty kProperty = delegatedProperties[0];
        Object value = this.binding.getValue(this, kProperty);
        value.getClass();
        return (ActivityWeightDetailBinding) value;
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) this.viewModel.getValue();
    }

    /**
     * Each stored weight is converted to the preferred unit, rounded to one decimal place and cast
     * to float. The unit label is set first so that the start, end and current values carry it.
     */
    public static void bindIndicator(ActivityWeightDetailBinding activityWeightDetailBinding) {
        int weightUnit = WeightPrefs.getWeightUnit();
        IndicatorProgressView indicatorProgressView = activityWeightDetailBinding.indicator;
        indicatorProgressView.setUnitText(WeightUnits.getUnitText(weightUnit));
        indicatorProgressView.setEnd((float) MathUtils.roundToPlaces(WeightUnits.convert(WeightPrefs.getTargetWeight(), weightUnit), 1));
        indicatorProgressView.setStart((float) MathUtils.roundToPlaces(WeightUnits.convert(WeightPrefs.getStartWeight(), weightUnit), 1));
        indicatorProgressView.setCurrent((float) MathUtils.roundToPlaces(WeightUnits.convert(WeightPrefs.getCurrentWeight(), weightUnit), 1));
    }

    public final void showWeightGoalDialog(Function0<Unit> callback) {
        float startWeight = WeightPrefs.getStartWeight();
        // Falls back to the current weight when no start weight is stored
        float initialWeight = startWeight < 0.1F ? WeightPrefs.getCurrentWeight() : startWeight;
        // The dialog starts from initialWeight in the stored weight unit.
        WeightGoalDialog dialog = new WeightGoalDialog(this, initialWeight, WeightPrefs.getWeightUnit(), null, 8);
        // The listener is set before show, so a save made in the dialog reaches the callback
        // handed to WeightGoalSaveListener.
        dialog.goalChangeListener = new WeightGoalSaveListener(this, callback);
        dialog.show();
    }

    /** Shows the stored weights again: the indicator, and the chart through the view model. */
    public final Unit refresh() {
        bindIndicator(getBinding());
        getViewModel().updateWeatherState();
        // Returning Unit lets this::refresh be passed as a Function0<Unit> callback.
        return Unit.INSTANCE;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_weight_detail;
    }

    @Override
    public final void initViews() {
        // 8 is View.GONE, which hides the hint view in the goal layout.
        getBinding().goalLayout.hintView.setVisibility(8);
        bindIndicator(getBinding());
        // Neither helper is kept in a field. Each one is given the activity, the view model and
        // the chart view, and animation is turned off on the chart helper.
        new WeightChartHelper(this, this, getViewModel(), getBinding().goalLayout.chartView).animate = false;
        new WeightGoalHelper(this, this, getViewModel(), getBinding().goalLayout.chartView);
        getViewModel().updateWeatherState();
        // Opens the goal dialog with refresh as its callback, so the indicator and view model
        // update after a save.
        DensityUtils.setOnClick(getBinding().goalButton, () -> { showWeightGoalDialog(this::refresh); return Unit.INSTANCE; });
        EventLogger.log("weight_inside_show", new Object[0], "&", false);
    }

    @Override
    public final void setupToolbar() {
        String string = getString(2131952953);
        string.getClass();
        Locale locale = Locale.ROOT;
        String upperCase = string.toUpperCase(locale);
        upperCase.getClass();
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(upperCase);
        }
        enableBackButton();
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            toolbar2.inflateMenu(R.menu.menu_weight_record_activity);
        }
        Toolbar toolbar3 = getToolbar();
        if (toolbar3 != null) {
            // Every menu click is reported as handled. Only the reset-goal item opens the goal
            // dialog.
            toolbar3.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.action_reset_goal) {
                    showWeightGoalDialog(this::refresh);
                }
                return true;
            });
        }
    }
}
