/*
 * A LinearLayout that shows an adapter's rows as plain child views rather than a scrolling list.
 * setAdapter removes all children and builds each row with getView(i, null, null). It then gives
 * the row a ListItemClickListener carrying the row's item and position, and adds it in adapter
 * order. The touch and measure overrides only delegate to LinearLayout.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {

    public BaseAdapter adapter;
    public ItemClickListener itemClickListener;
    public View emptyView;


    public LinearLayoutForListView(Context context) {
        super(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // The empty view has to be set before setAdapter for its visibility to be updated here. A
        // null adapter leaves the existing children in place.
        if (null != adapter) {
            if (adapter.getCount() == 0) {
                if (null != emptyView) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // 清空数据
            this.removeAllViews();
            // 获取adapter中view的数量
            for (int i = 0; i < this.adapter.getCount(); i++) {
                View view = adapter.getView(i, null, null);
                final Object item = this.adapter.getItem(i);
                final int position = i;
                view.setOnClickListener(new ListItemClickListener(this, item, position));
                // 将view加入Layout中
                this.addView(view, i);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
