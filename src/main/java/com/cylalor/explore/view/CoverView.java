package com.cylalor.explore.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Cover image of an explore card: an image from a URL over an optional gradient, with rounded
 * corners (or fully round ones with maxRadius) and an optional shadow.
 */
public class CoverView extends AppCompatImageView {

    public boolean maxRadius = false;
    private int radius = 0;

    public CoverView(Context context) {
        super(context);
        init();
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int corner = maxRadius ? Math.min(view.getWidth(), view.getHeight()) / 2 : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
            }
        });
    }

    public void setImage(String image) {
        if (TextUtils.isEmpty(image)) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(image).into(this);
    }

    public void setShowShadow(boolean showShadow) {
        setElevation(showShadow ? 4 * getResources().getDisplayMetrics().density : 0);
    }

    public void setMaxRadius(boolean maxRadius) {
        this.maxRadius = maxRadius;
        invalidateOutline();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }

    public void setGradient(int[] gradient) {
        if (gradient == null || gradient.length == 0) {
            return;
        }
        if (gradient.length == 1) {
            gradient = new int[]{gradient[0], gradient[0]};
        }
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient));
    }
}
