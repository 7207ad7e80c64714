/*
 * Builds an explore module that lists tips in a RecyclerView. initData must store the value object
 * before onCreateView; otherwise onCreateView returns null. onCreateView inflates a left-to-right
 * or right-to-left layout, applies the titles, logs the module and attaches a TipsListAdapter. The
 * adapter shows each leading tip as its own row and groups the last subListSize tips into one
 * final row of SubTipView children. Row clicks and like toggles go to the value object's listener
 * with the tip's index in the list, and each bound item is logged.
 */
package com.cylalor.explore.module;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import app.imagetarget.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.cylalor.explore.view.SubTipView;
import com.cylalor.likebutton.LikeButton;

import app.fragment.LikeFragment;
import modules.ModuleParams;
import app.style.AudioFiles;
import app.style.TextStyle;
import util.ExploreLogger;
import util.ModuleUtils;

import java.util.List;

import org.json.JSONObject;

import workout.JsonModule;
import workout.ProgressInfo;

public class TipsListModule extends ExploreModuleBase<TipsListModule.TipsListModuleVo> {
    public static final int TYPE = 16;
    /**
     * Set by initData and read by onCreateView and by every adapter callback, which also takes
     * subListSize from it to count rows.
     */
    private TipsListModuleVo baseVo;
    private RecyclerView explore_recycler;
    private TipsListAdapter mAdapter;

    public TipsListModule(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(final ViewGroup rootView) {
        // With no value object or activity there is nothing to build, so the caller gets no view.
        if (baseVo == null || mActivity == null) {
            return null;
        }
        // Right-to-left locales get a mirrored layout; the same check picks the row layouts in
        // onCreateViewHolder.
        boolean isUIDirectionRTL = TimeUtils.isRtl(mActivity);
        int rec_module_Layout = isUIDirectionRTL ? R.layout.explore_module_tipslist_rtl : R.layout.explore_module_tipslist;
        // attachToRoot is false, so the caller decides where the returned view is added, while
        // rootView still supplies the layout parameters.
        final View contentView = ExploreUtils.inflateView(rootView, rec_module_Layout, rootView, false);
        ModuleUtils.applyTitles(contentView, baseVo.moduleName, baseVo.moduleContent);
        ExploreLogger.reportModule(baseVo.moduleId);
        explore_recycler = (RecyclerView) contentView.findViewById(R.id.explore_recycler);
        explore_recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // While mTipsInfoList is null, getItemCount reports no rows.
        mAdapter = new TipsListAdapter(mActivity, baseVo.mTipsInfoList);
        explore_recycler.setAdapter(mAdapter);
        // The recycler's layout params are replaced only when there is list data; baseVo is
        // already known to be non-null from the first check.
        if (baseVo != null && baseVo.mTipsInfoList != null) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The side margin is the shared pageMargin minus 4, passed through StatusBarUtils.dpToPx. For
            // example, a pageMargin of 20 passes 16.
            params.leftMargin = params.rightMargin = StatusBarUtils.dpToPx(mActivity, (AudioFiles.getInstance().pageMargin - 4));
            // marginBottom comes from the value object in dp, so its default of 0 leaves no bottom
            // gap.
            params.bottomMargin = StatusBarUtils.dpToPx(mActivity, baseVo.marginBottom);
            explore_recycler.setLayoutParams(params);
        }
        return contentView;
    }

    @Override
    public void initData(TipsListModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Holds one tips module's data: the tips, the title styles, the sub-list size and texts, and
     * the listener for clicks and likes.
     */
    public static class TipsListModuleVo extends JsonModule<LikeFragment> {
        public int moduleId;
        public int marginBottom = 0;
        /**
         * How many tips from the end of the list are grouped into the final sub-list row; the row
         * count in getItemCount depends on it.
         */
        public int subListSize = 4;
        public String subListTitle;
        public String subListDes;
        private List<ProgressInfo> mTipsInfoList;
        private TextStyle moduleName;
        private TextStyle moduleContent;
        /**
         * May be null; each adapter callback checks it and skips the listener call, and any click
         * report, when it is null.
         */
        private LikeFragment.LikeListener tipsListActionListener;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int index, JSONObject jsonObject, ModuleParams moduleParams, LikeFragment baseFragment) {
            return false;
        }
    }

