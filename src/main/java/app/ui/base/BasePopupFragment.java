/*
 * Shows an exercise video in a player built inside a dialog fragment. showPopup builds the player
 * at most once, sized to the screen width less 32 dp, and loads it into container. onStop pauses
 * it, and dismissPopup (also run from onDestroy) releases it and clears the field. While
 * showRequest is nonzero, onResume drops any existing player and builds a new one. A failed load
 * clears showRequest, tries to open the video externally, then releases the player.
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import app.base.BaseDialogFragment;
import app.dialog.ExerciseInfoDialog;
import app.tts.AppUtils;
import app.workout.WebVideoPlayer;

public abstract class BasePopupFragment extends BaseDialogFragment implements View.OnClickListener {
    public ViewGroup container;
    public WebVideoPlayer popup;
    public int showRequest = 0;

    @Override
    public void onStop() {
        super.onStop();
        if (popup != null) {
            popup.pause();
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.release();
            popup = null;
        }
    }

    /** Looks up the popup's views; the first step of initViews. */
    public void bindViews() {
    }

    /** Fills the views with the current item; initViews runs it after bindViews. */
    public void loadContent() {
    }

    @Override
    public void initViews() {
        bindViews();
        loadContent();
    }

    /**
     * Gives null whenever the fragment has no view yet or its view has been destroyed, so callers
     * must check the result.
     */
    public final View findViewInRoot(int viewId) {
        View view = getView();
        if (view != null) {
            return view.findViewById(viewId);
        }
        return null;
    }

    /**
     * Returns without change unless isAdded() holds and getActivity() is non-null, or while a player already
     * exists.
     */
    public void showPopup() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (popup != null) {
            return;
        }
        // The action id and local url come from this fragment as an ExerciseInfoDialog, so this
        // method expects that subclass.
        ExerciseInfoDialog dialog = (ExerciseInfoDialog) this;
        popup = new WebVideoPlayer(getActivity(), dialog.currentAction.actionId, dialog.localUrl, "list");
        // The width in dp less 32: a screen 360 dp wide gives a 328 dp video.
        int videoWidth = AppUtils.pxToDp(context, context.getResources().getDisplayMetrics().widthPixels) - 32;
        popup.loadVideo(container, videoWidth, new WebVideoPlayer.VideoPlayerCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onFailed() {
                // Clearing the request first keeps the next onResume from building the player
                // again after a failure.
                showRequest = 0;
                if (popup != null) {
                    try {
                        // A failing hand-off is only logged, so the player below is still
                        // released.
                        popup.openInYoutube();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popup.release();
                    popup = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume gives a fresh player after onStop paused the old one.
        if (showRequest != 0) {
            if (popup != null) {
                dismissPopup();
            }
            showPopup();
        }
    }
}
