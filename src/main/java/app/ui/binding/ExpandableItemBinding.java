package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableItemBinding {
    public final ConstraintLayout root;

    public final TextView label;

    public final View divider;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ExpandableLayout expandableContent;

    public final TextView detailOne;

    public final TextView detailTwo;

    public final TextView detailThree;

    /**
     * Keeps only some arguments: leftBarrier, detailContainer and divider2 are dropped. Many
     * parameters share a view type, so swapping two arguments still compiles but binds the wrong
     * view.
     */
    public ExpandableItemBinding(ConstraintLayout root, TextView label, View divider, ImageView leftIcon, ImageView leftBarrier, ImageView rightIcon, ExpandableLayout expandableContent, TextView detailContainer, TextView detailOne, TextView detailTwo, TextView detailThree, TextView divider2) {
        this.root = root;
        this.label = label;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.expandableContent = expandableContent;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
    }
}
