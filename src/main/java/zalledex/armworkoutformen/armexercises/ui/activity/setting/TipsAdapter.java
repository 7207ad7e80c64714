/*
 * Shows each GuideTips item's text in the tip view of a tips_item row, using the constructor's
 * list as the adapter's data.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.exercise.GuideTips;

import java.util.List;

public final class TipsAdapter extends BaseQuickAdapter<GuideTips, BaseViewHolder> {
    
    public TipsAdapter(List data) {
        super(R.layout.tips_item, data);
    }
    
    @Override
    public void convert(BaseViewHolder helper, GuideTips item) {
        helper.setText(R.id.tip, item.text);
    }
}
