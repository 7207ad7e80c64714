/*
 * Shows each ExerciseVo as one row of item_all_exercise_list, with its id and name joined by an
 * underscore: id 3 and name "Curl" show as "3_Curl".
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import android.app.Activity;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.exercise.ExerciseVo;

import java.util.ArrayList;

public final class AllExerciseAdapter extends BaseQuickAdapter<ExerciseVo, BaseViewHolder> {
    
    public AllExerciseAdapter(Activity activity, ArrayList<ExerciseVo> dataList) {
        super(R.layout.item_all_exercise_list, dataList);
    }
    
    @Override
    public void convert(BaseViewHolder helper, ExerciseVo item) {
        // A null item leaves the row's text unchanged, so a reused row keeps whatever it showed
        // before.
        if (item != null) {
            ((TextView) helper.getView(R.id.tv_name)).setText(item.id + "_" + item.name);
        }
    }
}
