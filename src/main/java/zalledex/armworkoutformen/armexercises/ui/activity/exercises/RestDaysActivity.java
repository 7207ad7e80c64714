/*
 * Shows a rest-day screen with a titled toolbar and a finish button. initData reads the caller's
 * cur_id and cur_day extras into fields. The finish button and the toolbar's navigation icon each
 * get a listener built with this activity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.listener.ActionClickListener;
import app.listener.DialogClickListener2;

public final class RestDaysActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Stays at 100001 when the intent carries no cur_id. currentDay likewise falls back to 0.
     */
    public long currentId = 100001;
    public int currentDay;

    public Map<Integer, View> viewCache;

    public RestDaysActivity() {
        viewCache = new LinkedHashMap<>();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rest_days;
    }

    @Override
    public void initData() {
        currentId = getIntent().getLongExtra("cur_id", 100001);
        currentDay = getIntent().getIntExtra("cur_day", 0);

    }

    @Override
    public void initViews() {
        // Looks the button up once and caches it by id. The layout must contain finish_button,
        // because the result is used without a null check.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(R.id.finish_button);
        if (view == null) {
            view = findViewById(R.id.finish_button);
            if (view != null) {
                cache.put(R.id.finish_button, view);
            } else {
                view = null;
            }
        }
        ((Button) view).setOnClickListener(new DialogClickListener2(this, 1));
    }

    @Override
    public void setupToolbar() {
        // Each step reads getToolbar again and skips when it is null, so a layout with no toolbar
        // gets no title, colour or navigation.
        Toolbar toolbar = getToolbar();
        if (toolbar != null)
            toolbar.setTitle(R.string.rest_day);

        toolbar = getToolbar();
        if (toolbar != null) {
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            toolbar.setTitleTextColor(-1);
        }

        toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.arrow_ripple);
        }

        toolbar = getToolbar();
        if (toolbar != null) {
            ActionClickListener business2 = new ActionClickListener(this, 0);
            toolbar.setNavigationOnClickListener(business2);
        }
    }
}
