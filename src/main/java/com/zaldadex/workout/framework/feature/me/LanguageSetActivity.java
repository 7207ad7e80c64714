/*
 * Lists the available languages in a RecyclerView so the user can pick one. The language list and
 * the adapter are both lazy, and the first access to the adapter reads the language list.
 * initViews sets a linear layout manager and a padded divider decoration. It then attaches the
 * adapter and a LanguageItemClickListener bound to this activity. Which row shows as selected
 * comes from the saved language index inside the adapter.
 */
package com.zaldadex.workout.framework.feature.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.me.LanguageItemClickListener;

import com.zaldadex.daily.view.CommonItemDecoration;
import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LanguageSetActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * The adapter is created on the first getValue; initViews reads it twice and gets the same
     * adapter both times.
     */
    public final Lazy adapter$delegate;
    public final Lazy languages$delegate = LazyKt.lazy(LanguageListProvider.instance);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_FLAGS = 0;
    }

    public LanguageSetActivity() {
        super();
        // Creates the adapter over the language list on first use
        final class AdapterProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                List value = (List) LanguageSetActivity.this.languages$delegate.getValue();
                return new LanguageSetActivity$mAdapter$2$1(LanguageSetActivity.this,
                        R.layout.item_language_set, value);
            }

            public AdapterProvider() {
                super(0);
            }
        }
        // This is assigned in the constructor after super because the lambda needs the enclosing
        // instance; nothing is built until getValue.
        adapter$delegate = LazyKt.lazy(new AdapterProvider());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_set;
    }

    @Override
    public void initViews() {
        ((RecyclerView) findCachedView(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRecyclerView);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(this);
        // startPadding and endPadding both get the dp_15 dimension, rounded to whole pixels.
        commonItemDecoration.startPadding = getResources().getDimensionPixelSize(R.dimen.dp_15);
        commonItemDecoration.endPadding = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // Index -1 appends the decoration after any existing ones.
        recyclerView.addItemDecoration(commonItemDecoration, -1);
        ((RecyclerView) findCachedView(R.id.mRecyclerView))
                .setAdapter((LanguageSetActivity$mAdapter$2$1) adapter$delegate.getValue());
        ((LanguageSetActivity$mAdapter$2$1) adapter$delegate.getValue()).setOnItemClickListener(new LanguageItemClickListener(this));
    }

    @Override
    public void setupToolbar() {
        initToolbar();
        setToolbarTitle(R.string.change_language_title);
        StatusBarUtils.setTransparentStatusBar(this, false);
    }

    /**
     * Each id is looked up once and hits are kept; a missing id returns null and is retried on
     * later calls.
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
