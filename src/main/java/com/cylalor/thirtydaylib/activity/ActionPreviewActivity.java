/*
 * Shows one exercise at a time from the shared list that AllExerciseActivity loads: a frame
 * animation, the id and name as title, the introduction, a video link and coaching tips that can
 * be spoken. initData takes the start index from the "pos" extra or from saved state, builds the
 * ImagePlayer and fills the views. Swipes on the image and taps on the left and right bars change
 * position and call refreshContent, which swaps the animation and text in place. position and
 * currentExercise are the state every handler reads; position is saved under "pos" when the
 * activity is recreated, and resources are freed in onDestroy.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.exercise.ExerciseVo;
import com.zj.lib.guidetips.ExercisesUtils;
import app.exercise.GuideTips;
import app.tts.TtsManager;
import com.cylalor.thirtydaylib.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import zalledex.armworkoutformen.armexercises.R;
import unnamed.DisplayUtils;
import unnamed.ExerciseLoader;
import unnamed.ImagePlayer;
import unnamed.WorkoutUtils;

public class ActionPreviewActivity extends BaseActivity {

    private boolean destroyed = false;
    private int counter = 0;
    private ArrayList<ExerciseVo> exerciseList = new ArrayList<>();

    /**
     * Bitmaps keyed by string; recycleBitmaps recycles each entry and empties the map when the
     * activity is destroyed.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private TextView titleText, contentText;

    private ImageView imageView;
    private LinearLayout videoLayout;
    private ScrollView scrollView;
    private ImagePlayer actionPlayer;

    private int defaultLimit = 1000;


    /**
     * The exercise on screen, kept equal to exerciseList.get(position) by initData and by each
     * successful swipe or tap.
     */
    private ExerciseVo currentExercise;
    private int position;
    /**
     * Set by onCreate when a saved Bundle exists, so initData keeps the restored position instead
     * of the intent's.
     */
    private boolean restoredFromState;


    private void populateTips() {
        // Rebuilds the tip rows for currentExercise; clearing first means repeated calls replace
        // the rows instead of appending to them.
        LinearLayout rootLy = (LinearLayout) tipsLayout;
        rootLy.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final GuideTips tip : ExercisesUtils.getInstance(this).getGuideTips(currentExercise.id)) {
            View view = inflater.inflate(R.layout.ly_item_debug_coach_tip, null);
            ((TextView) view.findViewById(R.id.tv_tip)).setText(tip.getText());
            ((Button) view.findViewById(R.id.btn_speak)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button speaks its own tip's text, captured through the final loop
                    // variable.
                    TtsManager.getInstance(ActionPreviewActivity.this).speak(ActionPreviewActivity.this, tip.getText(), true);
                }
            });

            rootLy.addView(view);
        }
    }


    private void refreshContent() {
        // Nothing to show before initData has chosen an exercise.
        if (currentExercise == null) return;

        if (actionPlayer != null) {
            // The player is paused while its frame data is replaced, then resumed and reloaded so
            // it plays the new exercise's animation.
            actionPlayer.setPaused(true);
            actionPlayer.setWorkoutInfo(ExerciseLoader.loadWorkoutInfo(this, currentExercise.id));
            actionPlayer.setPaused(false);
            actionPlayer.load();
        }
        // Title is id and name joined by an underscore, e.g. id 12 and name X gives "12_X".
        WorkoutUtils.setText(titleText, currentExercise.id + "_" + currentExercise.name);
        String intro = currentExercise.introduce;
        WorkoutUtils.setText(contentText, intro);
        // Video visibility, action bar and tips follow the entry in the ExercisesUtils map; with
        // no entry for this id they keep the previous exercise's state.
        ExerciseVo exercise = ExercisesUtils.getInstance(this).exerciseMap.get(currentExercise.id);
        if (null != exercise) {
            if (TextUtils.isEmpty(exercise.videoUrl)) {
                videoLayout.setVisibility(View.GONE);
            } else {
                videoLayout.setVisibility(View.VISIBLE);
            }

            updateActionBar();

            populateTips();
        }
    }


    @Override
    protected void onDestroy() {
        // Marks the activity as gone, then frees TTS, cached bitmaps and the player before the
        // base class tears down.
        destroyed = true;
        TtsManager.getInstance((Context) this).releaseTts();
        recycleBitmaps();
        if (actionPlayer != null) {
            actionPlayer.release();
        }
        super.onDestroy();
    }


    GestureDetector mGestureDetector;

    /**
     * Forwards every touch on the image to the gesture detector and returns true, so the image
     * keeps receiving the rest of the gesture's events.
     */
    class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mGestureDetector.onTouchEvent(event);
            return true;
        }
    }

    private void initGestureDetector() {

        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            // Minimum horizontal fling speed, compared with the velocity the detector reports in
            // pixels per second.
            private float mSwipeThreshold = 50.0f;
            // Largest vertical travel, in dp, that still counts as a horizontal swipe; onFling
            // converts it to pixels.
            private float mMaxVertical = 100.0f;

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignore flings that move too far vertically
                if (Math.abs(e1.getY() - e2.getY()) > DisplayUtils.dpToPx(ActionPreviewActivity.this, mMaxVertical)) {
                    return false;
                }
                // A right-to-left fling, e.g. x from 600 to 200 with velocityX -1200, moves to the
                // next exercise and a left-to-right one moves back; the x comparisons exclude each
                // other, so at most one branch runs.
                if (e1.getX() > e2.getX() && Math.abs(velocityX) > mSwipeThreshold) {
                    showNextExercise();
                }
                if (e1.getX() < e2.getX() && Math.abs(velocityX) > mSwipeThreshold) {
                    showPreviousExercise();
                }
                // Returns true for any fling within the vertical limit, even one too slow to
                // change exercise.
                return true;
            }
        });
    }

    private void showNextExercise() {
        // Advances, then clamps at the last index: with 5 exercises at position 4 this becomes 5,
        // is reset to 4 and shows the toast without refreshing.
        position++;
        if (position > exerciseList.size() - 1) {
            position = exerciseList.size() - 1;
            Toast.makeText(ActionPreviewActivity.this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            currentExercise = exerciseList.get(position);
            refreshContent();
        }
    }

    private void showPreviousExercise() {
        // Mirrors showNextExercise: stepping below 0 resets to 0 and shows the toast with no
        // refresh.
        position--;
        if (position < 0) {
            position = 0;
            Toast.makeText(ActionPreviewActivity.this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            currentExercise = exerciseList.get(position);
            refreshContent();
        }
    }

    /**
     * 回收图片
     */
    private synchronized void recycleBitmaps() {
        // Holds the activity's lock while it recycles every non-null bitmap and then clears the
        // map, so no recycled bitmap stays reachable through it; any exception is printed and
        // swallowed.
        try {
            for (String key : bitmapCache.keySet()) {
                Bitmap bm = bitmapCache.get(key);
                if (bm != null) {
                    bm.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout tipsLayout, leftNavLayout, rightNavLayout;

    @Override
    public int getLayoutId() {
        return R.layout.td_activity_action_preview;
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tv_introduce_title);
        contentText = (TextView) findViewById(R.id.tv_introduce_content);
        imageView = (ImageView) findViewById(R.id.iv_action_imgs);
        videoLayout = (LinearLayout) findViewById(R.id.ly_video);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        tipsLayout = (LinearLayout) findViewById(R.id.ly_tips);
        leftNavLayout = (LinearLayout) findViewById(R.id.ly_left);
        rightNavLayout = (LinearLayout) findViewById(R.id.ly_right);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // Uses the static list AllExerciseActivity filled, so the "pos" index refers to that
        // list's order; an empty list ends the activity at once.
        exerciseList = AllExerciseActivity.allExercises;
        if (exerciseList.isEmpty()) {
            finish();
            return;
        }
        if (!restoredFromState) {
            // A fresh start takes the index from the launching intent, defaulting to the first
            // exercise.
            position = getIntent().getIntExtra("pos", 0);
        }

        initGestureDetector();

        currentExercise = exerciseList.get(position);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        // Both size arguments are a third of the screen width, e.g. 360 on a screen 1080 pixels
        // wide.
        actionPlayer = new ImagePlayer(this, imageView, ExerciseLoader.loadWorkoutInfo(this, currentExercise.id), screenWidth / 3, screenWidth / 3);
        actionPlayer.load();
        actionPlayer.setPaused(false);

        WorkoutUtils.setText(titleText, currentExercise.id + "_" + currentExercise.name);
        String intro = currentExercise.introduce;
        WorkoutUtils.setText(contentText, intro);
        // Same lookup as refreshContent; the listeners below are attached only inside this branch,
        // so they exist only when the starting exercise has a map entry.
        ExerciseVo exercise = ExercisesUtils.getInstance(this).exerciseMap.get(currentExercise.id);
        if (null != exercise) {
            if (TextUtils.isEmpty(exercise.videoUrl)) {

                videoLayout.setVisibility(View.GONE);
            } else {

                videoLayout.setVisibility(View.VISIBLE);
            }

            updateActionBar();

            populateTips();

            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != currentExercise) {
                        // The URL is resolved at click time from currentExercise, so it follows
                        // any swipe made since initData.
                        String videoUrl = WorkoutUtils.getVideoUrl(ActionPreviewActivity.this, currentExercise.id);
                        WorkoutUtils.openVideo(ActionPreviewActivity.this, videoUrl);
                    }
                }
            });

            // Swipes are detected only on the animation image; the side bars give tap navigation.
            imageView.setOnTouchListener(new TouchListener());

            leftNavLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPreviousExercise();
                }
            });

            rightNavLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextExercise();
                }
            });
            populateTips();
        }

    }


    @Override
    public void updateActionBar() {
        if (null != currentExercise) {
            String actionName = currentExercise.name;
            // The action bar shows only the name, while titleText also carries the id.
            getSupportActionBar().setTitle(actionName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the index that onSaveInstanceState saved under the same "pos" key; the flag
            // stops initData from overwriting it with the intent extra.
            restoredFromState = true;
            position = savedInstanceState.getInt("pos");
        }
        super.onCreate(savedInstanceState);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Up finishes the activity; the item is still passed to the base class afterwards.
        if (i == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current index so the same exercise is shown after the activity is recreated.
        outState.putInt("pos", position);
        super.onSaveInstanceState(outState);
    }
}
