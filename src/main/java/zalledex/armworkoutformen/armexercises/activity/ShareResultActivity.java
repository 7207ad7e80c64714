/*
 * Shows the result of the latest workout as a shareable card and shares a captured image of it to
 * one of several apps. The workout record is fetched lazily from DataManager and cached in
 * workoutData. initData fills in the exercise count, duration, calories and day label, wires the
 * buttons to onClick, and sizes the scroll area after layout. A share click stores the button id
 * in selectedId, logs an analytics event in shareToTarget and calls the matching share method.
 * That method captures shareImageLayout into a PNG once and reuses the path for later shares.
 */
package zalledex.armworkoutformen.armexercises.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.utils.ShareUtils;

import com.bumptech.glide.Glide;
import com.cylalor.thirtydaylib.DataManager;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.model.WorkoutRecord;
import com.cylalor.thirtydaylib.utils.CalorieUtils;
import com.cylalor.thirtydaylib.utils.DayUtils;
import com.cylalor.thirtydaylib.utils.ImageUtils;
import com.cylalor.thirtydaylib.utils.ViewUtils;

import analytics.Analytics;

import java.util.Locale;

public class ShareResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout bottomLayout;
    private ScrollView scrollView;
    protected TextView workoutsText;
    protected TextView durationText;
    protected TextView calText;
    protected TextView levelText;
    protected TextView workoutsTagText;
    protected TextView calTagText;
    protected TextView durationTagText;
    private View facebookButton;
    private View instagramButton;
    private View twitterButton;
    private View shareMoreButton;
    private View shareImageLayout;
    private View backButton;

    private int selectedId = -1;// 用于判断应该分享到哪里
    private String shareImagePath = "";
    private WorkoutRecord workoutData; // 运动数据
    private ImageView bgImage;
    private ImageView shareImage;
    private View appIconView;
    private View completeView;
    private View shareImageFrame;

    @Override
    public String getPageName() {
        return "ShareResultActivity";
    }

    /**
     * Fills the count, duration and calorie texts. Calories come from the cached record's own
     * duration, not from workoutDuration.
     */
    public void showStats(int workoutCount, long workoutDuration) {
        workoutsText.setText(String.valueOf(workoutCount));
        // workouts
        if (workoutCount > 1) {
            // Only counts above 1 take the plural label, so 0 and 1 both use the singular.
            workoutsTagText.setText(R.string.rp_exercises);
        } else {
            workoutsTagText.setText(R.string.rp_exercise);
        }

        // duration
        long leftSeconds = workoutDuration / 1000;
        // Duration arrives in milliseconds: 125000 ms gives 125 s, that is 2 min and 5 s, shown as
        // 02:05. Minutes are not wrapped into hours, so 3700000 ms shows 61:40.
        long mins = leftSeconds / 60;
        long secs = leftSeconds % 60;

        durationText.setText(String.format(Locale.ENGLISH, "%02d", mins) + ":"
                + String.format(Locale.ENGLISH, "%02d", secs));

        // cal
        if (getWorkoutData() != null) {
            // Only set when a record exists; otherwise the calorie text keeps its layout value.
            double calories = CalorieUtils
                    .calculateCalories(this, workoutData.getDuration(),
                            workoutData.getCalorieFactor());
            calText.setText(String.valueOf(Math.round(calories)));
        }
    }

    protected String getDayText() {
        // The index is shown plus one, so index 0 displays as day 1.
        return "" + getString(R.string.dayx, "" + (DayUtils.getCurrentDayIndex(this) + 1));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            // Back is consumed here and closes the page through exitPage, so the superclass never
            // receives it.
            case KeyEvent.KEYCODE_BACK: {
                exitPage();
                flag = true;
            }
            break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_result;
    }

    @Override
    public void initView() {
        workoutsText = (TextView) findViewById(R.id.tv_workouts);
        durationText = (TextView) findViewById(R.id.tv_duration);
        calText = (TextView) findViewById(R.id.tv_cal);
        levelText = (TextView) findViewById(R.id.tv_level);
        workoutsTagText = (TextView) findViewById(R.id.tv_tag_workouts);
        shareImageLayout = findViewById(R.id.layout_share_image);
        facebookButton = findViewById(R.id.iv_facebook);
        instagramButton = findViewById(R.id.iv_instagram);
        twitterButton = findViewById(R.id.iv_twitter);
        shareMoreButton = findViewById(R.id.iv_share_more);
        backButton = findViewById(R.id.btn_back);
        bgImage = (ImageView) findViewById(R.id.bg_share_activity);
        shareImage = (ImageView) findViewById(R.id.iv_share_image);
        shareImageFrame = findViewById(R.id.iv_share_image_frame);
        appIconView = findViewById(R.id.iv_app_icon);
        completeView = findViewById(R.id.tv_complete);
        calTagText = (TextView) findViewById(R.id.tv_tag_cal);
        durationTagText = (TextView) findViewById(R.id.tv_tag_duration);
        bottomLayout = (LinearLayout) findViewById(R.id.ly_bottom);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

    }

    @Override
    public void initData() {
        // Each background load is wrapped on its own, so a failure in one is logged and the rest
        // of setup still runs.
        try {
            Glide.with(this).load(R.drawable.bg_result_share).into(bgImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.with(this).load(R.drawable.bg_result_page_header).into(shareImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stats keep their layout values when there is no stored workout record.
        if (getWorkoutData() != null) {
            showStats(workoutData.getExerciseCount(),
                    workoutData.getDuration());
        }

        levelText.setText(getDayText());

        String day = getDayText();
        levelText.setText(day);

        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        this.shareMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Posted so it runs after the first layout pass, when heights are known. If the bottom bar
        // is not yet measured, the scroll view keeps its layout height.
        bottomLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!ViewUtils.isMeasured(bottomLayout)) {
                    return;
                }

                // The scroll area gets the background's height minus 56dp and the bottom bar. For
                // example, 1920 px minus 168 px (56dp at density 3) minus 300 px gives 1452 px.
                int height = bgImage.getHeight() - ViewUtils.dpToPx(ShareResultActivity.this, 56) - bottomLayout
                        .getHeight();
                scrollView.getLayoutParams().height = height;
                scrollView.requestLayout();
            }
        });

    }

    /**
     * Loads the record once; a null result is not cached, so later calls ask DataManager again.
     */
    private WorkoutRecord getWorkoutData() {
        if (workoutData == null) {
            workoutData = DataManager.getInstance(this).getWorkoutRecord();
        }
        return workoutData;
    }

    @Override
    public void setToolbar() {
    }

    private void exitPage() {
        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All four share buttons go through selectedId; any other id except the back button is
        // ignored.
        if (id == R.id.iv_facebook || id == R.id.iv_instagram || id == R.id.iv_twitter
                || id == R.id.iv_share_more) {
            selectedId = id;
            shareToTarget();
        } else if (id == R.id.btn_back) {
            exitPage();
        }
    }

    /**
     * Saves the view at its measured size as a PNG and returns the path ImageUtils gives back.
     */
    private String captureShareImage(View view) {
        String path = ImageUtils.saveViewAsImage(this, view, "image_exercise_result.png", view.getMeasuredWidth(), view.getMeasuredHeight());
        return path;
    }

    private void shareToTarget() {
        // Each branch logs its own analytics label before sharing; an id that matches no branch
        // does nothing.
        if (selectedId == R.id.iv_facebook) {
            Analytics.logEvent(this, "分享界面", "facebook");
            shareToFacebook();
        } else if (selectedId == R.id.iv_twitter) {
            Analytics.logEvent(this, "分享界面", "Twitter");
            shareToTwitter();
        } else if (selectedId == R.id.iv_instagram) {
            Analytics.logEvent(this, "分享界面", "Instagram");
            shareToInstagram();
        } else if (selectedId == R.id.iv_share_more) {
            Analytics.logEvent(this, "分享界面", "More Share");
            shareToMore();
        }
    }

    private void shareToFacebook() {
        // Captures the card only on the first share. Later shares reuse the same file, so a second
        // target gets the image made for the first.
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureShareImage(shareImageLayout);
        }
        // Targets one app by package name and passes a fixed text where the other targets pass
        // getShareText().
        ShareUtils.shareToApp(this, "com.facebook.katana", shareImagePath, getResources().getString(R.string.share_with_friend), getEmailSubject(), "https://goo.gl/kkZhdt");
    }

    private void shareToTwitter() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureShareImage(shareImageLayout);
        }
        ShareUtils.shareToApp(this, "com.twitter.android", shareImagePath, getResources().getString(R.string.share_with_friend), getEmailSubject(), getShareText());
    }

    private void shareToInstagram() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureShareImage(shareImageLayout);
        }
        ShareUtils.shareToApp(this, "com.instagram.android", shareImagePath, getResources().getString(R.string.share_with_friend), getEmailSubject(), getShareText());
    }

    private void shareToMore() {
        if (TextUtils.isEmpty(shareImagePath)) {
            shareImagePath = captureShareImage(shareImageLayout);
        }
        // Unlike the other targets, no package name is given, so the image goes to shareToAll
        // instead of to one app.
        ShareUtils.shareToAll(this, shareImagePath, getResources().getString(R.string.share_with_friend), getEmailSubject(), getShareText());
    }

    private String getEmailSubject() {
        return getResources().getString(R.string.share_email_title, getString(R.string.app_name));
    }

    private String getShareText() {
        // Fills the share text format with the app name and a fixed link.
        return getResources().getString(R.string.arm_share_text, getString(R.string.app_name), "https://goo.gl/kkZhdt");
    }

}
