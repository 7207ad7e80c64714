/*
 * Shows details for one exercise in a sequence: its looping animation, its name with the count, a
 * per-side split, its introduction, an optional video link, a segmented progress bar and a banner
 * ad. The ExerciseItem arrives as the "data" extra and its guide entry comes from the
 * ExercisesUtils map; if either is missing, the screen closes. initData reads the "size" and
 * "index" extras, starts loading the banner and calls showExerciseTitle, which calls
 * refreshContent to build the views. Tapping the image or the back button, pressing the back key
 * and pressing the home button each finish with RESULT_OK.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.exercise.ExerciseVo;
import com.zj.lib.guidetips.ExercisesUtils;
import com.cylalor.thirtydaylib.base.BaseActivity;

import zalledex.armworkoutformen.armexercises.R;
import unnamed.BannerManager;
import unnamed.ExerciseItem;
import unnamed.ExerciseLoader;
import unnamed.ImagePlayer;
import analytics.Analytics;
import app.imagetarget.TimeUtils;
import com.cylalor.workouthelper.vo.ActionFrames;
import unnamed.WorkoutUtils;

public class ExerciseInfoActivity extends BaseActivity {
    /**
     * The item passed in by the caller; its id selects the animation, the introduction and the
     * guide entry.
     */
    private ExerciseItem exercise;

    private ImageView animImage;
    private ImagePlayer imagePlayer;
    private ProgressBar progressBar;
    private ImageButton backButton;
    private View watchVideoButton;
    private LinearLayout progressContainer;

    private TextView timeCountText, actionNameText, alternationText, videoText, introduceText;
    /**
     * Guide entry for exercise.id, supplying the display name, the alternation flag and the video
     * URL.
     */
    private ExerciseVo guideTip;

    private FrameLayout nativeAdLayout;

    private ScrollView scrollView;
    private int sourceFrom;
    /**
     * Sequence length and this item's index from the intent; both default to 0, which makes
     * isProgressValid false.
     */
    private int totalCount, currentIndex;

    private void finishWithResult() {
        // The back key, the home button and completeExercise all end here, so the caller gets
        // RESULT_OK from each of them.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.td_exercise_pause;
    }

    @Override
    public void initViews() {
        animImage = (ImageView) findViewById(R.id.iv_action_imgs_pause);
        progressContainer = (LinearLayout) findViewById(R.id.td_progress_bg_layout_pause);
        progressBar = (ProgressBar) findViewById(R.id.td_progress_pause);
        timeCountText = (TextView) findViewById(R.id.td_time_count_pause);
        backButton = (ImageButton) findViewById(R.id.td_btn_back_pause);
        actionNameText = (TextView) findViewById(R.id.tv_action_pause);
        alternationText = (TextView) findViewById(R.id.tv_alternation_pause);
        watchVideoButton = findViewById(R.id.btn_watch_info_video_pause);

        videoText = (TextView) findViewById(R.id.text_video_pause);
        introduceText = (TextView) findViewById(R.id.tv_introduce_pause);

        nativeAdLayout = (FrameLayout) findViewById(R.id.native_ad_layout_pause);
    }

    @Override
    public String getPageName() {
        return "ExerciseInfoActivity";
    }

    @Override
    public void initData() {
        // Without the item or its guide entry nothing can be shown, so the screen closes before
        // any view is filled.
        exercise = (ExerciseItem) getIntent().getSerializableExtra("data");
        if (exercise == null) {
            finish();
            return;
        }
        guideTip = ExercisesUtils.getInstance(this).exerciseMap.get(exercise.id);
        if (guideTip == null) {
            finish();
            return;
        }
        sourceFrom = getIntent().getIntExtra("from", -1);
        totalCount = getIntent().getIntExtra("size", 0);
        currentIndex = getIntent().getIntExtra("index", 0);

        nativeAdLayout.setVisibility(View.VISIBLE);
        // The banner load starts here; refreshContent later registers the callback that displays
        // it.
        BannerManager.getInstance().loadBanner(this, nativeAdLayout);

        showExerciseTitle();

        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the guide entry's video URL and logs the click under this page's tag.
                String videoUrl = guideTip.videoUrl;

                WorkoutUtils.openVideo(ExerciseInfoActivity.this, videoUrl);

                Analytics.logEvent(ExerciseInfoActivity.this, pageTag, "点击视频按钮");
            }
        });


    }

    protected void refreshContent() {
        // Stops on missing data or an index past the end; with a non-negative index this also
        // keeps totalCount above 0 for the width division below.
        if (!isProgressValid()) {
            return;
        }

        ActionFrames workoutInfo = ExerciseLoader.loadWorkoutInfo(this, exercise.id);

        if (workoutInfo == null || guideTip == null || exercise == null) {
            return;
        }

        // The player is sized 276 by 242 dp, converted to pixels, and starts playing at once.
        imagePlayer = new ImagePlayer(this, animImage, workoutInfo, WorkoutUtils.dpToPx(this, 276), WorkoutUtils.dpToPx(this, 242));
        imagePlayer.load();
        imagePlayer.setPaused(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeExercise();
            }
        });


        // Items of type "s" never show the split; for others with alternation set, the count is
        // halved with integer division, e.g. 20 gives "x 10" and 15 gives "x 7".
        if (!TextUtils.equals("s", exercise.type) && guideTip.alternation) {
            alternationText.setVisibility(View.VISIBLE);

            String each = getString(R.string.td_each_side) + " x " + exercise.count / 2;
            // Right-to-left layouts put the number first and align the text to the right.
            if (TimeUtils.isRtl(this)) {
                alternationText.setGravity(Gravity.RIGHT);
                each = exercise.count / 2 + " x " + getString(R.string.td_each_side);
            }

            alternationText.setText(each);
        } else {
            alternationText.setVisibility(View.GONE);
        }

        videoText.getPaint().setUnderlineText(true);

        String intro = WorkoutUtils.getIntroduction(this, exercise.id);
        WorkoutUtils.setText(introduceText, intro);

        // 视频按钮
        if (TextUtils.isEmpty(guideTip.videoUrl)) {
            watchVideoButton.setVisibility(View.GONE);
        } else {
            watchVideoButton.setVisibility(View.VISIBLE);
        }

        // 图片开始和结束
        animImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeExercise();
            }
        });

        // 进度
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Scaled by 100, so index 3 of 10 gives 300 of 1000, a 30% fill.
        progressBar.setMax(totalCount * 100);
        progressBar.setProgress(currentIndex * 100);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Each segment gets an equal share of the screen width, rounded down, and the last one
        // takes the remainder so the row fills exactly: 1080 pixels over 7 items gives six
        // segments of 154 and a last one of 156.
        int itemWidth = (int) ((float) displayMetrics.widthPixels / totalCount);
        if (totalCount <= 20) {
            for (int i = 0; i < totalCount; i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.td_item_progress_bg, null);
                if (i == 0) {
                    v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The first segment hides its divider, so lines appear only between segments.
                    v.findViewById(R.id.td_divide_line).setVisibility(View.GONE);
                } else if (i == totalCount - 1) {
                    v.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels - (totalCount - 1) * itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    v.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                progressContainer.addView(v);
            }
        } else {
            // Above 20 items no segments are added; the container only gets a flat background
            // colour.
            progressContainer.setBackgroundColor(0xd0d8d8d8);
        }

        // If the banner loads later, this callback shows it; the direct showBanner call below
        // covers a banner that is already loaded and makes the ad layout visible when it returns
        // true.
        BannerManager.getInstance().setCallback(new BannerManager.Callback() {
            @Override
            public void onLoaded() {
                try {
                    BannerManager.getInstance().showBanner(ExerciseInfoActivity.this, nativeAdLayout);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (BannerManager.getInstance().showBanner(this, nativeAdLayout)) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showExerciseTitle() {
        // Same guard as refreshContent plus the guide entry; it also stops if the layout has no
        // scroll view.
        if (!isProgressValid() || guideTip == null) {
            return;
        }

        scrollView = (ScrollView) findViewById(R.id.td_sl_pause);
        if (scrollView == null) {
            return;
        }
        refreshContent();
        scrollView.setVisibility(View.VISIBLE);
        // Title is the name and count, e.g. "Name x 12"; for type "s" it becomes "Name 30s".
        String exerciseName = guideTip.name + " x " + exercise.count;
        if (TextUtils.equals("s", exercise.type)) {
            exerciseName = guideTip.name + " " + exercise.count + "s";
        }

        WorkoutUtils.setText(actionNameText, exerciseName);

        // Starts scrolled to the top once the content has been filled in.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    public void completeExercise() {
        if (!isProgressValid()) {
            return;
        }
        if (imagePlayer != null) {
            // Stops the animation before the screen closes.
            imagePlayer.setPaused(true);
        }

        finishWithResult();
    }

    protected boolean isProgressValid() {
        return guideTip != null && exercise != null && currentIndex < totalCount;
    }

    @Override
    public void updateActionBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        WorkoutUtils.applyFlags(this, false, false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (imagePlayer != null) {
            // Frees the animation player, if refreshContent created one.
            imagePlayer.release();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here, so it finishes with RESULT_OK instead of going through the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up behaves like back and returns RESULT_OK.
        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
