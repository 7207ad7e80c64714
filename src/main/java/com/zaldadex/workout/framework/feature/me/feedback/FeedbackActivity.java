/*
 * Runs the feedback screen. On creation it checks the app signing signature against a fixed value
 * and stops setup if they differ. On a fresh start it clears a feedback cache folder. It then
 * registers image pick and crop result launchers and wires the close and submit buttons, the text
 * input, the reason tags and a horizontal image list. The view binding and FeedbackViewModel are
 * resolved lazily through delegates. Two coroutines launched at the end of initView feed
 * view-model data into the UI, and onSaveInstanceState copies the selected photos and tags into
 * the view model's SavedStateHandle.
 */
package com.zaldadex.workout.framework.feature.me.feedback;

import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityCompanion;
import unnamed.ActivityFeedbackBinding;
import unnamed.ActivityObserver;
import unnamed.ActivityResultAdapter;
import unnamed.ActivityViewBindingProperty;
import unnamed.BaseActivity;
import unnamed.BottomViewHeightTask;
import unnamed.DelayedRunnable;
import unnamed.EdgeToEdgeHelper;
import unnamed.EditTextTouchListener;
import unnamed.FeedbackCallback;
import unnamed.FeedbackCollector;
import unnamed.FeedbackImageAdapter;
import unnamed.FeedbackTextWatcher;
import unnamed.GlobalLayoutHelper;
import unnamed.GlobalLayoutListener;
import unnamed.ItemClickListener;
import unnamed.LauncherFactory;
import unnamed.LiveDataUtils;
import unnamed.Logger;
import unnamed.SignatureUtils;
import unnamed.AppCharsets;
import unnamed.ResultContract;
import unnamed.StatusBarHelper;
import unnamed.TagClickListener;
import unnamed.ViewModelProducer;
import unnamed.ViewTreeCallback;
import unnamed.ViewUtils;

/**
 * The feedback activity class.
 */
public final class FeedbackActivity extends BaseActivity {

    /**
     * Log tag used by updateBottomViewHeight.
     */
    public final String tag = "FeedbackActivity";

    /**
     * Holds the KProperty for "binding" that getBinding passes to the binding delegate; it is
     * filled in the static initializer.
     */
    public static final KProperty[] bindingDelegates;

    /**
     * Binds ActivityFeedbackBinding from the activity's views through
     * ActivityFeedbackBinding::bind when first read.
     */
    public final ActivityViewBindingProperty<ActivityFeedbackBinding> bindingDelegate;

    public final ViewModelLazy viewModelDelegate;

    public final FeedbackImageAdapter imageAdapter;

    public static final ActivityCompanion itemSpacingDecoration;

    public final Lazy activityLauncher;

    public FeedbackActivity() {
        bindingDelegate = new ActivityViewBindingProperty<>(0, ActivityFeedbackBinding::bind);
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer, so the ViewModelProducer modes 1, 0 and 2 fill those roles in that
        // order; the view model is created on the first getValue.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FeedbackViewModel.class), new ViewModelProducer(this, 1), factoryProducer, new ViewModelProducer(this, 2));
        // Starts with an empty list and is attached to imageList in initView.
        imageAdapter = new FeedbackImageAdapter(R.layout.item_feedback_image, new ArrayList());
        LauncherFactory launcherFactory = new LauncherFactory(this, 19);
        // The launcher is built from LauncherFactory only on first access.
        activityLauncher = LazyKt.lazy(launcherFactory);
    }

