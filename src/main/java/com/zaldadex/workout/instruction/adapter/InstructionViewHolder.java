/*
 * Wraps a row view and builds its ActionPlayer lazily. The first getActionPlayer call creates a
 * player on the row's iv_action_image view using the view's context, and later calls return that
 * same instance. The adapters in this package call getActionPlayer as soon as a holder is created,
 * so the player exists before the first bind.
 */
package com.zaldadex.workout.instruction.adapter;

import android.view.View;
import android.widget.ImageView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylalor.workouthelper.widget.ActionPlayer;


public final class InstructionViewHolder extends BaseViewHolder {

    public final Lazy actionPlayerLazy;

    public final ActionPlayer getActionPlayer() {
        return (ActionPlayer) actionPlayerLazy.getValue();
    }

    /**
     * Holds one Kotlin property reference that describes the actionPlayer property and its getter
     * signature.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl actionPlayerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InstructionViewHolder.class), "actionPlayer",
                "getActionPlayer()Lcom/cylalor/workouthelper/widget/ActionPlayer;");
        properties[0] = actionPlayerProperty;
        $$delegatedProperties = properties;
    }

    public InstructionViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // Creates the player lazily, on first access
        final class ActionPlayerFactory extends Lambda implements Function0 {
            ActionPlayerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The view with id iv_action_image must be an ImageView, or this cast throws on
                // first access.
                return new ActionPlayer(view.getContext(), (ImageView) InstructionViewHolder.this.getView(R.id.iv_action_image), "InstructionViewHolder");
            }
        }
        // LazyKt.lazy with no mode argument is synchronized, so concurrent first calls still
        // create a single player.
        actionPlayerLazy = LazyKt.lazy(new ActionPlayerFactory());
    }
}
