/*
 * Shows the pause screen of a running workout and lets the user resume, restart, go back, send
 * feedback or open exercise details. The workout and the current exercise index come from two
 * lazily computed values: initData checks them and prepares WorkoutProcessData, and initViews
 * fills the name, progress, feedback and a rotating resume hint and then starts a frame player for
 * the current exercise. Restart, resume and back all finish the screen. The preview, video card
 * and name add an info fragment, which back press or an EventBus TagOption event removes again,
 * and isFragmentShowing and the bottom padding colour are kept in step with it. The player follows
 * the pause/resume/destroy lifecycle, and orientation changes re-apply locale, text size and
 * constraints.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.appcompat.widget.actionplayview.BaseActionPlayer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.cylalor.workouthelper.vo.ActionFrames;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.widget.ArmImagePlayer;
import com.zaldadex.workout.framework.widget.ArmLivePlayer;
import com.cylalor.workoutprocesslib.model.WorkoutProcessData;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity;
import app.model.Option;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ActivityCallback;
import analytics.Analytics;
import app.dialog2.VerticalCenteredImageSpan;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import app.settings.AppPreferences;
import unnamed.ConstraintSetHelper;
import unnamed.DensityUtils;
import kotlin.collections.EmptyList;
import org.greenrobot.eventbus.EventBus;
import app.challenge.InfoFragment;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import unnamed.FontLoader;
import app.model.TagOption;
import androidx.fragment.app.FragmentTransaction;
import unnamed.InsetsListener;
import unnamed.IntegerPref;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LiveActionIds;
import app.imagetarget.TimeUtils;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.ScreenUtils;
import unnamed.SignatureUtils;
import unnamed.StatusBarHelper;
import kotlin.text.StringsKt;
import unnamed.TrackerUtils;
import androidx.core.view.ViewCompat;
import unnamed.ViewTagHolder;
import unnamed.ViewUtils;
import unnamed.WindowUtils;
import unnamed.WorkoutCallback;

public final class PauseNewActivity extends BaseActivity implements View.OnClickListener {
    public View bottomPaddingView;
    public TextView exerciseNameView;
    public TextView feedbackView;
    /**
     * True while the info fragment is attached; onBackPressed uses it to choose between removing
     * the fragment and leaving the screen, so every add and remove path must update it.
     */
    public boolean isFragmentShowing;
    public String actionName;
    public View backgroundView;
    public ImageView backView;
    public ViewGroup resumeLayout;
    public List actionList;
    public int currentActionId;
    public Guideline cutoutLineLeft;
    /**
     * Last known Configuration orientation value; it starts at 1, is replaced in initViews and
     * onConfigurationChanged, and onResume writes it back into the resources.
     */
    public int orientation;
    public ConstraintLayout rootLayout;
    /**
     * Lazily yields the workout, read by casting to WorkoutVo at each use; the value can be null,
     * so every caller checks it before reading its list or frames map.
     */
    public final Lazy workoutLiveData;
    /**
     * Lazily yields a Number that getExerciseIndex unboxes as the position of the current exercise
     * in the workout's data list.
     */
    public final Lazy exerciseIndexState;
    public final ConstraintSetHelper constraintSetHelper;
    public ImageView previewView;
    public TextView pauseView;
    public WorkoutProcessData workoutProcessData;
    public TextView restartView;
    /**
     * 3 makes initViews choose the live player for exercises not listed in LiveActionIds.ids; 0
     * always selects the image player.
     */
    public int playerType;
    public ActionPlayView actionPlayView;
    public TextView workoutProcessView;
    public View videoCardView;
    public TextView resumeDescView;

    /**
     * Nine message resource ids picked in turn by a persisted counter in initViews; the entries at
     * positions 3, 6 and 8 take the remaining-exercise count as a format argument.
     */
    public static final List resumeDescMessageIds = Arrays.asList(
            Integer.valueOf(2131952465),
            Integer.valueOf(2131952466),
            Integer.valueOf(2131952467),
            Integer.valueOf(2131952468),
            Integer.valueOf(2131952469),
            Integer.valueOf(2131952470),
            Integer.valueOf(2131952471),
            Integer.valueOf(2131952472),
            Integer.valueOf(2131952473)
    );

    /**
     * Only builds the lazy holders; nothing is read here, so the workout and index are first
     * computed when initData or initViews asks for them.
     */
    public PauseNewActivity() {
        this.workoutLiveData = LazyKt.lazy(new ActivityCallback(this, 0));
        this.exerciseIndexState = LazyKt.lazy(new ActivityCallback(this, 1));

        orientation = 1;

        constraintSetHelper = new ConstraintSetHelper(21);
    }

    /**
     * Finds the info fragment by the same Kotlin simple-class-name tag used when adding it and
     * removes it with commitAllowingStateLoss, so the call does not throw after state was saved;
     * the flag and padding colour are reset even when no fragment was found.
     */
    public final void hideFragment() {
        Fragment exerciseFragment = getSupportFragmentManager()
                .findFragmentByTag(Reflection.getOrCreateKotlinClass(InfoFragment.class).getSimpleName());
        if (exerciseFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Calling getClass is only a null check here: it throws NullPointerException if the
            // manager were null.
            fragmentManager.getClass();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.remove(exerciseFragment);
            transaction.commitAllowingStateLoss();
        }
        isFragmentShowing = false;
        View paddingView = bottomPaddingView;
        if (paddingView != null) {
            paddingView.setBackgroundResource(R.color.pg_transparent);
        }
    }

    /**
     * Unboxes the lazy value on every call; because the lazy computes once, repeated calls during
     * one screen return the same index.
     */
    public final int getExerciseIndex() {
        return ((Number) exerciseIndexState.getValue()).intValue();
    }

    /**
     * Catches every Throwable from tracking and logs it, so a tracking failure never stops the
     * click handling that follows.
     */
    public final void trackEvent(int event) {
        try {
            TrackerUtils.track(this, event);
        } catch (Throwable t) {
            Logger.instance.error(t);
        }
    }

    /**
     * Mutates the current Configuration in place, setting orientation and the locale from
     * TimeUtils, then pushes it through updateConfiguration so later resource lookups use both.
     */
    public final void applyOrientation(int orientationValue) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.orientation = orientationValue;
        config.locale = TimeUtils.getLocale();
        Resources res = getResources();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        res.updateConfiguration(config, metrics);
    }

    @Override
    public final void onBackPressed() {
        boolean fragmentShowing = this.isFragmentShowing;
        if (fragmentShowing) {
            this.hideFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        int id = view.getId();

        // Restart sets result code 1000 before finishing, which lets the launching screen tell it
        // apart from resume and back, which finish without setting a result here.
        if (id == R.id.tvRestartNew) {
            trackEvent(2);

            setResult(1000);
            finish();
            return;
        }

        if (id == R.id.layoutResumeNew) {
            trackEvent(1);

            finish();
            return;
        }

        if (id == R.id.ivBackNew) {
            trackEvent(0);

            finish();
            return;
        }
        // Preview, video card and name all open the same info fragment; the detail event logs the
        // actionId at the current index, and getOrNull skips logging when that index is outside
        // the list.
        if (id == R.id.ivPreviewNew || id == R.id.videoCardNew || id == R.id.tvExerciseNameNew) {
            InfoFragment fragment = new InfoFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The tag must match the lookups in hideFragment and initViews, or neither can find
            // the fragment to remove or restore.
            transaction.add(
                    R.id.ly_fragment_container,
                    fragment,
                    Reflection.getOrCreateKotlinClass(InfoFragment.class).getSimpleName());
            transaction.commitAllowingStateLoss();
            isFragmentShowing = true;
            View paddingView = bottomPaddingView;
            if (paddingView != null) {
                // Dark padding colour matches the fragment while it is shown; hideFragment
                // switches it back to transparent.
                paddingView.setBackgroundResource(R.color.color_1C1C1E);
            }
            WorkoutVo workoutVo = (WorkoutVo) workoutLiveData.getValue();
            if (workoutVo != null) {
                List dataList = workoutVo.getDataList();
                if (dataList != null) {
                    ActionListVo actionListVo =
                            (ActionListVo) CollectionsKt.getOrNull(dataList, getExerciseIndex());
                    if (actionListVo != null) {
                        Analytics.logEvent(this, "exercise_detail_show", String.valueOf(actionListVo.actionId));
                    }
                }
            }

            // Event 3 marks an open from the name, 4 an open from the preview or video card.
            if (id == R.id.tvExerciseNameNew) {
                trackEvent(3);
            } else {
                trackEvent(4);
            }
            return;
        }

        if (id == R.id.tvFeedback) {
            trackEvent(5);

            // Feedback opens on top without finishing, so this pause screen is still there when
            // the user returns.
            FeedbackActivity.start(this, "pa");
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        newConfig.getClass();
        int orientation = newConfig.orientation;
        this.orientation = orientation;
        applyOrientation(orientation);
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        TextView pauseText = this.pauseView;
        if (newOrientation == 2) {
            if (pauseText != null) {
                final float size = 40.0F;
                pauseText.setTextSize(2, size);
            }
        } else if (pauseText != null) {
            final float size = 30.0F;
            pauseText.setTextSize(2, size);
        }

        // Clones the current constraints, loads them from the activity layout id, then applies
        // them to the root; applyTo writes what the two earlier steps prepared, so the order must
        // stay.
        constraintSetHelper.clone(this.rootLayout);
        constraintSetHelper.load(this, this.rootLayout, R.layout.activity_pause_new);
        constraintSetHelper.applyTo(this.rootLayout);

        ActionPlayView actionView = this.actionPlayView;
        if (actionView != null) {
            BaseActionPlayer player = actionView.getPlayer();
            if (player != null) {
                // Lets the player recompute its layout for the new size after the constraints
                // change.
                player.updateLayout();
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the player and unregisters from EventBus, undoing the registration made in
        // initViews.
        super.onDestroy();

        ActionPlayView actionView = this.actionPlayView;
        if (actionView != null) {
            if (actionView != null) {
                actionView.release();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getClass();

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Pauses playback before super.onPause so frames stop while the screen is hidden.
        ActionPlayView actionView = this.actionPlayView;
        if (actionView != null) {
            BaseActionPlayer player = actionView.getPlayer();
            if (player != null) {
                player.pause();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Resumes playback, then re-applies the stored orientation and locale to the resources
        // each time the screen returns.
        ActionPlayView actionView = this.actionPlayView;
        if (actionView != null) {
            BaseActionPlayer player = actionView.getPlayer();
            if (player != null) {
                player.resume();
            }
        }
        super.onResume();

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        applyOrientation(orientation);
    }

    /**
     * Delivered on the main thread; only TagOption events close the info fragment, and any other
     * Option type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSwitchFragEvent(Option event) {
        event.getClass();

        if (event instanceof TagOption) {
            this.hideFragment();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pause_new;
    }

    @Override
    public final void initData() {
        WorkoutVo workoutVo = (WorkoutVo) this.workoutLiveData.getValue();
        List dataList = null;
        if (workoutVo != null) {
            dataList = workoutVo.getDataList();
        }

        if (dataList == null || dataList.isEmpty()) {
            this.finish();
            return;
        }

        int size = dataList.size();
        int index = getExerciseIndex();
        if (index < 0 || index >= size) {
            this.finish();
            return;
        }
        WorkoutProcessData processData = WorkoutProcessData.getInstance(this, new WorkoutCallback(this));
        processData.setCurrShowIndex(getExerciseIndex());
        processData.resetIndex();
        processData.exerciseChanged(this);
        this.workoutProcessData = processData;
    }

    @Override
    public final void initViews() {
        boolean isDark = false;

        // Both calls get false, the same flag for the status bar and the navigation bar.
        StatusBarHelper.setTranslucent(this, isDark);
        WindowUtils.setLightNavigation(this, isDark);

        // Registration lets onSwitchFragEvent receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Integrity checks: compare part of the app signature and key against the expected values,
        // either fully or over a random-length prefix.
        int mismatchFlag;
        // On even milliseconds only a prefix is compared, bytes 0 through a random lastIndex
        // inclusive; otherwise the whole arrays must be equal. result becomes 134217728 (equal to
        // 0x8000000) only when every prefix byte matches, so the XOR is zero only then. Any
        // mismatch, or any exception such as a too-short signature in substring, calls
        // onSignatureInvalid.
        try {
            String signature = SignatureUtils.getSignature(this).substring(1725, 1756);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            actual.getClass();
            byte[] expected = "3e38c436da27ab375902995cb31a254".getBytes(charset);
            expected.getClass();
            long checkMode = System.currentTimeMillis() % 2L;
            mismatchFlag = 16;
            if (checkMode == 0L) {
                int lastIndex = SignatureUtils.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > lastIndex) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureUtils.onSignatureInvalid();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureUtils.onSignatureInvalid();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureUtils.onSignatureInvalid();
            throw null;
        }
        try {
            // Same scheme over another fixed substring; mismatchFlag still holds 16 from the first
            // check and is set to 134217728 only when the whole prefix matches, which keeps the
            // same XOR test valid.
            String key = SignatureUtils.getSignature(this).substring(587, 618);
            Charset charset = Charsets.UTF_8;
            byte[] actual = key.getBytes(charset);
            actual.getClass();
            byte[] expected = "d06092a864886f70d01010105000382".getBytes(charset);
            expected.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                int lastIndex = SignatureUtils.random.nextInt(0, actual.length / 2);
                int index = 0;
                while (true) {
                    if (index > lastIndex) {
                        mismatchFlag = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        break;
                    }
                    index++;
                }
                if ((mismatchFlag ^ 0x8000000) != 0) {
                    SignatureUtils.onSignatureInvalid();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureUtils.onSignatureInvalid();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureUtils.onSignatureInvalid();
            throw null;
        }

        // Captures the starting orientation so onResume re-applies it even before any
        // configuration change.
        orientation = getResources().getConfiguration().orientation;

        backgroundView = findViewById(R.id.view_bg);

        // getClass throws if the root is missing; the cast and the constraint reloads in
        // onConfigurationChanged both need it.
        View lyRoot = findViewById(R.id.ly_root);
        lyRoot.getClass();
        rootLayout = (ConstraintLayout) lyRoot;

        exerciseNameView = (TextView) findViewById(R.id.tvExerciseNameNew);
        previewView = (ImageView) findViewById(R.id.ivPreviewNew);
        restartView = (TextView) findViewById(R.id.tvRestartNew);
        feedbackView = (TextView) findViewById(R.id.tvFeedback);
        resumeLayout = (ViewGroup) findViewById(R.id.layoutResumeNew);
        backView = (ImageView) findViewById(R.id.ivBackNew);
        actionPlayView = (ActionPlayView) findViewById(R.id.actionPlayViewNew);
        pauseView = (TextView) findViewById(R.id.tvPauseNew);
        videoCardView = findViewById(R.id.videoCardNew);
        workoutProcessView = (TextView) findViewById(R.id.tvWorkoutProcess);
        resumeDescView = (TextView) findViewById(R.id.tvResumeDesc);
        Guideline guideLineBottom = (Guideline) findViewById(R.id.guideLineBottom);
        bottomPaddingView = findViewById(R.id.bottomPaddingView);
        cutoutLineLeft = (Guideline) findViewById(R.id.cutout_line_left);

        View paddingView = bottomPaddingView;
        if (paddingView != null) {
            ViewUtils.fixLayout(paddingView);
        }
        ScreenUtils.adjustInsets(this);
        View insetsView = this.bottomPaddingView;
        if (insetsView != null) {
            // Attaches a window-insets listener to the bottom padding view after its layout is
            // fixed and the activity insets are adjusted.
            InsetsListener insetsListener = new InsetsListener(19, this, insetsView);
            WeakHashMap viewMap = ViewTagHolder.viewMap;
            ViewCompat.setOnApplyWindowInsetsListener(insetsView, insetsListener);
        }

        // After recreation the fragment manager may already hold the info fragment, so the flag
        // and padding colour are synced to let back press close it.
        if (getSupportFragmentManager()
                .findFragmentByTag(
                        Reflection.getOrCreateKotlinClass(InfoFragment.class).getSimpleName()) != null) {
            this.isFragmentShowing = true;
            View fragmentPaddingView = this.bottomPaddingView;
            if (fragmentPaddingView != null) {
                fragmentPaddingView.setBackgroundResource(R.color.color_1C1C1E);
            }
        }

        playerType = AppPreferences.instance.getSelectIntroCoach2() ? 3 : 0;

        WorkoutVo workOutView = (WorkoutVo) workoutLiveData.getValue();
        List dataList = null;

        if (workOutView != null) {
            dataList = workOutView.getDataList();
        }
        // A missing list becomes EmptyList so the size checks work; with an empty list or an
        // out-of-range index the method returns early, leaving the texts unset and no click
        // listeners attached.
        if (dataList == null) {
            dataList = EmptyList.INSTANCE;
        }
        actionList = dataList;
        actionName = getIntent().getStringExtra("action_name");
        List actionList = this.actionList;
        if (actionList == null || actionList.size() == 0) {
            return;
        }

        if (getExerciseIndex() < 0 || getExerciseIndex() >= actionList.size()) {
            return;
        }

        Object actionListVo = actionList.get(getExerciseIndex());
        // A null entry leaves currentActionId at 0, the key used below to look up frames.
        currentActionId = actionListVo == null ? 0 : ((ActionListVo) actionListVo).actionId;

        if (actionName != null) {
            // Appends two spaces and puts a 14dp help icon on the last one, keeping a gap before
            // it; for "Curl", the text "Curl  " has length 6 and the icon spans 5 to 6.
            int iconSizeNew = DensityUtils.dpToPx(this, 14.0F);

            String actionNameFormatted = actionName.concat("  ");
            int nameLength = actionNameFormatted.length();
            try {
                SpannableString spanName = new SpannableString(actionNameFormatted);
                Resources resources = getResources();
                ThreadLocal typedValueCache = FontLoader.tempValue;
                Drawable drawable = resources.getDrawable(R.drawable.icon_exercise_help_white, null);
                if (drawable != null) {
                    drawable.setBounds(0, 0, iconSizeNew, iconSizeNew);
                    VerticalCenteredImageSpan imageSpan = new VerticalCenteredImageSpan(drawable);
                    spanName.setSpan(imageSpan, nameLength - 1, nameLength, 1);
                }

                if (exerciseNameView != null) {
                    exerciseNameView.setText((CharSequence) spanName);
                }
            } catch (Throwable t) {
                Logger.instance.error(t);
            }
        }

        // The uppercased feedback text is underlined from its first newline to the end (flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE), so the first line stays plain.
        String feedback = getString(2131952455);
        feedback.getClass();

        String uppercase = feedback.toUpperCase(Locale.getDefault());
        uppercase.getClass();

        SpannableString spanFeedback = new SpannableString(uppercase);
        String newlineString = "\n";
        int indexOfNewline = StringsKt.indexOf(uppercase, newlineString, 0, false);
        spanFeedback.setSpan(
                new UnderlineSpan(),
                indexOfNewline,
                uppercase.length(),
                33);
        if (feedbackView != null) {
            feedbackView.setText((CharSequence) spanFeedback);
        }

        int actionListSize = actionList != null ? actionList.size() : 0;
        // Counts the current exercise as remaining; with 10 exercises and index 3 this gives 7,
        // and the progress text reads "4/10".
        int remainingExercises = actionListSize - getExerciseIndex();

        if (workoutProcessView != null) {
            int currentIndex = getExerciseIndex() + 1;
            String progress = currentIndex + "/" + actionListSize;
            workoutProcessView.setText(getString(2131952019, progress));
        }

        if (resumeDescView != null) {
            String resumeMessage;
            PrefsHolder prefs = PrefsHolder.INSTANCE;
            prefs.getClass();
            IntegerPref counter = PrefsHolder.counter;
            KProperty[] properties = PrefsHolder.delegatedProperties;
            // Reads the persisted counter at delegated property 13, adds one and stores it back,
            // so each opening advances the hint; a new count of 10 gives 10 % 9 = 1, the second
            // message, and counts landing on 3, 6 or 8 insert the remaining number.
            int nextCount = ((Number) counter.getValue(prefs, properties[13])).intValue() + 1;
            prefs = PrefsHolder.INSTANCE;
            prefs.getClass();
            counter = PrefsHolder.counter;
            properties = PrefsHolder.delegatedProperties;
            counter.setValue(prefs, properties[13], nextCount);
            int messageIndex = nextCount % resumeDescMessageIds.size();
            int selectedMessageId = ((Number) resumeDescMessageIds.get(messageIndex)).intValue();

            switch (messageIndex) {
                case 3:
                case 6:
                case 8:
                    resumeMessage = this.getString(
                            selectedMessageId,
                            String.valueOf(remainingExercises));
                    break;
                default:
                    resumeMessage = this.getString(selectedMessageId);
                    break;
            }
            resumeMessage.getClass();
            resumeDescView.setText(resumeMessage);
        }

        // All seven views share onClick, which tells them apart by view id.
        View clickableView = restartView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = feedbackView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = backView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = exerciseNameView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = previewView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = resumeLayout;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        clickableView = videoCardView;
        if (clickableView != null) {
            clickableView.setOnClickListener(this);
        }
        WorkoutVo workoutVo = (WorkoutVo) workoutLiveData.getValue();
        if (workoutVo != null) {
            // Frames are looked up by the current action id; when none exist, no player is set and
            // onPause, onResume and onConfigurationChanged find a null player and skip it.
            Map actionFramesMap = workoutVo.getActionFramesMap();
            if (actionFramesMap != null) {
                Object actionFrames =
                        actionFramesMap.get(currentActionId);

                if ((ActionFrames) actionFrames != null) {
                    BaseActionPlayer actionPlayer;
                    // The live player is used only when playerType is 3 and the id is not in
                    // LiveActionIds.ids; it is set not to fit width and to keep both masks. Any
                    // other case gets the image player.
                    if (playerType == 3 && !LiveActionIds.ids.contains(currentActionId)) {
                        ArmLivePlayer livePlayer = new ArmLivePlayer(this);
                        actionPlayer = livePlayer;
                        livePlayer.setFitWidth(false);
                        livePlayer.setHideTopBottomMask(false);
                        livePlayer.setHideLeftRightMask(false);
                    } else {
                        actionPlayer = new ArmImagePlayer(this);
                    }
                    // The player is set first, since showing frames and updating the layout read
                    // it back from the view.
                    ActionPlayView actionView = PauseNewActivity.this.actionPlayView;
                    if (actionView != null) {
                        actionView.setPlayer(actionPlayer);
                    }

                    actionView = PauseNewActivity.this.actionPlayView;
                    if (actionView != null) {
                        actionView.showFrames((ActionFrames) actionFrames);
                    }

                    actionView = PauseNewActivity.this.actionPlayView;
                    if (actionView != null) {
                        BaseActionPlayer player = actionView.getPlayer();
                        if (player != null) {
                            player.updateLayout();
                        }
                    }
                }
            }
        }
    }
}
