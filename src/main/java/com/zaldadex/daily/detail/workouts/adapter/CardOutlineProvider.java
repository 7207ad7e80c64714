/*
 * Gives a view an outline rectangle that spans its full width and height but starts card_elevation
 * pixels below its top edge.
 */
package com.zaldadex.daily.detail.workouts.adapter;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

public final class CardOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // For a 200x100 view and a 6px dimension, the rectangle is (0, 6, 200, 100).
        outline.setRect(0, view.getResources().getDimensionPixelSize(R.dimen.card_elevation), view.getWidth(), view.getHeight());
    }
}
