package com.zaldadex.workout.framework.utils.download;

import android.view.View;

import com.cytevex.widget.ImagePlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke builds a new ImagePlayer with the view's context.
 */
public final class ImagePlayerFactory extends Lambda implements Function0 {
    public final View view;

    @Override
    public Object invoke() {
        ImagePlayer player = new ImagePlayer(view.getContext());
        return player;
    }

    public ImagePlayerFactory(View view) {
        super(0);
        this.view = view;
    }
}
