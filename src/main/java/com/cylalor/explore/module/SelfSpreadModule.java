/*
 * Shows a titled container that other code fills with views, and keeps both the title and the
 * container hidden while the container is empty. onCreateView inflates the layout, sets margins
 * and a title that falls back to a string resource. It then passes the container to the config
 * listener when one is set and runs the first check. checkShowSelfSpread cancels any pending
 * check. While the container has no children, it hides both views and posts another check one
 * second later, so it polls until content appears. Lifecycle hooks start a check on start and
 * update, and cancel pending checks on stop, recycle and destroy.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import app.style.AudioFiles;
import app.style.TextStyle;

import com.google.android.gms.internal.ads.StatusBarUtils;

import org.json.JSONObject;

import modules.ModuleParams;

import app.fragment.TransitionFragment;

import util.ExploreLogger;
import util.ModuleUtils;

import workout.JsonModule;

public final class SelfSpreadModule extends ExploreModuleBase<SelfSpreadModule.SelfSpreadModuleVo> {

    public static final int TYPE = 5;
    private static final int HANDLER_UPDATEADS = 1;
    /**
     * Created with the module, so it posts to the looper of the constructing thread. Each
     * HANDLER_UPDATEADS message reruns checkShowSelfSpread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == HANDLER_UPDATEADS) {
                checkShowSelfSpread();
            }
        }
    };
    private SelfSpreadModuleVo baseVo;
    private TextView head;
    private RelativeLayout explore_selfspread_rl;

    public SelfSpreadModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(ViewGroup parent) {

        // Without initData or an activity no view is built. The later checks then return early
        // because head and the container stay null.
        if (baseVo == null || mActivity == null) {
            return null;
        }

        ExploreLogger.reportModule(baseVo.moduleId);
        // Reports the module and item 0 once for each view creation.
        ExploreLogger.reportItem(baseVo.moduleId, 0, -1L, -1L);
        Activity context = mActivity;
        LinearLayout selfspreadLl;
        selfspreadLl = (LinearLayout) ExploreUtils.inflateView(parent, TimeUtils.isRtl(context) ? R.layout.explore_module_selfspread_rtl : R.layout.explore_module_selfspread, parent, false);
        head = (TextView) selfspreadLl.findViewById(R.id.explore_selfspread_tv);
        explore_selfspread_rl = (RelativeLayout) selfspreadLl.findViewById(R.id.explore_selfspread_rl);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLr = AudioFiles.getInstance().margin;
        if (TimeUtils.isRtl(context)) {
            params.rightMargin = StatusBarUtils.dpToPx(context, marginLr);
        }else{
            params.leftMargin = StatusBarUtils.dpToPx(context, marginLr);
        }
        params.bottomMargin = StatusBarUtils.dpToPx(context, baseVo.marginBottom);
        explore_selfspread_rl.setLayoutParams(params);

        // A null name and an empty name both fall back to the explore_more string. The fallback is
        // written into baseVo, so it persists for later views.
        if (baseVo.moduleName == null) {
            baseVo.moduleName = new TextStyle(context.getString(R.string.explore_more));
        }

        if (TextUtils.isEmpty(baseVo.moduleName.text)) {
            baseVo.moduleName.text = context.getString(R.string.explore_more);
        }
        baseVo.moduleName.applyTo(head);

        // The listener receives the container before the first check, so content it adds right
        // away is shown without waiting for a poll.
        if (baseVo.selfSpreadNativeConfigListener != null) {
            baseVo.selfSpreadNativeConfigListener.onContainer(explore_selfspread_rl);
        }
        checkShowSelfSpread();

        return selfspreadLl;
    }

    private void checkShowSelfSpread() {
        if (mHandler != null) {
            // Removing pending messages first keeps at most one poll queued, even when onStart,
            // onUpdateView and the handler all trigger checks.
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
        if (head == null || explore_selfspread_rl == null) {
            return;
        }
        // Visibility depends only on the child count. Once a child exists, both views show and
        // polling stops.
        if (explore_selfspread_rl.getChildCount() > 0) {
            head.setVisibility(View.VISIBLE);
            explore_selfspread_rl.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
            explore_selfspread_rl.setVisibility(View.GONE);
            // poll again until the container has content
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(HANDLER_UPDATEADS, 1000);
            }
        }
    }

    @Override
    public void onDistory() {
        super.onDistory();
        if (mHandler != null) {
            // Passing null removes every pending message and callback on this handler, not only
            // the poll.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRecycledView() {
        super.onRecycledView();
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkShowSelfSpread();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling pauses while stopped and resumes through the check in onStart.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
    }

    @Override
    public void onUpdateView() {
        super.onUpdateView();
        checkShowSelfSpread();
    }

    @Override
    public void initData(SelfSpreadModuleVo mod) {
        this.baseVo = mod;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class SelfSpreadModuleVo extends JsonModule<TransitionFragment> {

        public int moduleId;
        private TextStyle moduleName;
        private TransitionFragment.ContainerListener selfSpreadNativeConfigListener;
        private int marginBottom = 0;

        @Override
        public boolean init(int moduleid, JSONObject moduleObj, ModuleParams moduleParams, TransitionFragment transitionFragment) {

            // A null fragment returns before the module id or margin is set.
            if (transitionFragment == null) {
                return false;
            }
            this.moduleId = moduleid;

            marginBottom = ModuleUtils.parseMarginBottom(moduleObj);

            // The listener is reset on every init, so onCreateView skips onContainer unless it is
            // set again.
            selfSpreadNativeConfigListener = null;
            return  false;
        }

        @Override
        public int getModuleType() {
            return SelfSpreadModule.TYPE;
        }
    }
}
