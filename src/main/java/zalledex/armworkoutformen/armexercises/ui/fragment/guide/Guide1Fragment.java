/*
 * Shows three selectable cards and keeps the single selection in GoalPreferences. initView builds
 * cardMap from three background and text view pairs keyed 100001 to 100003, attaches
 * GuideClickListener indexes 0 to 2, and restores the highlight of a stored selection.
 * onCardClicked toggles: clicking the stored card clears it to -1 and resets that card, while
 * clicking another card stores its id, paints it with the gradient and resets the rest. Clicks
 * only change cards after initView has filled cardMap.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.guide;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.base.NewUserGuideBaseFragment;

import common.core.app.main.prefs.GoalPreferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.workout.arm.ui.fragment.guide.GuideCard;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import helper.collections.maps.MapSizing;

import unnamed.GuideClickListener;

public final class Guide1Fragment extends NewUserGuideBaseFragment {

    /**
     * Maps an Integer view id to its View, filled lazily and cleared in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Insertion-ordered and empty until initView runs, so a click before that only changes the
     * stored preference.
     */
    public Map<Long, GuideCard> cardMap = new LinkedHashMap();

    // A click on the selected card clears the selection; otherwise the clicked card becomes the only highlighted one
    public static final void onCardClicked(Guide1Fragment fragment, long cardId) {
        // Clicks that arrive while the fragment is not added are ignored, leaving both the
        // preference and the cards untouched.
        if (fragment.isAdded()) {
            GoalPreferences goalPreferences = GoalPreferences.INSTANCE;
            if (goalPreferences.getSelectedCardId() == cardId) {
                // -1 is stored to mark no selection; delegatedProperties[7] is the property handle
                // the delegate's setValue requires.
                GoalPreferences.selectedCardIdDelegate.setValue(goalPreferences, GoalPreferences.delegatedProperties[7], -1L);
                GuideCard guideCard = fragment.cardMap.get(cardId);
                if (guideCard != null) {
                    guideCard.reset();
                }
            } else {
                GuideCard guideCard = fragment.cardMap.get(cardId);
                if (guideCard != null) {
                    guideCard.background.setBackgroundResource(zalledex.armworkoutformen.armexercises.R.drawable.bg_round_gradient_r_18);
                }
                GoalPreferences.selectedCardIdDelegate.setValue(goalPreferences, GoalPreferences.delegatedProperties[7], cardId);
                // For example, clicking 100002 while 100001 is stored paints 100002 and resets
                // both 100001 and 100003.
                for (Map.Entry<Long, GuideCard> entry : fragment.cardMap.entrySet()) {
                    if (entry.getKey().longValue() != cardId) {
                        entry.getValue().reset();
                    }
                }
            }
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_guide_1;
    }

    @Override
    public void initView() {
        // Keys 100001, 100002 and 100003 are paired with the biceps, triceps and forearms view
        // pairs in that order.
        Long valueOf = Long.valueOf(100001);
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        View view = _$_findCachedViewById(R.id.bg_biceps);
        Intrinsics.checkNotNullExpressionValue(view, "bg_biceps");
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_biceps);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_biceps");
        GuideCard guideCard = new GuideCard(activity, view, textView);
        Pair pair = new Pair(valueOf, guideCard);
        FragmentActivity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
        View view2 = _$_findCachedViewById(R.id.bg_triceps);
        Intrinsics.checkNotNullExpressionValue(view2, "bg_triceps");
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tv_triceps);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_triceps");
        GuideCard guideCard2 = new GuideCard(activity2, view2, textView2);
        Pair pair2 = new Pair(100002L, guideCard2);
        FragmentActivity activity3 = getActivity();
        Intrinsics.checkNotNull(activity3);
        Intrinsics.checkNotNullExpressionValue(activity3, "activity!!");
        View view3 = _$_findCachedViewById(R.id.bg_forearms);
        Intrinsics.checkNotNullExpressionValue(view3, "bg_forearms");
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tv_forearms);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_forearms");
        GuideCard guideCard3 = new GuideCard(activity3, view3, textView3);
        Pair[] pairArr = {pair, pair2, new Pair(100003L, guideCard3)};
        Intrinsics.checkNotNullParameter(pairArr, "pairs");
        // LinkedHashMap keeps the three cards in insertion order for the loops that iterate
        // cardMap.
        LinkedHashMap map = new LinkedHashMap(MapSizing.mapCapacity(3));
        MapsKt.putAll(map, pairArr);
        // The map is replaced each time initView runs, so the cards always wrap views from the
        // current hierarchy.
        this.cardMap = map;
        // Listener indexes 0, 1 and 2 follow the same card order as the map keys.
        _$_findCachedViewById(R.id.bg_biceps).setOnClickListener(new GuideClickListener(0, this));
        _$_findCachedViewById(R.id.bg_triceps).setOnClickListener(new GuideClickListener(1, this));
        _$_findCachedViewById(R.id.bg_forearms).setOnClickListener(new GuideClickListener(2, this));
        GoalPreferences goalPreferences = GoalPreferences.INSTANCE;
        // 0 counts as nothing stored; a cleared value of -1 passes this check but matches no key,
        // so no card is painted and all three are reset.
        if (goalPreferences.getSelectedCardId() != 0) {
            GuideCard guideCard4 = this.cardMap.get(Long.valueOf(goalPreferences.getSelectedCardId()));
            if (guideCard4 != null) {
                guideCard4.background.setBackgroundResource(zalledex.armworkoutformen.armexercises.R.drawable.bg_round_gradient_r_18);
            }
            for (Map.Entry next : this.cardMap.entrySet()) {
                if (((Number) next.getKey()).longValue() != GoalPreferences.INSTANCE.getSelectedCardId()) {
                    ((GuideCard) next.getValue()).reset();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so they are not reused after the view is recreated.
        _$_clearFindViewByIdCache();
    }
}
