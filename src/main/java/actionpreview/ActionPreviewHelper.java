/*
 * Sets up an action's preview across an ActionPlayView, a Lottie loading animation and an optional
 * cover ImageView, and starts frame downloads for a single id. createPlayerWithCover chooses
 * between frame playback through createPlayer and a cover image loaded from the resource server,
 * based on the getSelectIntroCoach2 preference and specialIds. prefetch and ensureDownloaded test
 * ActionDownloadManager.allDownloaded for the one id with the male_black flag set, and act only
 * when frames are missing and GuideConfigProvider reports a network.
 */
package actionpreview;

import android.content.Context;
import android.widget.ImageView;

import app.listener.DownloadListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.base.helper.ImageLoader;
import app.imageloader.LoaderSetup;
import app.permission.guide.GuideConfigProvider;
import kotlin.jvm.internal.Intrinsics;
import app.settings.AppPreferences;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.RequestBuilder;
import com.cytevex.widget.ActionPlayView;
import com.cytevex.widget.BaseActionPlayer;
import com.cytevex.widget.ImagePlayer;
import com.cylalor.workouthelper.vo.ActionFrame;
import com.cylalor.workouthelper.vo.ActionFrames;

import java.io.File;

import zalledex.armworkoutformen.armexercises.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ActionPreviewHelper {
    public static final ActionPreviewHelper INSTANCE = null;

    /**
     * Ids that always use frame playback, even when the preference would otherwise pick live video
     * or the cover image; both ActionPreviewController and createPlayerWithCover check it.
     */
    public static final List<Integer> specialIds = CollectionsKt.listOf(new Integer[]{650, 654, 666, 690});

    /**
     * With frames and a view, it hides the loading animation, stops the view's current player and
     * returns a new ImagePlayer attached to the view. Otherwise it stops any current player, shows
     * the animation, hides the view and returns null. Visibility 8 is View.GONE and 0 is
     * View.VISIBLE.
     */
    public static ImagePlayer createPlayer(Context context, ActionFrames frames, int actionId, ActionPlayView actionPlayView, LottieAnimationView lottieAnimationView) {
        ImagePlayer imagePlayer = null;
        if (frames != null && actionPlayView != null) {
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(8);
            }
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }
            BaseActionPlayer player = actionPlayView.player;
            if (player != null) {
                player.stop();
            }
            ImagePlayer mPlayer = new ImagePlayer(context);
            mPlayer.attachView(actionPlayView);
            boolean isExcluded = ActionDownloadManager.isExcluded(String.valueOf(actionId));
            if (!isExcluded) {
                // Same url rewrite as in ActionPreviewController.showPreview: for non-excluded ids
                // the bundled asset prefix is swapped for the downloaded frames directory, and
                // frames is changed in place.
                String manPath = context.getFilesDir().toString() + "/img_plan/plan_pic" + File.separator + "a_p_m";
                frames.setManPath(manPath);
                Iterable mActionFrames = frames.mActionFrames;
                Intrinsics.checkNotNullExpressionValue(mActionFrames, "downloadedActionFrames.mActionFrames");
                Iterator mIterator = mActionFrames.iterator();
                while (mIterator.hasNext()) {
                    ActionFrame actionFrame = (ActionFrame) mIterator.next();
                    String url = actionFrame.getUrl();
                    Intrinsics.checkNotNullExpressionValue(url, "it.url");
                    actionFrame.setUrl(StringsKt.replace(url, "file:///android_asset/workout/men", manPath, false));
                }
                // An Error from setFrames is printed, and the player is still returned.
                try {
                    mPlayer.setFrames(frames);
                } catch (Error e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mPlayer.setFrames(frames);
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
            return mPlayer;
        }
        if (actionPlayView != null) {
            BaseActionPlayer player = actionPlayView.player;
            if (player != null) {
                player.stop();
            }
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setVisibility(0);
        }
        if (actionPlayView != null) {
            actionPlayView.setVisibility(8);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
        return null;
    }

    /**
     * Queues downloads for the action only when its frames are missing and
     * GuideConfigProvider.isNetworkAvailable is true. No callback is given.
     */
    public static void prefetch(Context context, int actionId) {
        List names = new ArrayList();
        names.add(String.valueOf(actionId));
        boolean isDownloaded = ActionDownloadManager.allDownloaded(context, names, true);
        if (!isDownloaded) {
            boolean isGuide = GuideConfigProvider.isNetworkAvailable(context);
            if (isGuide) {
                ActionDownloadManager.startDownloads(context, names, true);
            }
        }
    }

    /**
     * Same check as prefetch, but the batch runs through downloadList, so the callback gets
     * progress and completion. The delay is actionId * 1000 computed as a long; for example, 42
     * gives 42000. When frames are present or there is no network, the callback is never invoked.
     */
    public static void ensureDownloaded(Context context, int actionId, DownloadListener callback) {
        List names = new ArrayList();
        names.add(String.valueOf(actionId));
        boolean isDownloaded = ActionDownloadManager.allDownloaded(context, names, true);
        if (!isDownloaded) {
            boolean isGuide = GuideConfigProvider.isNetworkAvailable(context);
            if (isGuide) {
                long length = actionId * 1000L;
                ActionDownloadManager.downloadList(context, length, names, true, callback);
            }
        }
    }

    /**
     * A repeat count of -1 loops the loading animation until it is cancelled. Frame playback is
     * chosen when the preference is off or the id is special. Otherwise the action view is hidden
     * and, if an imageView is given, the cover "<server>realpeople/man/images/white/<id>_cover" is
     * loaded into it while the animation plays. This path always returns null, so callers get an
     * ImagePlayer only from frame playback.
     */
    public static ImagePlayer createPlayerWithCover(Context context, int actionId, ActionFrames frames, LottieAnimationView lottieAnimationView, ActionPlayView actionPlayView, ImageView imageView) {
        if (lottieAnimationView != null) {
            lottieAnimationView.setRepeatCount(-1);
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation("lottie/gif_loading.json");
        }
        boolean isApplicable = AppPreferences.instance.getSelectIntroCoach2();
        if (!isApplicable || specialIds.contains(Integer.valueOf(actionId))) {
            if (actionPlayView != null) {
                actionPlayView.setVisibility(0);
            }
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            return createPlayer(context, frames, actionId, actionPlayView, lottieAnimationView);
        }
        if (actionPlayView != null) {
            actionPlayView.setVisibility(8);
        }
        if (imageView != null) {
            imageView.setVisibility(0);
        }
        if (imageView != null) {
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(0);
            }
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            try {
                Context applicationContext = context.getApplicationContext();
                LoaderSetup instance = LoaderSetup.getInstance();
                // LoaderSetup is initialised with the application context on each cover load,
                // before ImageLoader.load runs. An exception while starting the load is printed,
                // and the loading animation keeps running.
                instance.init(applicationContext);
                ((RequestBuilder) ImageLoader.load(context, context.getString(R.string.resource_server_url) + "realpeople/man/images/white/" + actionId + "_cover").diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .listener(new ImageLoadListener(lottieAnimationView, imageView)).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
