package com.zaldadex.workout.instruction.adapter;

import android.view.View;
import android.widget.ImageView;

import zalledex.armworkoutformen.armexercises.R;

import bj.a_2;

import app.utils.j_2;
import app.utils.t;
import app.utils.z_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylalor.workouthelper.widget.ActionPlayer;

import eb.a0_2;

import ij.i_2;

import java.util.Objects;

import qi.d_2;

import xa.v7_2;

public final class InstructionViewHolder extends BaseViewHolder {

    public final d_2 actionPlayerLazy;

    public final ActionPlayer getActionPlayer() {
        return (ActionPlayer) actionPlayerLazy.getValue();
    }

    public static final i_2[] $$delegatedProperties;

    static {
        i_2[] properties = new i_2[1];
        t actionPlayerProperty = new t(z_2.a(InstructionViewHolder.class), "actionPlayer",
                "getActionPlayer()Lcom/cylalor/workouthelper/widget/ActionPlayer;");
        Objects.requireNonNull(z_2.a);
        properties[0] = actionPlayerProperty;
        $$delegatedProperties = properties;
    }

    public InstructionViewHolder(View view) {
        super(view);
        v7_2.g(view, "view");
        // Creates the player lazily, on first access
        final class ActionPlayerFactory extends j_2 implements a_2 {
            ActionPlayerFactory() {
                super(0);
            }

            @Override
            public Object c() {
                return new ActionPlayer(view.getContext(), (ImageView) InstructionViewHolder.this.getView(R.id.iv_action_image), "InstructionViewHolder");
            }
        }
        actionPlayerLazy = a0_2.c(new ActionPlayerFactory());
    }
}
