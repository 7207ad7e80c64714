/*
 * Shows the feedback screen. start launches it with a "from" extra. The base activity inflates
 * activity_feedback, initViews wires the send button to a DialogClickListener, and setupToolbar
 * sets the title and a transparent status bar.
 */
package com.zaldadex.workout.framework.feature.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;
import app.listener.DialogClickListener;

import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * Keeps views by id so that repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_FLAGS = 0;
    }

    public static final void start(Context context, String str) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("from", str);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        getIntent().getStringExtra("from");
        ((TextView) findCachedView(R.id.btnSend)).setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.feedback);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Returns the cached view for an id, or looks it up and caches it. An id that is not found
     * returns null and is not cached, so it is searched again on the next call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
