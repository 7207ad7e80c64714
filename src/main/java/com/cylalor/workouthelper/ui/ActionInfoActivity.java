package com.cylalor.workouthelper.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.info.ActionInfoFragment;

/**
 * Full-screen info of one action of a workout, opened by the router's launchActionInfo: it shows
 * ActionInfoFragment with the extras workout_data and action_data as the fragment's arguments.
 */
public class ActionInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActionInfoFragment fragment = new ActionInfoFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
