/*
 * Builds a debug dialog listing boolean preference switches: one fixed entry plus one per
 * VoiceConfig key, each shown with a checkbox. Each entry reads its stored value once, when it is
 * created. Tapping a row flips the in-memory value, writes it to the AbTestPrefs preferences, and
 * refreshes the list so the checkbox follows. The constructor only creates the dialog, so the
 * caller still has to show it.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

import app.fit.AbTestPrefs;
import app.fit.VoiceConfig;

import adapters.CommonAdapter;
import adapters.ViewHolder;

import com.zaldadex.workout.lanredor.dialog.ThemedAlertDialog;

import java.util.ArrayList;

public class DialogAbTestDebug {
    public ListView listView;
    public AlertDialog dialog;
    public Context context;
    public CommonAdapter<DialogAbTestItem> adapter;

    public class DialogAbTestItem {
        public String title;
        public String prefKey;
        public boolean enabled;

        public DialogAbTestItem(String title, String prefKey) {
            this.title = title;
            this.prefKey = prefKey;
            // The inner class reads the outer context, so context must be set before any item is
            // built. A key that was never stored reads as false.
            this.enabled = AbTestPrefs.getBooleanPref(context, prefKey, false);
        }
    }

    public ArrayList<DialogAbTestItem> items = new ArrayList<>();

    public DialogAbTestDebug(Context context) {
        this.context = context;
        View view = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_abtest_debug, null);
        listView = view.findViewById(R.id.list);

        // add items
        items.add(new DialogAbTestItem("AB Test Debug", "ab_test_debug"));
        // Labels and keys are paired by index, so configLabels must hold at least as many entries
        // as configKeys. Each stored key gets the suffix debug appended, so it is kept apart from
        // the plain config key.
        for (int i = 0; i < VoiceConfig.configKeys.length; i++) {
            items.add(new DialogAbTestItem(VoiceConfig.configLabels[i], VoiceConfig.configKeys[i] + "debug"));
        }

        adapter = new CommonAdapter<DialogAbTestItem>(context, items, R.layout.dialog_abtest_item) {

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The checkbox is set here on every bind rather than in the empty convert, so a
                // recycled row shows the current item's value.
                View view = super.getView(position, convertView, parent);
                CompoundButton cb = view.findViewById(R.id.checkbox);
                DialogAbTestItem item = items.get(position);
                cb.setChecked(item.enabled);
                return view;
            }

            @Override
            public void convert(ViewHolder holder, DialogAbTestItem data, int position) {

            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogAbTestItem item = items.get(position);
                item.enabled = !item.enabled;
                // Locking the AbTestPrefs class serializes this write with any other block that
                // locks the same class. apply() stores the value without blocking the click.
                synchronized (AbTestPrefs.class) {
                    AbTestPrefs.getPrefs(DialogAbTestDebug.this.context).edit().putBoolean(item.prefKey, item.enabled).apply();
                }

                adapter.notifyDataSetChanged();
            }
        });

        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(this.context);
        builder.setView(view);

        dialog = builder.create();
    }
}
