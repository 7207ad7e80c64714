package model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the workout result list; t is its row type (ResultAdapter's TYPE_ constants).
 */
public final class ResultItem implements MultiItemEntity {
    public final int t;

    public ResultItem(int t) {
        this.t = t;
    }

    @Override
    public int getItemType() {
        return t;
    }
}
