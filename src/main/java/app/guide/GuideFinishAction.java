/*
 * One-argument function that receives the guide's button TextView but does not use it. It marks
 * the activity's guide as completed and stores completion, level 0 and type 1 in AppPreferences.
 * It then opens MainActivity tagged as coming from splash and finishes the guide.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;

import app.settings.AppPreferences;

import bj.l_2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class GuideFinishAction extends Lambda implements l_2 {
    public final NewUserGuideActivity activity;

    public GuideFinishAction(NewUserGuideActivity newUserGuideActivity) {
        super(1);
        this.activity = newUserGuideActivity;
    }

    @Override
    public Object j(Object obj) {
        TextView textView = (TextView) obj;
        NewUserGuideActivity activity = this.activity;
        activity.guideCompleted = true;

        // These values are stored before MainActivity is started, so they are already written when
        // it launches.
        AppPreferences.instance.setHasGuideComplete(true);
        AppPreferences.instance.setIndexLevelBody(0);
        AppPreferences.instance.setGuideAndIndexType(1L);

        Activity host = this.activity;
        Intent startMain = new Intent(this.activity, MainActivity.class);
        startMain.putExtra("main_from_page", "from_splash");
        host.startActivity(startMain);
        this.activity.finish();

        return Unit.INSTANCE;
    }
}
