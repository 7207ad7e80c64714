/*
 * Lists three training levels and stores the tapped one before opening MainActivity. The adapter
 * fills each row's title, description, image and icon from LevelUtils by level number. The list
 * position is saved as the level, so the list order must match levels 0, 1 and 2. A skip control
 * and the back key open MainActivity without saving a level, and onCreate records that the screen
 * has been shown.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.R;

import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;

import adapters.CommonAdapter;
import adapters.ViewHolder;

import unnamed.PrefUtils;
import unnamed.WorkoutUtils;
import unnamed.LevelUtils;
import unnamed.LevelInfo;

public class LevelSelectActivity extends BaseActivity {
    private ListView levelListView;
    private CommonAdapter<LevelInfo> levelAdapter;
    private ArrayList<LevelInfo> levels;

    public LevelSelectActivity() {
        this.levels = new ArrayList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    public void findViews() {
        this.levelListView = (ListView)this.findViewById(R.id.jy);
    }

    @Override
    public String getPageName() {
        return "LevelSelectActivity";
    }

    @Override
    public void initViews() {
        // Added in the order 0, 1, 2 so that a row's position equals the level number that is
        // saved on click.
        this.levels.add(LevelUtils.getLevel(this, 0));
        this.levels.add(LevelUtils.getLevel(this, 1));
        this.levels.add(LevelUtils.getLevel(this, 2));
        this.levelAdapter = new CommonAdapter<LevelInfo>(this, this.levels, R.layout.c5) {
            @Override
            public void convert(ViewHolder holder, LevelInfo item) {
                if (item != null && holder != null) {
                    int level = item.level;
                    ((TextView) holder.getView(R.id.tv)).setText(LevelSelectActivity.this.getString(LevelUtils.getTitleRes(level)));
                    ((TextView) holder.getView(R.id.sg)).setText(LevelSelectActivity.this.getString(LevelUtils.getDescriptionRes(level)));

                    // Image lookups are guarded with Throwable, so any failure, including an Error
                    // while loading the image, is only logged and leaves that image unset.
                    try {
                        ((ImageView) holder.getView(R.id.iy)).setImageResource(LevelUtils.getImageRes(level));
                        ((ImageView) holder.getView(R.id.ik)).setImageResource(LevelUtils.getIconRes(level));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        this.levelListView.setAdapter(this.levelAdapter);
        this.levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored rather than item.level; the two agree because of the
                // insertion order above.
                WorkoutUtils.setLevel(LevelSelectActivity.this, position);
                LevelSelectActivity.this.startActivity(new Intent(LevelSelectActivity.this, MainActivity.class));
                LevelSelectActivity.this.finish();
            }
        });
        // This control leaves the screen without changing the saved level.
        this.findViewById(R.id.ke).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LevelSelectActivity.this.startActivity(new Intent(LevelSelectActivity.this, MainActivity.class));
                LevelSelectActivity.this.finish();
            }
        });
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set as soon as the screen is created, whether or not a level is then chosen.
        PrefUtils.putBoolean(this, "has_show_level_select", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes, and the key is still passed on to super.
        if(keyCode == 4) {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
