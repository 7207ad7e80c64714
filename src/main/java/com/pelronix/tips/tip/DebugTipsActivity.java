/*
 * Debug screen that lets the user switch a debug flag on TipsOperator, pick a data period from
 * five radio buttons, and request tips on demand. The chosen period lives in dataPeriod. It is
 * restored from preferences in initData, changed by the radio listener, and passed to
 * TipsFetcher.requestTips on a worker thread. It is written back to preferences only when the
 * request reports success. The result is posted to the UI thread and shown in the loading text,
 * either as a success message or with the failure message the callback supplies.
 */
package com.pelronix.tips.tip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.pelronix.tips.R;
import com.pelronix.tips.utils.PrefsHelper;

public class DebugTipsActivity extends BaseActivity {

    private TextView loadingText;

    private Button getTipsButton;
    private Switch debugSwitch;
    private RadioGroup periodGroup;
    /**
     * Index of the checked period button, 0 to 4 for rbt_1 through rbt_5. The default 1 matches
     * the preference fallback used in initData.
     */
    private int dataPeriod = 1;

    /**
     * Reports whether a tips request succeeded; msg is the text shown after the failure prefix.
     */
    public interface TipsCallback {
        void onResult(boolean done, String msg);
    }

    @Override
    public String getPageName() {
        return "DebugTipsActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.tips_activity_debug;
    }

    @Override
    public void initView() {

        getTipsButton = (Button) findViewById(R.id.bt_get_tips);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        debugSwitch = (Switch) findViewById(R.id.sw_debug);
        periodGroup = (RadioGroup) findViewById(R.id.radioGroup);
    }

    @Override
    public void initData() {
        dataPeriod = PrefsHelper.getInstance(this).getInt("pref_key_debug_tips_data_period", 1);
        // A stored value outside 0 to 4 leaves every period button unchecked, while dataPeriod
        // keeps that value until the user picks a button.
        if (dataPeriod == 0) {
            ((RadioButton) findViewById(R.id.rbt_1)).setChecked(true);
        } else if (dataPeriod == 1) {
            ((RadioButton) findViewById(R.id.rbt_2)).setChecked(true);
        } else if (dataPeriod == 2) {
            ((RadioButton) findViewById(R.id.rbt_3)).setChecked(true);
        } else if (dataPeriod == 3) {
            ((RadioButton) findViewById(R.id.rbt_4)).setChecked(true);
        } else if (dataPeriod == 4) {
            ((RadioButton) findViewById(R.id.rbt_5)).setChecked(true);
        }

        getTipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchTips();
            }
        });
        // The switch state is restored before its listener is attached, so showing the current
        // mode does not call setDebugMode again.
        debugSwitch.setChecked(TipsOperator.getInstance().isDebugMode());
        debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TipsOperator.getInstance().setDebugMode(DebugTipsActivity.this, isChecked);
            }
        });
        // Attached after the restored button is checked, so restoring does not reach this
        // listener. An unknown id leaves dataPeriod unchanged.
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbt_1) {
                    dataPeriod = 0;
                } else if (checkedId == R.id.rbt_2) {
                    dataPeriod = 1;
                } else if (checkedId == R.id.rbt_3) {
                    dataPeriod = 2;
                } else if (checkedId == R.id.rbt_4) {
                    dataPeriod = 3;
                } else if (checkedId == R.id.rbt_5) {
                    dataPeriod = 4;
                }
            }
        });
    }

    private void fetchTips() {
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("正在获取中，请稍候...");
        // The request runs off the main thread, and dataPeriod is read at the moment this worker
        // calls requestTips.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TipsFetcher.requestTips(DebugTipsActivity.this, new TipsCallback() {
                    @Override
                    public void onResult(final boolean done, final String msg) {
                        // The callback is not assumed to run on the UI thread, so the view and
                        // preference updates are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (done) {
                                    // The period is saved only after a successful request, so a
                                    // failed request leaves the next launch on the previously
                                    // saved period.
                                    PrefsHelper.getInstance(DebugTipsActivity.this).putInt("pref_key_debug_tips_data_period", dataPeriod);
                                    loadingText.setText("获取数据成功");
                                } else {
                                    loadingText.setText("获取数据失败，信息：\n" + msg);
                                }
                            }
                        });
                    }
                }, dataPeriod);
            }
        }).start();
    }

    @Override
    public void initActionBar() {
    }

    /**
     * Launches this screen from any context with a plain intent that carries no extras.
     */
    public static void start2(Context context) {
        Intent i = new Intent(context, DebugTipsActivity.class);
        context.startActivity(i);
    }
}
