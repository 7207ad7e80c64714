/*
 * Binds WorkoutData items to workout list rows, setting the name, hiding the explore tag, filling
 * a content line and clearing the icon.
 */
package com.zaldadex.workout.instruction.adapter;

import android.text.TextUtils;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylalor.explore.view.IconView;

import java.util.List;

import workout.WorkoutData;

import kotlin.jvm.internal.Intrinsics;

public final class InstructionListAdapter extends BaseQuickAdapter<WorkoutData, BaseViewHolder> {
    public InstructionListAdapter(List<WorkoutData> datas) {
        super(R.layout.item_workoutlist_content, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, final WorkoutData item) {
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        // A null item leaves every view of the row unchanged.
        if (item != null) {
            helper.setText(R.id.name_tv, item.name);
            helper.setVisible(R.id.explore_tag, false);
            String contentStr;
            // The minutes text is always formatted with 0. A non-empty levelString is appended
            // after a bullet, so level "Easy" gives the zero-minute text followed by " • Easy".
            if (TextUtils.isEmpty(item.levelString)) {
                contentStr = mContext.getString(R.string.x_mins, String.valueOf((int)0));
            } else {
                contentStr = (mContext.getString(R.string.x_mins, String.valueOf((int)0))
                        + " • " + item.levelString);
            }
            helper.setText(R.id.content_tv, contentStr);
            ((IconView) helper.getView(R.id.icon_iv)).setImage(null);
        }
    }
}
