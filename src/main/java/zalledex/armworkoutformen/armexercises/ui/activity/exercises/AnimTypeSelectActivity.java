/*
 * Lets the user choose between the real and the 2D exercise animation. initViews builds a
 * real-video preview and a 2D frame player from one lazily loaded workout plan, wires the cards
 * and buttons, restores the stored choice and posts a slide-in. The lifecycle methods pause,
 * resume and release both players. Back press saves useRealAnim and slides the screen out, and the
 * activity finishes when that animation ends.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;
import app.listener.ButtonClickListener;
import app.listener.DialogClickListener;
import app.listener.DialogClickListener2;
import app.listener.SlideInRunnable;
import app.listener.ViewClickDispatcher;
import app.listener.ViewClickListener;
import app.listener.ViewClickListener2;
import app.settings.AppPreferences;

import actionpreview.ActionPreviewController;
import actionpreview.ActionPreviewHelper;

import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cytevex.widget.ActionPlayView;
import com.cytevex.widget.ImagePlayer;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.WorkoutVo;

import kotlin.LazyKt;

import kotlin.reflect.KProperty;

import kotlin.properties.ReadWriteProperty;

import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.Lazy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnimTypeSelectActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Views found by findViewCached, keyed by resource id; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Passed to ActionPreviewController as its workout id in initViews.
     */
    public final int workoutId = 999999999;
    /**
     * Loaded on the first getValue, which happens in initViews; both players read this same plan.
     */
    public final Lazy workoutVo = LazyKt.lazy(AnimTypeSelectActivity$WorkoutProvider.INSTANCE);
    /**
     * Key into the plan's action frames map, and also passed to createPlayer.
     */
    public final int frameIndex = 62;
    /**
     * Matches the stored choice after updateSelection; onBackPressed writes it back to
     * preferences.
     */
    public boolean useRealAnim;
    /**
     * Both players stay null until initViews, so every lifecycle method checks them first.
     */
    public ActionPreviewController actionController;
    public ImagePlayer imagePlayer;

    /**
     * Fades the mask out and slides the root down by the full screen height, both over 300 ms; the
     * end listener decides whether to finish.
     */
    public final void exitWithAnimation(boolean withBackResult) {
        findViewCached(R.id.view_mask).animate().alpha(0.0f).setDuration(300L).start();
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.ly_root);
        constraintLayout.animate().translationY(getResources().getDisplayMetrics().heightPixels).setListener(new AnimTypeSelectActivity$ExitAnimListener(withBackResult, this)).setDuration(300L).start();
    }

    /**
     * Reads the saved choice and replays a click on the matching card, so that card's own click
     * listener runs as if it had been tapped.
     */
    public final void updateSelection() {
        AppPreferences appPreferences = AppPreferences.instance;
        ReadWriteProperty newShownDelegate = AppPreferences.hasCheckedIntroRealGuidePref;
        KProperty<Object> property = AppPreferences.p[14];
        // Once preference property 14 (hasCheckedIntroRealGuidePref) is true, the tv_new view is
        // hidden; 8 is View.GONE.
        if ((Boolean) ((AbstractPref) newShownDelegate).getValue(appPreferences, property)) {
            ((TextView) findViewCached(R.id.tv_new)).setVisibility(8);
        }
        boolean selectIntroCoach = appPreferences.getSelectIntroCoach2();
        this.useRealAnim = selectIntroCoach;
        if (!selectIntroCoach) {
            ((CardView) findViewCached(R.id.v_bg_2d)).callOnClick();
        } else {
            ((CardView) findViewCached(R.id.v_bg_real)).callOnClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionPreviewController actionPreviewController = this.actionController;
        if (actionPreviewController != null) {
            actionPreviewController.resume();
        }
        ImagePlayer imagePlayer = this.imagePlayer;
        if (imagePlayer != null) {
            imagePlayer.setPaused(false);
        }
        // Runs on every resume; a pick not yet saved is kept over the stored preference.
        boolean pickedRealAnim = this.useRealAnim;
        // Example: picked real, stored 2D: updateSelection clicks the 2D card and sets useRealAnim
        // false, then the real card is clicked last.
        updateSelection();
        if (pickedRealAnim != this.useRealAnim) {
            ((CardView) findViewCached(pickedRealAnim ? R.id.v_bg_real : R.id.v_bg_2d)).callOnClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionPreviewController actionPreviewController = this.actionController;
        if (actionPreviewController != null) {
            actionPreviewController.pause();
        }
        ImagePlayer imagePlayer = this.imagePlayer;
        if (imagePlayer != null) {
            imagePlayer.setPaused(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionPreviewController actionPreviewController = this.actionController;
        if (actionPreviewController != null) {
            actionPreviewController.release();
        }
        ImagePlayer imagePlayer = this.imagePlayer;
        if (imagePlayer != null) {
            imagePlayer.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // The choice is saved before the slide starts, while finishing waits for the animation
        // end; true makes the listener call finish.
        AppPreferences.instance.setSelectIntroCoach(this.useRealAnim);
        exitWithAnimation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anim_type_select;
    }

    @Override
    public void setupToolbar() {
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    @Override
    public void initViews() {
        // The controller is built once and reused if initViews runs again, while the 2D player is
        // stopped and rebuilt each time.
        if (this.actionController == null) {
            this.actionController = new ActionPreviewController(this, this.workoutId, (WorkoutVo) this.workoutVo.getValue(), (ActionPlayView) findViewCached(R.id.iv_real));
        }
        ActionPreviewController actionPreviewController = this.actionController;
        if (actionPreviewController != null) {
            actionPreviewController.showPreview(Boolean.TRUE);
        }
        // Stopping the old player first keeps only one 2D player running.
        ImagePlayer imagePlayer = this.imagePlayer;
        if (imagePlayer != null) {
            imagePlayer.stop();
        }
        ActionPreviewHelper actionPreviewHelper = ActionPreviewHelper.INSTANCE;
        // Frames for key frameIndex come from the lazily loaded plan; if the map lacks that key,
        // null is passed.
        this.imagePlayer = ActionPreviewHelper.createPlayer(this, (ActionFrames) ((WorkoutVo) this.workoutVo.getValue()).getActionFramesMap().get(this.frameIndex), this.frameIndex, (ActionPlayView) findViewCached(R.id.iv_2d), null);
        ((AppCompatTextView) findViewCached(R.id.tv_start_now)).setOnClickListener(new DialogClickListener2(this, 0));
        ((AppCompatTextView) findViewCached(R.id.tv_save)).setOnClickListener(new ViewClickListener(this, 0));
        findViewCached(R.id.view_mask).setOnClickListener(new DialogClickListener(this, 0));
        ((ConstraintLayout) findViewCached(R.id.ly_go_premium)).setOnClickListener(new ButtonClickListener(this, 0));
        ((CardView) findViewCached(R.id.v_bg_2d)).setOnClickListener(new ViewClickDispatcher(this, 0));
        ((CardView) findViewCached(R.id.v_bg_real)).setOnClickListener(new ViewClickListener2(this, 0));
        // Restoring the selection after the listeners are set lets the replayed click reach the
        // card's listener.
        updateSelection();
        // Posting defers the slide-in until the current main-thread work, including the rest of
        // initViews, is done.
        new Handler(Looper.getMainLooper()).post(new SlideInRunnable(this));
    }

    /**
     * A missing view returns null and is looked up again on the next call, since null is never
     * stored.
     */
    public View findViewCached(int viewId) {
        Map map = this.viewCache;
        Object res = map.get(Integer.valueOf(viewId));
        if (res == null) {
            View found = findViewById(viewId);
            if (found != null) {
                map.put(Integer.valueOf(viewId), found);
                res = found;
            } else {
                res = null;
            }
        }
        return (View) res;
    }
}