    /**
     * Static so it can be called with the activity passed in. The task runs on the activity's
     * lifecycle scope, so it is cancelled with that lifecycle; the log line runs right after
     * launch, not after the task finishes.
     */
    public static final void updateBottomViewHeight(FeedbackActivity activity, boolean visible, int height) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomViewHeightTask(activity, visible, height, null));
        Logger logWriter = Logger.instance;
        logWriter.tag(activity.tag);
        logWriter.debug("updateBottomViewHeight: show = " + visible + ", height = " + height);
    }

    @Override
    public final void initStatusBar() {
        StatusBarHelper.setLightStatusBar(this, false);
        ViewUtils.applyWindowInsets(this.getBinding().rootLayout);
    }

    public final ActivityFeedbackBinding getBinding() {
        // Every call goes through the delegate, using the first KProperty from bindingDelegates.
        return (ActivityFeedbackBinding) this.bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    public final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        FeedbackViewModel viewModel = this.getViewModel();

        // Snapshots the current photo and tag lists; this happens before super.onSaveInstanceState
        // so the SavedStateHandle entry is in place when state is saved.
        FeedbackState state = new FeedbackState((List) viewModel.getPhotosState().getValue(), (List) viewModel.getTagsState().getValue());
        viewModel.getSavedStateHandle().set("KEY_FEEDBACK_STATE", state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        try {
            // Takes the 31 characters at indices 1400 to 1430; a shorter signature throws
            // StringIndexOutOfBoundsException, which the catch below treats as a failed check.
            String signature = SignatureUtils.getSignature(this).substring(1400, 1431);
            Charset charset = AppCharsets.DEFAULT;
            byte[] bs = signature.getBytes(charset);

            // Encoded with the same charset as the signature so both byte arrays are built the
            // same way.
            byte[] hashBytes = ("531a275792dc63305a3e96ebcb5dd1f").getBytes(charset);

            boolean valid = true;
            // An even current time in milliseconds picks the prefix check; an odd one picks a full
            // comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // compares a random-length prefix of the signature
                int limit = SignatureUtils.random.nextInt(0, bs.length / 2);
                int idx = 0;
                // prev keeps this starting value only while every compared byte matches; a
                // mismatch sets 16, and the XOR test below then makes valid false.
                int prev = 134217728;
                while (true) {
                    if (idx > limit) break;
                    if (bs[idx] != hashBytes[idx]) {
                        prev = 16;
                        break;
                    }
                    idx++;
                }
                if ((prev ^ 134217728) != 0) {
                    valid = false;
                }
            } else {
                // Arrays.equals needs equal lengths and equal bytes at every index.
                valid = Arrays.equals(hashBytes, bs);
            }

            if (!valid) {
                SignatureUtils.onSignatureInvalid();
                // The NullPointerException thrown here is an Exception, so the catch below also
                // handles it: onSignatureInvalid runs a second time, and then initView throws
                // again.
                throw null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure in the check ends initView here with a NullPointerException, so none of
            // the setup below runs.
            SignatureUtils.onSignatureInvalid();
            throw null;
        }

        EdgeToEdgeHelper.apply(this);
        FeedbackCallback openPickerCallback = new FeedbackCallback(this, 0);

        // Runs only on a fresh start, not when the activity is recreated with saved state.
        // deleteRecursively removes the feedback folder together with its contents, and any
        // Throwable is swallowed so a cache failure never blocks setup.
        if (savedInstanceState == null) {
            try {
                String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath();
                File cacheDir = new File(cacheDirPath + "/feedback");
                if (!cacheDir.exists()) {
                    try {
                        cacheDir.mkdirs();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                String cacheDirPathInner = cacheDir.getAbsolutePath();
                File cacheDirInner = new File(Objects.requireNonNull(cacheDirPathInner));
                FilesKt.deleteRecursively(cacheDirInner);
            } catch (Throwable ignored) {
            }
        }

        ResultContract pickContract = new ResultContract(3);
        ActivityResultAdapter pickCallback = new ActivityResultAdapter(openPickerCallback, 16);
        // registerForActivityResult has to be called while the activity is being created. Both
        // launchers are kept in static fields on LiveDataUtils, and both results are routed to the
        // same openPickerCallback with modes 16 and 15.
        LiveDataUtils.pickImageLauncher = this.registerForActivityResult(pickContract, pickCallback);
        ResultContract cropContract = new ResultContract(0);
        ActivityResultAdapter cropCallback = new ActivityResultAdapter(openPickerCallback, 15);
        LiveDataUtils.cropImageLauncher = this.registerForActivityResult(cropContract, cropCallback);
        this.getLifecycle().addObserver(new ActivityObserver());
        GlobalLayoutHelper insetListener = new GlobalLayoutHelper(this);
        ViewTreeCallback updateCallback = new ViewTreeCallback(this, 25);

        try {
            // The callback is set before the listener is registered, so the first global layout
            // event already has it. The null checks and the catch mean that a missing window or
            // observer only skips this registration.
            insetListener.callback = updateCallback;
            Window window = this.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    ViewTreeObserver observer = decorView.getViewTreeObserver();
                    if (observer != null) {
                        observer.addOnGlobalLayoutListener((GlobalLayoutListener) insetListener.layoutListener);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        LiveDataUtils.setOnClick(this.getBinding().closeButton, new FeedbackCallback(this, 1));
        AppCompatEditText input = this.getBinding().feedbackInput;
        FeedbackTextWatcher textWatcher = new FeedbackTextWatcher(this, 0);
        input.addTextChangedListener(textWatcher);
        EditTextTouchListener touchListener = new EditTextTouchListener(input, 1);
        input.setOnTouchListener(touchListener);

        LiveDataUtils.setOnClick(this.getBinding().submitButton, new FeedbackCallback(this, 2));
        ActivityFeedbackBinding binding = this.getBinding();

        // Runs DelayedRunnable with the binding 10 ms after the input container is posted to.
        binding.inputContainer.postDelayed(new DelayedRunnable(28, this, binding), 10L);
        // Cleared first so the container ends up with exactly one view per reason.
        this.getBinding().tagContainer.removeAllViews();
        Iterable tags = this.getViewModel().getReasons();
        Iterator tagIterator = tags.iterator();

        while (tagIterator.hasNext()) {
            // Each reason is a string resource id. The view is inflated with attachToRoot false
            // and then added explicitly.
            int tagResId = ((Number) tagIterator.next()).intValue();
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_feedback_tag, this.getBinding().tagContainer, false);
            TextView tagText = (TextView) tagView;
            tagText.setText(tagResId);
            this.getBinding().tagContainer.addView(tagText);
        }

        ViewGroup tagContainer = this.getBinding().tagContainer;
        int childCount = tagContainer.getChildCount();

        for (int index = 0; index < childCount; index++) {
            View child = tagContainer.getChildAt(index);
            List selections = (List) this.getViewModel().getTagsFlow().getValue();
            // A tag is selected if the tags list has true at its index; indices past the end of
            // the list count as false. For example, with selections [true, false] and three tags,
            // only the first tag is selected.
            child.setSelected((Boolean) (index >= 0 && index < selections.size() ? selections.get(index) : Boolean.FALSE));
            child.setOnClickListener(new TagClickListener(index, 0, this));
        }

        // Orientation 0 is horizontal and the layout is not reversed.
        this.getBinding().imageList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        RecyclerView imageList = this.getBinding().imageList;
        BaseQuickAdapter adapter = this.imageAdapter;
        imageList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(new ItemClickListener(this));

        // The two collectors, modes 0 and 1, start last, so the views and the adapter exist before
        // any data arrives.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackCollector(this, null, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackCollector(this, null, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (this.getCurrentFocus() == null) {
            return;
        }
        try {
            Object inputService = this.getSystemService("input_method");
            InputMethodManager inputMethodManager = (InputMethodManager) inputService;
            View focusedView = this.getCurrentFocus();
            IBinder windowToken = focusedView.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(windowToken, 2);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    static {
        // Describes getBinding's JVM signature for the "binding" property that getBinding reads at
        // index 0.
        bindingDelegates = new KProperty[]{new PropertyReference1Impl(FeedbackActivity.class, "binding", "getBinding()Lcom/zaldadex/workout/framework/databinding/ActivityFeedbackBinding;", 0)};
        itemSpacingDecoration = new ActivityCompanion(14);
    }

}
