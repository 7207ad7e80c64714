/*
 * Stand-in for the native ad listener of the maker's ad mediation SDK (not served here): a native
 * ad arrives as a view.
 */
package adlistener;

import android.content.Context;
import android.view.View;

import app.permission.guide.GuideConfigProvider;

public interface NativeAdListener extends AdListener {
    void onAdViewLoaded(Context context, View view, GuideConfigProvider info);

    @Override
    default void onAdClosed(Context context) {
    }

    @Override
    default void onAdLoaded(Context context, GuideConfigProvider info) {
    }
}
