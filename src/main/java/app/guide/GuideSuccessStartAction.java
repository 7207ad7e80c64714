/*
 * One-argument function that receives the start button but does not use it. It builds an analytics
 * detail string from the saved guide choices and logs it as the start-now event. It then opens
 * MainActivity tagged as coming from splash and finishes the success screen.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideSuccessActivity;

import app.settings.AppPreferences;

import analytics.Analytics;

import bj.l_2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class GuideSuccessStartAction extends Lambda implements l_2 {
    public final NewUserGuideSuccessActivity activity;

    public GuideSuccessStartAction(NewUserGuideSuccessActivity newUserGuideSuccessActivity) {
        super(1);
        this.activity = newUserGuideSuccessActivity;
    }

    @Override
    public Object j(Object obj) {
        TextView textView = (TextView) obj;
        NewUserGuideSuccessActivity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences preferences = AppPreferences.instance;
        long zone = preferences.getUserGuideZone2();
        String str = "none";
        // Zone codes 100001 to 100003 give the body area name; any other stored value is reported
        // as none.
        if (zone == 100001) {
            str = "biceps";
        } else if (zone == 100002) {
            str = "triceps";
        } else if (zone == 100003) {
            str = "forearms";
        }

        long type = preferences.getGuideAndIndexType2();
        // The detail has the form zone&level&type, with the level shown counting from 1 and type 1
        // as B, 2 as D, anything else as none. For example, zone 100002, level 0 and type 1 give
        // triceps&1&B.
        String detail = str + "&" + (preferences.getGuideLevel2() + 1) + "&" + (type == 1L ? "B" : type == 2L ? "D" : "none");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Analytics.logEvent(context, "guide_result_startnow", detail);
        Activity host = this.activity;
        Intent startMain = new Intent(this.activity, MainActivity.class);
        startMain.putExtra("main_from_page", "from_splash");
        host.startActivity(startMain);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