    /**
     * Rows before the last bind tipsInfoList.get(position) directly, and the last row holds the
     * trailing tips, so both adapter position and list index refer to the same list.
     */
    public class TipsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ProgressInfo> tipsInfoList;
        private static final int TYPE_TIPS_LIST = 2;
        private Activity activity;

        public TipsListAdapter(Activity activity, List<ProgressInfo> tipsInfoList) {
            this.activity = activity;
            this.tipsInfoList = tipsInfoList;
        }

        @Override
        public int getItemCount() {
            if (tipsInfoList == null) {
                return 0;
            }
            // With subListSize 4, a list of 6 gives 6 - 4 + 1 = 3 rows: tips 0 and 1 as single
            // rows and tips 2 to 5 in the sub list; a list of 3, or an empty one, gives only the
            // sub-list row.
            if (tipsInfoList.size() <= baseVo.subListSize) {
                return 1;
            }
            return tipsInfoList.size() - baseVo.subListSize + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // the last row shows the last tips as a sub list
            if (position == getItemCount() - 1) {
                return TYPE_TIPS_LIST;
            }
            // Every other row gets the default type 0, which onCreateViewHolder maps to a
            // single-tip holder.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int viewType = getItemViewType(position);
            if (viewType == TYPE_TIPS_LIST) {
                final TipsListHolder tipsListHolder = (TipsListHolder) holder;
                // The sub-list title and description come from the value object, not from any tip.
                new TextStyle(baseVo.subListTitle).applyTo(tipsListHolder.subListTitleTv);
                new TextStyle(baseVo.subListDes).applyTo(tipsListHolder.subListdesTv);
                // Holders are reused, so SubTipView children from an earlier bind are removed
                // first; going from the end keeps indices valid while removing, and other children
                // stay in place.
                for (int c = tipsListHolder.container.getChildCount() - 1; c >= 0; c--) {
                    if (tipsListHolder.container.getChildAt(c) instanceof SubTipView) {
                        tipsListHolder.container.removeViewAt(c);
                    }
                }
                for (int i = 0; i < baseVo.subListSize; i++) {
                    // Walks back from the last tip; with 3 tips and subListSize 4 the indices are
                    // 2, 1, 0 and -1, and the negative one is skipped, so short lists just show
                    // fewer sub tips.
                    final int dataPosition = tipsInfoList.size() - i - 1;
                    if (dataPosition >= 0) {
                        final ProgressInfo tips = tipsInfoList.get(dataPosition);
                        SubTipView tipView = new SubTipView(activity);
                        // Each view is inserted at child index 2, after the first two children,
                        // pushing earlier inserts down; adding tips 5, 4, 3 and 2 in that order
                        // leaves them as 2, 3, 4 and 5 from top to bottom.
                        tipsListHolder.container.addView(tipView, 2);
                        tipView.setData(tips);
                        tipView.setOnSubTipClickListener(new SubTipView.OnSubTipClickListener() {
                            @Override
                            public void onClick(int position) {
                                // The listener gets dataPosition, the tip's index in tipsInfoList,
                                // not the position the sub view passes in.
                                if (baseVo.tipsListActionListener != null) {
                                    ExploreLogger.reportClick(baseVo.moduleId, dataPosition, -1L, -1L);
                                    baseVo.tipsListActionListener.onClick(dataPosition);
                                }
                            }

                            @Override
                            public void onLiked(int position, int state) {
                                if (baseVo.tipsListActionListener != null) {
                                    baseVo.tipsListActionListener.onLiked(dataPosition, state);
                                }
                            }
                        });
                        // Logged once for each sub tip added, on every bind of the sub-list row.
                        ExploreLogger.reportItem(baseVo.moduleId, -1, -1L, -1L);
                    }


                }

                return;
            }
            final TipsItemHolder tipsItemHolder = (TipsItemHolder) holder;
            // Single rows come before the sub-list row, so the adapter position is also the tip's
            // index.
            final ProgressInfo progressInfo = tipsInfoList.get(position);
            new TextStyle((String) null).applyTo(tipsItemHolder.tvTitle);
            if (TextUtils.isEmpty(null)) {
                tipsItemHolder.tvExcerpt.setVisibility(View.GONE);
            } else {
                tipsItemHolder.tvExcerpt.setVisibility(View.VISIBLE);
                new TextStyle((String) null).applyTo(tipsItemHolder.tvExcerpt);
            }
            // progress 1 marks a liked tip; any other value shows as not liked.
            boolean isLiked = progressInfo.progress == 1;
            tipsItemHolder.likeButton.setLiked(isLiked, false);
            tipsItemHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips progress on the shared tip object, so a later rebind shows the new
                    // state, and reports state 2 for an unlike and 1 for a like with the row
                    // position.
                    if (progressInfo.progress == 1) {
                        progressInfo.progress = 0;
                        if (baseVo.tipsListActionListener != null) {
                            baseVo.tipsListActionListener.onLiked(position, 2);
                        }
                    } else {
                        progressInfo.progress = 1;
                        if (baseVo.tipsListActionListener != null) {
                            baseVo.tipsListActionListener.onLiked(position, 1);
                        }
                    }
                    boolean isLiked = progressInfo.progress == 1;
                    tipsItemHolder.likeButton.setLiked(isLiked, true);

                }
            });
            // Tapping the whole row reports the click and passes the row position, which is the
            // tip's index, to the listener.
            tipsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseVo.tipsListActionListener != null) {
                        ExploreLogger.reportClick(baseVo.moduleId, position, -1L, -1L);
                        baseVo.tipsListActionListener.onClick(position);
                    }
                }
            });
            if (!TextUtils.isEmpty(null)) {
                Glide.with(activity).load((String) null)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.explore_tips_default_image)
                        .centerCrop()
                        .into(new DrawableImageViewTarget(tipsItemHolder.ivCover) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                            }
                        });
            }
            // Logged on every bind, so a row that scrolls back into view is logged again.
            ExploreLogger.reportItem(baseVo.moduleId, -1, -1L, -1L);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout depends on both the view type and the text direction, giving four layouts
            // in all.
            if (viewType == TYPE_TIPS_LIST) {
                boolean isUIDirectionRTL = TimeUtils.isRtl(mActivity);
                int rec_tips_sublist_Layout = isUIDirectionRTL ? R.layout.explore_module_tipslist_sublist_rtl : R.layout.explore_module_tipslist_sublist;
                View view = ExploreUtils.inflateView(parent, rec_tips_sublist_Layout, parent, false);
                return new TipsListHolder(view);
            } else {
                boolean isUIDirectionRTL = TimeUtils.isRtl(mActivity);
                int explore_module_tipslist_item = isUIDirectionRTL ? R.layout.explore_module_tipslist_item_rtl : R.layout.explore_module_tipslist_item;
                View view = ExploreUtils.inflateView(parent, explore_module_tipslist_item, parent, false);
                return new TipsItemHolder(view);
            }

        }

        /**
         * Holds one tip row's views: cover image, title, excerpt and like button.
         */
        public class TipsItemHolder extends RecyclerView.ViewHolder {
            public ImageView ivCover;
            public TextView tvTitle;
            public TextView tvExcerpt;
            public LikeButton likeButton;

            public TipsItemHolder(View view) {
                super(view);
                ivCover = (ImageView) view.findViewById(R.id.cover_image);
                tvTitle = (TextView) view.findViewById(com.cylalor.workouthelper.vo.R.id.title);
                tvExcerpt = (TextView) view.findViewById(R.id.excerpt);
                likeButton = (LikeButton) view.findViewById(R.id.prise_lbt);
            }
        }

        /**
         * Holds the sub-list row: the container that receives SubTipView children, plus its title
         * and description views.
         */
        public class TipsListHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView subListTitleTv;
            public TextView subListdesTv;

            public TipsListHolder(View view) {
                super(view);
                container = (LinearLayout) view.findViewById(R.id.sub_list_container);
                subListTitleTv = (TextView) view.findViewById(R.id.sub_list_title);
                subListdesTv = (TextView) view.findViewById(R.id.sub_list_des);
            }
        }
    }
}
