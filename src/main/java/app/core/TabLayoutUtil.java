/*
 * Styles TabLayout tabs through a custom text view, giving the selected tab white bold text and
 * the others a regular or medium weight. configureTabs styles every existing tab once and reports
 * each one to the caller's listener. It then adds a listener that restyles tabs as the selection
 * changes and forwards those events. selectTab and deselectTab each inflate custom_tab_layout_text
 * into any tab that has no custom view, then style its android.R.id.text1.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

public final class TabLayoutUtil {
    /**
     * defaultSelectedTabIndex only decides which tab gets the selected style and the onTabSelected
     * call; the TabLayout's own selection is not changed here. An index outside 0..tabCount-1
     * leaves every tab deselected.
     */
    public static final void configureTabs(Context context, TabLayout tabLayout, int defaultSelectedTabIndex, Float textSize, TabLayout.OnTabSelectedListener onTabSelectedListener, boolean useTextColor, boolean isBold) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (tabLayout == null) {
            return;
        }
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // A null tab from getTabAt is ignored by the style helpers but is still passed to the
            // caller's listener.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (i == defaultSelectedTabIndex) {
                selectTab(context, tab, textSize);
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(tab);
                }
            } else {
                deselectTab(context, tab, textSize, useTextColor, isBold);
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabUnselected(tab);
                }
            }
        }
        // Added after the initial pass, so the loop above does not go through it. Each call adds
        // another such listener, so configuring the same layout twice styles and forwards every
        // event twice.
        TabLayout.OnTabSelectedListener styleListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected and reselected style the tab as selected, unselected deselects it. The
                // caller's listener is notified after the styling.
                Intrinsics.checkNotNullParameter(tab, "tab");
                TabLayoutUtil.selectTab(context, tab, textSize);
                TabLayout.BaseOnTabSelectedListener listener = onTabSelectedListener;
                if (listener != null) {
                    listener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                TabLayoutUtil.deselectTab(context, tab, textSize, useTextColor, isBold);
                TabLayout.BaseOnTabSelectedListener listener = onTabSelectedListener;
                if (listener != null) {
                    listener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                TabLayoutUtil.selectTab(context, tab, textSize);
                TabLayout.BaseOnTabSelectedListener listener = onTabSelectedListener;
                if (listener != null) {
                    listener.onTabReselected(tab);
                }
            }
        };
        tabLayout.addOnTabSelectedListener(styleListener);
    }

    /**
     * Bits in step replace arguments with defaults: 8 makes textSize null, 32 clears useTextColor
     * and 64 clears isBold. For example, step 40 (8 | 32) keeps only isBold from the caller.
     */
    public static void configureTabsWithDefaults(Context context, TabLayout tabLayout, int defaultSelectedTabIndex, Float textSize, TabLayout.OnTabSelectedListener onTabSelectedListener, boolean useTextColor, boolean isBold, int step) {
        configureTabs(
                context,
                tabLayout,
                defaultSelectedTabIndex,
                ((step & 8) != 0 ? null : textSize),
                null,
                ((step & 32) != 0 ? false : useTextColor),
                ((step & 64) != 0 ? false : isBold));
    }

    /** configureTabsWithDefaults with every optional argument at its default (Kotlin callers). */
    public static void configureTabsWithDefaults(Context context, TabLayout tabLayout, int defaultSelectedTabIndex) {
        configureTabs(context, tabLayout, defaultSelectedTabIndex, null, null, false, false);
    }

    /**
     * Unselected tabs get white text when useTextColor is set, else daily_sub_text_color. They use
     * the medium font when isBold is set, else the regular one, both in normal style.
     */
    public static final void deselectTab(Context context, TabLayout.Tab tab, Float textSize, boolean useTextColor, boolean isBold) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (tab != null) {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            View customView = tab.getCustomView();
            Intrinsics.checkNotNull(customView);
            // The inflated layout must contain a TextView with id android.R.id.text1, or the cast
            // or the calls after it fail.
            TextView textView = (TextView) customView.findViewById(android.R.id.text1);
            if (useTextColor) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.daily_sub_text_color));
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            if (isBold) {
                textView.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_medium), 0));
            } else {
                textView.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_regular), 0));
            }
            // Sizes are in pixels (unit 0); with no textSize, the view's current pixel size is
            // written back, so it keeps whatever size it has.
            if (textSize != null) {
                textView.setTextSize(0, textSize.floatValue());
            } else {
                textView.setTextSize(0, textView.getTextSize());
            }
        }
    }

    /**
     * Selected tabs always get white text in the bold font with bold style, whatever the deselect
     * flags were.
     */
    public static final void selectTab(Context context, TabLayout.Tab tab, Float textSize) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (tab != null) {
            // Captured before any inflation, so it is null the first time a tab is styled.
            View customView = tab.getCustomView();
            if (customView == null) {
                tab.setCustomView(R.layout.custom_tab_layout_text);
            }
            View customView2 = tab.getCustomView();
            Intrinsics.checkNotNull(customView2);
            TextView textView = (TextView) customView2.findViewById(android.R.id.text1);
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.barlow_semi_condensed_bold);
            textView.setTypeface(Typeface.create(boldTypeface, 1));
            if (textSize != null) {
                textView.setTextSize(0, textSize.floatValue());
            } else {
                textView.setTextSize(0, textView.getTextSize());
            }
            // The click is sent only when the tab already had a custom view, so a freshly inflated
            // one is not clicked.
            if (customView != null) {
                customView.callOnClick();
            }
        }
    }
}
