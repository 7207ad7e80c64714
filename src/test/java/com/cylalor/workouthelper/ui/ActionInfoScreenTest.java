package com.cylalor.workouthelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppConfig;
import testing.AppTestRunner;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.router.AppRouter;

/**
 * The full-screen info of one action, as the router's launchActionInfo opens it from the info
 * dialog: the exercise's name with its seconds or count, and its introduction; no exercise has a
 * video, so the watch-video button stays hidden and the frames show. Back closes it.
 */
@RunWith(AppTestRunner.class)
public class ActionInfoScreenTest {

    @Test
    public void eachActionShowsItsNameWithSecondsOrCountAndItsIntroduction() {
        Application app = RuntimeEnvironment.getApplication();
        WorkoutVo day = WorkoutPlanUtils.loadWorkoutDay(AppConfig.getInstance(), 100001L, 0);
        boolean timed = false;
        boolean counted = false;
        for (ActionListVo action : day.getDataList()) {
            AppRouter.INSTANCE.launchActionInfo(app, day, action);
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActionInfoActivity screen = Robolectric.buildActivity(ActionInfoActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            String name = day.getExerciseVoMap().get(action.actionId).name;
            boolean seconds = TextUtils.equals("s", action.unit);
            timed |= seconds;
            counted |= !seconds;
            assertEquals(seconds ? name + " " + action.time + "s" : name + " x " + action.time,
                    ((TextView) screen.findViewById(R.id.info_tv_action_name)).getText().toString());
            assertEquals(day.getExerciseVoMap().get(action.actionId).introduce,
                    ((TextView) screen.findViewById(R.id.info_tv_introduce)).getText().toString());
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.info_btn_watch_video).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.info_iv_action).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.info_webview_container).getVisibility());
            screen.findViewById(R.id.info_btn_back).performClick();
            assertTrue(screen.isFinishing());
        }
        assertTrue(timed && counted);
    }
}
