package com.zaldadex.workout.framework.utils.download;

import a.d.a.g;
import a.d.a.j;
import a.d.a.q.i.b;
import app.lib.workout.base.net.NetworkUtils;
import app.lib.workout.core.config.WorkoutConfig;
import app.lib.workout.core.tools.action.ActionCoverLoader;
import app.lib.workout.core.tools.action.ActionDownloader;
import app.lib.workout.core.tools.action.CoverRequestListener;
import app.lib.workout.feature.download.DownloadListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytevex.widget.ActionPlayView;
import com.cytevex.widget.ImagePlayer;
import com.cylalor.workouthelper.vo.ActionFrame;
import com.cylalor.workouthelper.vo.ActionFrames;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 动作画面加载 工具类
 */
public final class ActionImgLoadUtils {

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * 预加载动作图片
         */
        public final void prefetchActionImage(Context context, int actionId, DownloadListener callback) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ArrayList<String> actionIdList = new ArrayList<>();
            actionIdList.add(String.valueOf(actionId));

            // A download starts only when the action's images are absent and a network is
            // available. Otherwise this method returns without calling the callback.
            boolean isImagePrefetched = ActionDownloader.isDownloaded(context, actionIdList, true);
            if (!isImagePrefetched) {
                boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(context);
                if (isNetworkConnected) {
                    // The download id is 1000 * actionId, e.g. action 12 gives 12000L.
                    ActionDownloader.download(context, 1000L * actionId, actionIdList, true, callback);
                }
            }
        }

        /**
         * 加载动作图片
         */
        public final ImagePlayer loadActionImage(Context context, int actionId, ActionFrames downloadedActionFrames, ImagePlayer mPlayer, LottieAnimationView mProgressbar, ActionPlayView mPlayerView, ImageView mCoverImg) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            if (mProgressbar != null) {
                // A repeat count of -1 loops the loading animation until it is stopped.
                mProgressbar.setRepeatCount(-1);

            }

            if (mProgressbar != null) {
                mProgressbar.setAnimation("lottie/gif_loading.json");

            }

            // Real-people mode shows only the cover image, loaded from a URL built from actionId,
            // and returns null instead of an ImagePlayer.
            if (WorkoutConfig.INSTANCE.isRealPeopleMode()) {
                if (mPlayerView != null) {
                    mPlayerView.setVisibility(View.GONE);
                }
                if (mCoverImg != null) {
                    mCoverImg.setVisibility(View.VISIBLE);
                }

                Intrinsics.checkParameterIsNotNull(context, "context");
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }

                if (mProgressbar != null) {
                    mProgressbar.playAnimation();
                }

                Intrinsics.checkParameterIsNotNull(context, "context");
                String coverUrl = "https://cdn.example/realpeople/man/images/white/" + actionId + "_cover";
                g mRequest = j.b(context).a(new ActionCoverLoader(context, actionId)).a(coverUrl);
                mRequest.B = b.SOURCE;
                CoverRequestListener listener = new CoverRequestListener(mCoverImg, mProgressbar);
                mRequest.a(listener);
                mRequest.a(mCoverImg);
                return null;

            } else {
                // Otherwise the frame player is shown and the result of setupImagePlayer is
                // returned.
                if (mPlayerView != null) {
                    mPlayerView.setVisibility(View.VISIBLE);
                }
                if (mCoverImg != null) {
                    mCoverImg.setVisibility(View.GONE);
                }
                return setupImagePlayer(context, downloadedActionFrames, actionId, mPlayerView, mProgressbar, mPlayer);
            }
        }

        /**
         * 启动动画配置
         */
        public final ImagePlayer setupImagePlayer(Context context, ActionFrames downloadedActionFrames, int actionId, ActionPlayView mPlayerView, LottieAnimationView mProgressbar, ImagePlayer mPlayer) {
            Intrinsics.checkParameterIsNotNull(context, "context");

            ImagePlayer imagePlayer;
            // Playing needs both frames and a player view. Without either, the loading animation
            // shows and null is returned.
            if (downloadedActionFrames != null && mPlayerView != null) {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(8);
                }

                if (mProgressbar != null) {
                    mProgressbar.cancelAnimation();
                }

                // The previous player is handled here, and a new ImagePlayer is always created for
                // the view rather than reusing it.
                if (mPlayer != null) {
                    mPlayer.a(mPlayerView);
                }

                if (mPlayer != null) {
                    mPlayer.g();
                }
                imagePlayer = new ImagePlayer(context);
                imagePlayer.a(mPlayerView);
                // For frames not in assets, manPath under filesDir is set on the frames, e.g.
                // <filesDir>/img_plan/plan_pic/a_p_m. Each frame URL is then rewritten in place
                // using the asset prefix and manPath.
                if (!ActionDownloader.isInAssets(String.valueOf(actionId))) {
                    String manPath = context.getFilesDir().toString() + "/img_plan/plan_pic" + File.separator + "a_p_m";
                    downloadedActionFrames.setManPath(manPath);

                    for (ActionFrame it : downloadedActionFrames.mActionFrames) {
                        String frameUrl = "file:///android_asset/workout/men";
                        String destinationPrefix = manPath;
                        boolean frameIgnoreCase = false;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        String url = it.getUrl();
                        Intrinsics.checkExpressionValueIsNotNull(url, "it.url");
                        it.setUrl(a.r.c.a.a_2.a(url, frameUrl, destinationPrefix, frameIgnoreCase, 4));
                    }
                    imagePlayer.a(downloadedActionFrames);
                } else {
                    imagePlayer.a(downloadedActionFrames);
                }
            } else {
                if (mProgressbar != null) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }

                if (mProgressbar != null) {
                    mProgressbar.playAnimation();
                }
                imagePlayer = null;
            }
            return imagePlayer;
        }

        /**
         * The player is obtained through playerLazy, which is built by ImagePlayerFactory from the
         * holder's view.
         */
        public static final class PlayerViewHolder extends BaseViewHolder {

            public final Lazy playerLazy;

            public PlayerViewHolder(View view) {
                super(view);
                playerLazy = kotlin.LazyKt.lazy(new ImagePlayerFactory(view));
            }

            public final ImagePlayer getPlayer() {
                return (ImagePlayer) this.playerLazy.getValue();
            }
        }
    }
}
