/*
 * Renders each row of the language list with the item's name. The checkbox is ticked only on the
 * row whose position equals the saved language index.
 */
package com.zaldadex.workout.framework.feature.me;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import language.LanguageItem;

public final class LanguageSetActivity$mAdapter$2$1 extends BaseQuickAdapter {
    public final LanguageSetActivity activity;

    public LanguageSetActivity$mAdapter$2$1(LanguageSetActivity languageSetActivity, int i, List<LanguageItem> list) {
        super(i, list);
        this.activity = languageSetActivity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        LanguageItem languageItem = (LanguageItem) obj;
        if (languageItem != null) {
            LanguageSetActivity languageSetActivity = this.activity;
            baseViewHolder.setText(R.id.tvLanguage, languageItem.name);
            // Layout position is compared with the stored index, so the list order must follow the
            // index numbering. An index of -1 matches no row, leaving every checkbox unticked.
            if (TimeUtils.getLanguageIndex(languageSetActivity) == baseViewHolder.getLayoutPosition()) {
                baseViewHolder.setChecked(R.id.checkBox, true);
            } else {
                baseViewHolder.setChecked(R.id.checkBox, false);
            }
        }
    }
}
