/*
 * Shows a two-row health settings list, one row for the measurement unit and one for the start
 * date, with both values read from PrefUtils. The layout comes from getLayoutId. initViews finds
 * the ListView, and initData then fills the list, so initViews has to run first. A tap is routed
 * by the row's title resource to a single-choice dialog or a date picker. Each picker writes its
 * preference back, then calls loadItems and notifyDataSetChanged so the row shows the new value.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.views.ChoiceDialog;
import zalledex.armworkoutformen.armexercises.views.DatePickerDialogFragment;

import com.cylalor.thirtydaylib.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.settings.list.SettingsAdapter;
import model.SettingItem;

import unnamed.PrefUtils;
import unnamed.TimeUtils;

public class FitActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private SettingsAdapter adapter;
    /**
     * Backing list handed to the adapter; loadItems clears and refills this same object instead of
     * assigning a new list, so notifyDataSetChanged can pick up new values.
     */
    private ArrayList<SettingItem> items = new ArrayList<>();

    /**
     * Rebuilds both rows from current preferences; callers must call adapter.notifyDataSetChanged
     * afterwards for the screen to update.
     */
    private void loadItems() {
        items.clear();

        SettingItem item0 = new SettingItem();
        item0.setType(0);
        item0.setTitleRes(R.string.ey);
        item0.setTitle(getString(R.string.ey));
        int unit = PrefUtils.getUnitType(this);
        // Stored unit 1 shows g9 and any other value shows d2, matching the dialog order where
        // index 0 is stored as 1.
        item0.setValue(getString(unit == 1 ? R.string.g9 : R.string.d2));
        items.add(item0);

        SettingItem item1 = new SettingItem();
        item1.setType(0);
        item1.setTitleRes(R.string.ce);
        item1.setTitle(getString(R.string.ce));
        long startDate = PrefUtils.getStartDate(this, true);
        // Only the displayed value is normalized; the stored start date is left as it is.
        startDate = TimeUtils.normalizeDay(startDate);
        // SimpleDateFormat uses the default locale and time zone, so a start date shows as, for
        // example, 2-digit month and day separated by dashes.
        item1.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date(startDate)));
        items.add(item1);
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.ot);
    }

    @Override
    public String getPageName() {
        return "设置中健康数据页面";
    }

    @Override
    public void initData() {
        loadItems();
        adapter = new SettingsAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.jb));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps on positions with no backing item.
        if (position >= items.size()) {
            return;
        }
        SettingItem item = items.get(position);
        int titleRes = item.getTitleRes();
        // Rows are matched by title resource rather than by position, so reordering loadItems does
        // not break click handling.
        if (titleRes == R.string.ey) {
            ChoiceDialog.Builder builder = new ChoiceDialog.Builder(FitActivity.this);
            String[] values = new String[]{getString(R.string.g9), getString(R.string.d2)};
            // Converts the 1-based stored unit to a 0-based list index: stored 1 selects g9 at
            // index 0, stored 2 selects d2 at index 1.
            int selected = PrefUtils.getUnitType(FitActivity.this) - 1;
            builder.setSingleChoice(values, selected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reverses the shift, so picking index 1 stores 2.
                    PrefUtils.setUnitType(FitActivity.this, which + 1);
                    loadItems();
                    adapter.notifyDataSetChanged();
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.create();
            builder.show();
        } else if (titleRes == R.string.ce) {
            try {
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                // The picker is seeded with the raw stored date, not the normalized value shown in
                // the row.
                dialogFragment.setDate(PrefUtils.getStartDate(this, true));
                dialogFragment.setOnDateSetListener(new DatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(long date) {
                        PrefUtils.setStartDate(FitActivity.this, date);
                        loadItems();
                        adapter.notifyDataSetChanged();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "DialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeScreen();

                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                closeScreen();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
