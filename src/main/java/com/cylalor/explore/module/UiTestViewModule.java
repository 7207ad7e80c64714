/*
 * Shows a test panel whose two text views are filled through a Handler created in onCreateView.
 * The handler gets one update message right away; when it handles it, it sets a fixed status text
 * and the message held by the ExploreTestStatus singleton. onPause and onDistory drop every
 * pending message, so an update still queued before either call is never handled.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.ExploreTestStatus;

import java.util.Objects;

import org.json.JSONObject;

import modules.ModuleParams;

import workout.JsonModule;

public final class UiTestViewModule extends ExploreModuleBase<UiTestViewModule.UiTestViewVo> {
    public static final int TYPE = 99999;
    private static final int HANLDER_UPDATE = 1;
    /**
     * Created anew on each onCreateView and null until the first call, which is why the lifecycle
     * methods check it.
     */
    private Handler mHanlder;

    public UiTestViewModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(final ViewGroup rootView) {
        View contentView = ExploreUtils.inflateView(rootView, R.layout.explore_module_uitest, rootView, false);
        final TextView explore_statue_tv = (TextView) contentView.findViewById(R.id.explore_statue_tv);
        final TextView explore_message_tv = (TextView) contentView.findViewById(R.id.explore_message_tv);

        // The no-argument Handler uses the looper of the thread that calls onCreateView, so the
        // text views are updated on that thread.
        mHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANLDER_UPDATE) {
                    explore_statue_tv.setText("\u6b63\u5728\u52a0\u8f7d");
                    explore_message_tv.setText(ExploreTestStatus.getInstance().message);
                }
            }
        };
        mHanlder.sendEmptyMessage(HANLDER_UPDATE);
        return contentView;
    }

    @Override
    public void initData(UiTestViewVo vo) {

    }

    @Override
    public void onDistory() {
        if (mHanlder != null) {
            // A null token removes every pending callback and message for this handler.
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onDistory();
    }

    @Override
    public void onPause() {
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Throws NullPointerException when ExploreTestStatus.getInstance() returns null.
        Objects.requireNonNull(ExploreTestStatus.getInstance());
        super.onResume();
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static class UiTestViewVo extends JsonModule {

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int index, JSONObject jsonObject, ModuleParams moduleParams, Object baseFragment) {
            // Accepts any JSON without reading it, and initData ignores the value object as well.
            return true;
        }
    }
}
