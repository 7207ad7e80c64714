/*
 * Lists four ad configurations (card, banner, full, video) and lets each be edited through a
 * multi-choice dialog. Each row's detail joins the names whose flags are set in static arrays on
 * ff_2. A tap finds the row by its title and opens a dialog on the same names and flags arrays.
 * Each toggle rewrites that flag in place, builds a bracketed list from a third values array,
 * stores it in a static ff_2 string and in a persisted AppPreferences property, and then rebuilds
 * the rows. The title strings are the keys shared by loadItems, onItemClick and the dialog
 * listener.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import com.google.android.gms.internal.ads.ff_2;

import model.SettingItem;

import kotlin.properties.ReadWriteProperty;

import java.util.ArrayList;

import app.settings.list.SettingsAdapter;

import com.chibatching.kotpref.pref.AbstractPref;

import kotlin.reflect.KProperty;

import app.settings.AppPreferences;

public class DebugAdActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built in initViews; loadItems calls it, so initViews must have run before the first
     * onResume.
     */
    public SettingsAdapter adapter;
    public ListView listView;
    /**
     * The adapter wraps this same list, so loadItems changes it in place and only has to notify
     * the adapter.
     */
    public ArrayList<SettingItem> items = new ArrayList<>();
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_debug;
    }
    
    @Override
    public void initViews() {
        this.listView = (ListView) this.findViewById(R.id.setting_list);
        // The list view gets the adapter that holds items, so later changes to items appear on
        // notifyDataSetChanged.
        SettingsAdapter settingsAdapter = this.adapter = new SettingsAdapter(this, this.items);
        this.listView.setAdapter(settingsAdapter);
        this.listView.setOnItemClickListener(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume keeps each row's detail in step with the current static flag
        // arrays.
        this.loadItems();
    }
    
    public final void loadItems() {
        // Clearing first keeps repeated resumes and dialog toggles from piling up duplicate rows.
        this.items.clear();
        SettingItem cardItem = new SettingItem();
        cardItem.type = 0;
        cardItem.title = "CardAds Config";
        // z holds the names and B the flags, read by index; joinSelected turns them into text such
        // as "a,c".
        cardItem.detail = this.joinSelected(ff_2.z, ff_2.B);
        this.items.add(cardItem);
        SettingItem bannerItem = new SettingItem();
        bannerItem.type = 0;
        bannerItem.title = "BannerAds Config";
        bannerItem.detail = this.joinSelected(ff_2.D, ff_2.F);
        this.items.add(bannerItem);
        SettingItem fullItem = new SettingItem();
        fullItem.type = 0;
        fullItem.title = "FullAds Config";
        fullItem.detail = this.joinSelected(ff_2.H, ff_2.J);
        this.items.add(fullItem);
        SettingItem videoItem = new SettingItem();
        videoItem.type = 0;
        videoItem.title = "VideoAds Config";
        videoItem.detail = this.joinSelected(ff_2.L, ff_2.N);
        this.items.add(videoItem);
        // Needed because items was changed in place; without it the list shows stale rows.
        this.adapter.notifyDataSetChanged();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the activity finishes and the event still goes to the
        // superclass.
        if (keyCode == 4) {
            this.finish();
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are matched by title, so a title not among the four opens nothing.
        String title = this.items.get(position).title;
        if ("CardAds Config".equals(title)) {
            // The flags array B is passed, not a copy, so the dialog's edits are what loadItems
            // reads next.
            this.showMultiChoiceDialog("CardAds Config", ff_2.z, ff_2.B, ff_2.A);
        } else if ("BannerAds Config".equals(title)) {
            this.showMultiChoiceDialog("BannerAds Config", ff_2.D, ff_2.F, ff_2.E);
        } else if ("FullAds Config".equals(title)) {
            this.showMultiChoiceDialog("FullAds Config", ff_2.H, ff_2.J, ff_2.I);
        } else if ("VideoAds Config".equals(title)) {
            this.showMultiChoiceDialog("VideoAds Config", ff_2.L, ff_2.N, ff_2.M);
        }
        
    }
    
    /**
     * Appends each selected name plus a comma, then drops the final comma: names {"a","b","c"}
     * with flags {true,false,true} give "a,b,c" minus b, that is "a,c"; no flags set gives "".
     * selected must be at least as long as names.
     */
    public final String joinSelected(String[] names, boolean[] selected) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (selected[i]) {
                result.append(names[i]);
                result.append(",");
            }
        }
        
        // The length check keeps charAt from running on an empty builder when nothing is selected.
        if (result.length() >= 1 && result.charAt(result.length() - 1) == ',') {
            result.deleteCharAt(result.length() - 1);
        }
        
        return result.toString();
    }
    
    /**
     * key picks which ff_2 string and which preference receive the result; names label the
     * choices, selected gives and takes their checked states, values supply the stored text.
     */
    public final void showMultiChoiceDialog(final String key, String[] names, final boolean[] selected, final String[] values) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnMultiChoiceClickListener listener = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Writes straight into the shared flag array, which loadItems and later dialogs
                // read.
                selected[which] = isChecked;
                // Builds a bracketed list over values: values {"x","y"} with only y checked gives
                // "[y]", and none checked gives "[]". The loop runs to values.length, so selected
                // must be at least that long.
                StringBuilder res = new StringBuilder("[");
                for (int i = 0; i < values.length; i++) {
                    if (selected[i]) {
                        res.append(values[i]);
                        res.append(",");
                    }
                }
                
                if (res.length() >= 1 && res.charAt(res.length() - 1) == ',') {
                    res.deleteCharAt(res.length() - 1);
                }
                
                res.append("]");
                // Store the chosen ad list in the matching persisted preference.
                if (key.equals("CardAds Config")) {
                    // Sets the static string and persists it through the Kotpref delegate, passing
                    // the property at index 23 of AppPreferences.p; each branch pairs its own
                    // delegate with its own index, 23 to 26.
                    ff_2.y = res.toString();
                    AppPreferences preferences = AppPreferences.instance;
                    String config = ff_2.y;
                    ReadWriteProperty delegate = AppPreferences.cardDebugConfigPref;
                    KProperty<Object> property = AppPreferences.p[23];
                    ((AbstractPref) delegate).setValue(preferences, property, config);
                } else if (key.equals("BannerAds Config")) {
                    ff_2.C = res.toString();
                    AppPreferences preferences = AppPreferences.instance;
                    String config = ff_2.C;
                    ReadWriteProperty delegate = AppPreferences.bannerDebugConfigPref;
                    KProperty<Object> property = AppPreferences.p[24];
                    ((AbstractPref) delegate).setValue(preferences, property, config);
                } else if (key.equals("FullAds Config")) {
                    ff_2.G = res.toString();
                    AppPreferences preferences = AppPreferences.instance;
                    String config = ff_2.G;
                    ReadWriteProperty delegate = AppPreferences.fullDebugConfigPref;
                    KProperty<Object> property = AppPreferences.p[25];
                    ((AbstractPref) delegate).setValue(preferences, property, config);
                } else if (key.equals("VideoAds Config")) {
                    ff_2.K = res.toString();
                    AppPreferences preferences = AppPreferences.instance;
                    String config = ff_2.K;
                    ReadWriteProperty delegate = AppPreferences.videoDebugConfigPref;
                    KProperty<Object> property = AppPreferences.p[26];
                    ((AbstractPref) delegate).setValue(preferences, property, config);
                }
                
                // Rebuilds the rows while the dialog is still open, so the detail text follows
                // each toggle.
                DebugAdActivity.this.loadItems();
            }
        };
        // The current flags become the initial checks; no confirm button is added, so every toggle
        // is saved as it happens.
        builder.setMultiChoiceItems(names, selected, listener);
        builder.show();
    }
}
