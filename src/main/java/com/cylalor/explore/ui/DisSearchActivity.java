/*
 * Search screen activity that reads its search text and a config class from the launching intent.
 * It builds that config class reflectively, passing itself as the only constructor argument, and
 * then closes through quitSearch. quitSearch is the single exit used by onCreate, the cancel view
 * and the back key. Before finishing, it logs an analytics event carrying the search text when
 * that text is non-empty.
 */
package com.cylalor.explore.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

import analytics.Analytics;
import com.zaldadex.workout.base.BaseActivity;

public class DisSearchActivity extends BaseActivity implements View.OnClickListener {

    private Handler mHandler = new Handler();

    /**
     * Starts as the empty string, and onCreate swaps a missing extra back to it, so quitSearch can
     * call isEmpty without a null check.
     */
    public String searchText = "";

    @Override
    public int getLayoutId() {
        return R.layout.explore_activity_dis_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_activity_dis_search);
        // Without an intent there is nothing to read, so the activity closes at once. searchText
        // still holds its empty initial value here, so no event is logged.
        if (getIntent() == null) {
            quitSearch();
            return;
        }
        Map<String, ArrayList> sourceDataMap =
                (Map<String, ArrayList>) getIntent().getSerializableExtra("intent_workoutdata");
        Map<Long, ArrayList<Long>> sourceWids =
                (Map<Long, ArrayList<Long>>) getIntent().getSerializableExtra("intent_workoutlistdata");
        String text = getIntent().getStringExtra("intent_searchtext");
        searchText = text;
        if (text == null) {
            searchText = "";
        }

        // The config class is instantiated with this activity as its only argument
        Class<?> adapterClazz =
                (Class<?>) getIntent().getSerializableExtra("intent_config");
        // Construction needs a public constructor that takes exactly one DisSearchActivity. Any
        // failure, including a missing constructor or one that throws, is only printed, and the
        // code still reaches quitSearch.
        if (adapterClazz != null) {
            try {
                adapterClazz.getConstructor(DisSearchActivity.class).newInstance(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs whether or not the config class was built, so the activity is finishing by the time
        // onCreate returns.
        quitSearch();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        try {
            // Always throws; the exception is only logged
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                quitSearch();
                break;
            default:
                break;
        }
    }



    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to quitSearch, so it logs the quit event the same way a
        // cancel tap does; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void quitSearch() {
        // Only a non-empty search text is sent as the event's value; an empty one skips logging
        // and just finishes.
        if (!searchText.isEmpty()) {
            Analytics.logEvent(this, "explore_search_page_search_quit", searchText);
        }
        DisSearchActivity.this.finish();
    }
}
