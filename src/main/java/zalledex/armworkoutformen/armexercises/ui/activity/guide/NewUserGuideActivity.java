/*
 * Runs a five-page onboarding pager whose fragments come from one lazily built list, with the page
 * indices hard-coded against the order PageFactory creates them in. Each time the page changes,
 * updateNextButton resets the Next button: pages 1 and 2 need a selection, and reaching pages 3
 * and 4 sets the weightChanged and heightChanged flags. onDestroy saves the weight and height
 * picker values to HealthPrefs only when those flags are set. submitData shows a loading dialog
 * and connects or disconnects guideHelper, and activity results are passed on to it.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.zaldadex.workout.base.BaseActivity;
import app.guide.GuideClickListener;
import app.guide.GuideFinishAction;
import app.guide.GuidePageChangeListener;
import app.guide.GuideStepObserver;
import app.fit2.GoogleFitManager;
import app.listener.ResultClickListener;
import app.ui.picker.GuideFocusFragment;
import app.ui.picker.GuideOptionFragment;
import app.ui.picker.HeightCheckUpdater;
import app.ui.picker.HeightGuideFragment;
import app.ui.picker.WeightCheckUpdater;
import app.ui.picker.WeightGuideFragment;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.fragment.guide.MyGuideViewPager;
import zalledex.armworkoutformen.armexercises.view.HeightPickerView;
import zalledex.armworkoutformen.armexercises.view.NewUserGuideFlagView;
import zalledex.armworkoutformen.armexercises.view.WeightPickerView;

import com.google.android.gms.internal.ads.SingleClickHelper;

import kotlin.LazyKt;

import health.HealthPrefs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;

import kotlin.Lazy;

import zalledex.armworkoutformen.armexercises.ui.adapter.guide.NewUserGuideAdapter;

public final class NewUserGuideActivity extends BaseActivity {
    /**
     * Lowest page onBackPressed steps back to; pressing back on this page leaves the activity
     * instead.
     */
    public static final int INITIAL_PAGE = 0;
    /**
     * Memo for findViewCached keyed by view id; only ids that resolve are stored, so a missing
     * view is looked up again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public int currentPage;
    public final GoogleFitManager guideHelper = new GoogleFitManager(this);
    public boolean guideCompleted;
    /**
     * Set only by updateNextButton when position 4 (height) or 3 (weight) is reached, and read by
     * onDestroy to decide whether to persist picker values.
     */
    public boolean heightChanged;
    public boolean nextEnabled = true;
    /**
     * Resolved on the first getPages call and reused after that, so getPages().get(3) returns the
     * same fragment instance the adapter displays.
     */
    public final Lazy pageList = LazyKt.lazy(PageFactory.INSTANCE);
    /**
     * Null when no dialog is held; submitData replaces it and dismissLoading clears it.
     */
    public ProgressDialog loadingDialog;
    public boolean weightChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_guide;
    }

    @Override
    public void initViews() {
        Analytics.logEvent(this, "guide_focus_show", "");
        int i = R.id.view_pager;
        ((MyGuideViewPager) findViewCached(i)).setAdapter(
                new NewUserGuideAdapter(getSupportFragmentManager(), getPages())
        );
        ((MyGuideViewPager) findViewCached(i)).addOnPageChangeListener(new GuidePageChangeListener(this));
        ((MyGuideViewPager) findViewCached(i)).setScanScroll(false);
        // Bind the position indicator to the pager
        NewUserGuideFlagView newUserGuideFlagView = (NewUserGuideFlagView) findViewCached(R.id.ly_pos_flag);
        MyGuideViewPager myGuideViewPager = (MyGuideViewPager) findViewCached(i);
        // The indicator gets a pager reference plus its own listener so its selected mark follows
        // page changes; selecting 0 matches the pager's starting page.
        newUserGuideFlagView.viewPager = myGuideViewPager;
        myGuideViewPager.addOnPageChangeListener(new app.dialog2.GuidePageChangeListener(newUserGuideFlagView));
        newUserGuideFlagView.selectPosition(0);
        // currentPage is still 0 here, so the button starts enabled with the Next text.
        updateNextButton(this.currentPage);

        ((TextView) findViewCached(R.id.tv_btn)).setOnClickListener(new GuideClickListener(this, 0));

        ((ImageView) findViewCached(R.id.iv_back)).setOnClickListener(new ResultClickListener(this,1));

        TextView textView = (TextView) findViewCached(R.id.text_skip);
        SingleClickHelper.setOnSingleClickListener(textView, 0L, new GuideFinishAction(this), 1);
        // Observing through this activity's lifecycle ties GuideStepObserver to the static
        // resultEvent only while the activity is alive, so it receives what is posted after
        // submitData starts a connect or disconnect.
        GoogleFitManager.resultEvent.observe(this, new GuideStepObserver(this));
    }

    /**
     * Only the flag and the grey background change; the click listener set in initViews stays
     * attached.
     */
    public final void disableNextButton() {
        this.nextEnabled = false;
        ((TextView) findViewCached(R.id.tv_btn)).setBackgroundResource(R.drawable.bg_round_solid_eee_r_25);
    }

    public final void enableNextButton() {
        NewGuideActivity.checkAppSignature(this);
        this.nextEnabled = true;
        ((TextView) findViewCached(R.id.tv_btn)).setBackgroundResource(R.drawable.bg_do_action_round_btn_ripple);
    }

    /**
     * The first call runs PageFactory.invoke through the lazy holder; later calls return the same
     * list.
     */
    public final List<Fragment> getPages() {
        return (List) this.pageList.getValue();
    }

    /**
     * onBackPressed calls this only when currentPage > 0, so, for example, page 3 moves the pager
     * to 2.
     */
    public final void goToPreviousPage() {
        this.currentPage--;
        if (this.currentPage >= 0) {
            ((MyGuideViewPager) findViewCached(R.id.view_pager)).setCurrentItem(this.currentPage);
        }
    }

    /**
     * Can be called when no dialog exists; the field is cleared only when the dialog was showing,
     * and exceptions are printed rather than thrown so callers such as onDestroy continue.
     */
    public final void dismissLoading() {
        try {
            ProgressDialog progressDialog = this.loadingDialog;
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    ProgressDialog progressDialog2 = this.loadingDialog;
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }

                    this.loadingDialog = null;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends z to the unit switches on the weight page (index 3) and height page (index 4); post
     * defers each update to the switch's UI queue, and a page whose switch isn't found is skipped.
     */
    public final void applyPickerSwitches(boolean z) {
        WeightGuideFragment weightAdapter = (WeightGuideFragment) getPages().get(3);
        SwitchCompat sbUnit = (SwitchCompat) weightAdapter.findCachedView(R.id.checkbox);
        if (sbUnit != null) {
            sbUnit.post(new WeightCheckUpdater(weightAdapter, z));
        }
        HeightGuideFragment adapterHeight = (HeightGuideFragment) getPages().get(4);
        SwitchCompat sbUnitHeight = (SwitchCompat) adapterHeight.findCachedView(R.id.checkbox);
        if (sbUnitHeight != null) {
            sbUnitHeight.post(new HeightCheckUpdater(adapterHeight, z));
        }
    }

    /**
     * Always resets the label first, then sets the button state by position: 0 is enabled; 1 and 2
     * depend on the fragment's hasSelection; 3 and 4 are enabled and mark their picker as reached;
     * any other position changes only the text.
     */
    public final void updateNextButton(int position) {
        ((TextView) findViewCached(R.id.tv_btn)).setText(getString(R.string.td_next));
        Fragment fragment;
        switch (position) {
            case 0:
                enableNextButton();
                break;
            case 1:
                fragment = getPages().get(1);
                Fragment f = fragment;
                if (f instanceof GuideOptionFragment) {
                    if (((GuideOptionFragment) f).hasSelection) {
                        enableNextButton();
                        break;
                    } else {
                        disableNextButton();
                        break;
                    }
                }
                // If the page isn't the expected fragment type, the state left by the previous
                // page stays.
                break;
            case 2:
                fragment = getPages().get(2);
                Fragment f2 = fragment;
                if (f2 instanceof GuideFocusFragment) {
                    if (((GuideFocusFragment) f2).hasSelection) {
                        enableNextButton();
                        break;
                    } else {
                        disableNextButton();
                        break;
                    }
                }
                break;
            case 3:
                this.weightChanged = true;
                enableNextButton();
                break;
            case 4:
                this.heightChanged = true;
                enableNextButton();
                break;
        }
    }

    /**
     * Closes any earlier dialog first so only one stays referenced, then shows a cancelable one; z
     * false connects and z true disconnects. On Exception or Error the dialog closes at once, and
     * on success it stays open.
     */
    public final void submitData(boolean z) {
        dismissLoading();
        this.loadingDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null) {
            progressDialog.setCancelable(true);
        }

        try {
            if (!z) {
                this.guideHelper.connect();
            } else {
                this.guideHelper.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        } catch (Error e2) {
            e2.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the request and result codes reach guideHelper, so it can finish a flow started by
        // connect; the Intent data isn't passed on.
        this.guideHelper.onActivityResult(i, i2);
    }

    @Override
    public void onBackPressed() {
        if (this.currentPage > INITIAL_PAGE) {
            goToPreviousPage();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each picker is saved in its own try block, so a failure on the weight page doesn't skip the
     * height page; values are written only if the page was reached and its picker view exists.
     */
    @Override
    public void onDestroy() {
        // Save picker values only for the pages the user has reached
        WeightGuideFragment weightAdapter = (WeightGuideFragment) getPages().get(3);
        boolean weightChanged = this.weightChanged;
        try {
            WeightPickerView weightView = (WeightPickerView) weightAdapter.findCachedView(R.id.weightPicker);
            if (weightView != null && weightChanged) {
                HealthPrefs.recordWeightDefault(((WeightPickerView) weightAdapter.findCachedView(R.id.weightPicker)).getCurWeightData(), 0L, 2);
                HealthPrefs.setWeightUnit(((WeightPickerView) weightAdapter.findCachedView(R.id.weightPicker)).getCurUnit());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        HeightGuideFragment f = (HeightGuideFragment) getPages().get(4);
        boolean heightChanged = this.heightChanged;

        try {
            HeightPickerView heightHeight = (HeightPickerView) f.findCachedView(R.id.heightPicker);
            if (heightHeight != null && heightChanged) {
                HealthPrefs.setLastInputHeightValue((float) ((HeightPickerView) f.findCachedView(R.id.heightPicker)).getCurHeightData());
                HealthPrefs.setHeightUnit(((HeightPickerView) f.findCachedView(R.id.heightPicker)).getCurUnit());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The loading dialog is closed before super.onDestroy so it doesn't outlive the activity
        // window.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Returns the cached view for id i, or finds it and caches it when found; returns null when
     * the layout has no such id.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View findViewById = map.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
            }
        }

        return findViewById;
    }
}
