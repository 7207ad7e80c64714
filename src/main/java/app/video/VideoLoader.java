/*
 * Prepares a LiveactionPlayer to play one action's video, and is run on the UI thread, since it
 * touches views directly and reposts itself through the container. If the action's video is not
 * cached, it shows the cover and mask and stops. Otherwise it sets up the video view's listeners
 * and starts a background thread. That thread reads total memory once, copies the video into a
 * cache file and, on devices with at least 2 GB, grabs a first frame. It then posts back to the
 * main looper to show that frame, set the video path, start playback and call the completion
 * listener. The player's views and its frameBitmap are shared between these steps.
 */
package app.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import c0.CacheDirs;

import com.zaldadex.liveaction.LiveactionPlayer;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.cylalor.workouthelper.vo.ActionFrames;

import eb.MemoryInfo;

import app.tts.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import y5.FileCopier;

/**
 * All three fields are final, so a retry builds a new instance with the same player, frames and
 * listener rather than reusing this one.
 */
public final class VideoLoader implements Runnable {
    public final LiveactionPlayer player;
    public final ActionFrames frames;
    public final LiveactionPlayer.DecodeCompleteListener completeListener;

    @Override
    public final void run() {
        try { // 更新界面
            // cacheDmd() also chooses between the man and woman paths and cache folders later, so
            // this check and the copy below use the same variant.
            boolean exist = AppUtils.isActionFrameCached(player.context, frames, player.cacheDmd());
            if (!exist) { // 视频本地不存在
                // 显示封面
                Log.e("--video--", "missvideo_" + frames.getActionId());
                if (player.coverView != null) {
                    player.coverView.setVisibility(View.VISIBLE);
                }
                if (player.coverView != null) {
                    player.coverView.setAlpha(1f);
                }
                if (player.maskView != null) {
                    player.maskView.setVisibility(View.VISIBLE);
                }
                if (player.maskView != null) {
                    player.maskView.setAlpha(1f);
                }
                return;
            }
            // A video that is already playing is left alone, so running this again does not reset
            // playback.
            if (player.videoView != null && player.videoView.isPlaying()) {
                return;
            }
            // The frame view and mask are made fully opaque here, so they cover the video until
            // its first frame renders.
            if (player.frameView != null) {
                player.frameView.setVisibility(View.VISIBLE);
            }
            if (player.frameView != null) {
                player.frameView.setAlpha(1f);
            }
            if (player.maskView != null) {
                player.maskView.setVisibility(View.VISIBLE);
            }
            if (player.maskView != null) {
                player.maskView.setAlpha(1f);
            }
            if (player.videoView != null) {
                player.videoView.requestFocus();
            }
            if (player.videoView != null) {
                // The info and error listeners are installed only once the player is prepared, and
                // setLooping makes the clip repeat endlessly.
                player.videoView.setOnPreparedListener(mp -> {
                    mp.setLooping(true);
                    player.videoView.setOnInfoListener((infoPlayer, what, extra) -> {
                        Log.e("--video--", "-MEDIA_INFO_VIDEO_RENDERING_START-");
                        // When the first video frame renders, a visible preview only fades the
                        // cover out over 200 ms. Otherwise all four overlay views are hidden after
                        // 100 ms on the callback thread's looper.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (player.previewView != null && player.previewView.getVisibility() == View.VISIBLE) {
                                if (player.coverView != null) {
                                    ViewPropertyAnimator animator = player.coverView.animate();
                                    if (animator != null) {
                                        animator = animator.alpha(0f);
                                        if (animator != null) {
                                            animator = animator.setDuration(200);
                                            if (animator != null) {
                                                animator.start();
                                            }
                                        }
                                    }
                                }
                            } else {
                                new Handler(Looper.myLooper()).postDelayed(() -> {
                                    if (player.maskView != null) {
                                        player.maskView.setVisibility(View.GONE);
                                    }
                                    if (player.frameView != null) {
                                        player.frameView.setVisibility(View.GONE);
                                    }
                                    if (player.previewView != null) {
                                        player.previewView.setVisibility(View.GONE);
                                    }
                                    if (player.coverView != null) {
                                        player.coverView.setVisibility(View.GONE);
                                    }
                                }, 100);
                            }
                            // Returning true marks the rendering-start event as handled; other
                            // info events return false.
                            return true;
                        }
                        return false;
                    });
                    if (player.videoView != null) {
                        player.videoView.setOnErrorListener((errorPlayer, what, extra) -> {
                            // Only error extra -5001 triggers a retry. It posts a fresh loader to
                            // the container, which reruns the whole cache check and setup. The
                            // false return still reports the error as unhandled.
                            if (extra == -5001) {
                                // 重新加载视频
                                if (player.container != null) {
                                    player.container.post(new VideoLoader(player, frames, completeListener));
                                }
                            }
                            return false;
                        });
                    }
                });
            }
            // The file copy and frame extraction block, so they run off the UI thread, and the
            // results are posted back.
            new Thread(() -> {
                // 读取总内存，内存不足 2GB 时不提取首帧
                long total = MemoryInfo.totalMemory;
                long memory = 0L;
                // MemoryInfo.totalMemory caches the total across runs, with 0 meaning not yet
                // known. Only the first line of /proc/meminfo is read, which on Linux is MemTotal
                // in kB. The first number matched is multiplied by 1024 to get bytes. If the read
                // or parse fails, 0 is stored, so the next run tries again.
                if (total == 0L) {
                    try {
                        FileReader reader = new FileReader("/proc/meminfo");
                        BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                        String line = bufferedReader.readLine();
                        Matcher matcher = Pattern.compile("((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))")
                                .matcher(line);
                        String amount;
                        if (matcher.find()) {
                            amount = matcher.group();
                        } else {
                            amount = "0";
                        }
                        memory = (long) Integer.parseInt(amount) * 1024;
                        bufferedReader.close();
                    } catch (Exception e) {
                        // 读取失败时按 0 处理
                    }
                    MemoryInfo.totalMemory = memory;
                }
                // 1073741824 is 2^30, so this is whole gigabytes, rounded down. The nested
                // condition evaluates to 2 only when gb >= 2, so lowMemory is 1 for anything under
                // 2 GB. Example: 3809416 kB gives 3900841984 bytes, so gb is 3 and lowMemory is 0.
                // A device with 1.8 GB gives gb 1 and lowMemory 1.
                int gb = (int) (MemoryInfo.totalMemory / 1073741824L);
                int lowMemory = 0;
                if ((gb >= 2 ? 2 : gb > 1 && gb < 2 || gb >= 1 ? 1 : 0) != 2) {
                    lowMemory = 1;
                }
                Context mContext = player.context;
                boolean cacheDmd = player.cacheDmd();
                File file;
                // Downloaded frames are copied from the man or woman path plus the action id into
                // a "cache/" subfolder of that same path.
                if (frames.isFromDownload()) {
                    file = FileCopier.copy((cacheDmd ? frames.getManPath() : frames.getWomanPath()) + frames.getActionId(),
                            (cacheDmd ? frames.getManPath() : frames.getWomanPath()) + "cache/" + frames.getActionId());
                } else {
                    // Bundled frames are copied from the CacheDirs video file into the app files
                    // directory. For example, action 12 with cacheDmd true goes to
                    // exercise_liveaction_cache_man/12_video.mp4.
                    int actionId = frames.getActionId();
                    String sourcePath = CacheDirs.getVideoFile(mContext, "" + actionId, cacheDmd).getAbsolutePath();
                    String name = "" + actionId;
                    StringBuilder builder = new StringBuilder();
                    String cacheDirName = cacheDmd ? "exercise_liveaction_cache_man" : "exercise_liveaction_cache_woman";
                    String cacheDirPath = CacheDirs.fixPath(CacheDirs.fixPath(mContext.getFilesDir() + File.separator + cacheDirName));
                    File cacheDir = new File(cacheDirPath);
                    // The cache folder and the target's parent are created before copying, so the
                    // copy has somewhere to write.
                    WorkoutPlanUtils.ensureDirectory(cacheDir);
                    File target = new File(builder.append(cacheDir).append('/').append(name).append("_video.mp4").toString());
                    WorkoutPlanUtils.ensureParentDirectory(target);
                    file = FileCopier.copy(sourcePath, target.getAbsolutePath());
                }
                // The logged cost covers only frame extraction, because the copy above has already
                // finished.
                long requestTime = System.currentTimeMillis();
                final String videoPath = file.getAbsolutePath();
                final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                // On low memory, frame extraction is skipped and frameBitmap keeps whatever value
                // it already had. getFrameAtTime(1, OPTION_CLOSEST_SYNC) takes the sync frame
                // nearest the 1 µs mark, which is the start of the clip.
                if (lowMemory == 0) {
                    try {
                        mRetriever.setDataSource(videoPath);
                        player.frameBitmap = mRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("--videocost--", String.valueOf(System.currentTimeMillis() - requestTime) + "----");
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The view changes, the video path and startVideo must run on the main thread. An
                // exception here is caught and printed, so it does not reach the main looper.
                mainHandler.post(() -> {
                    try {
                        // With the preview showing, the extracted frame is hidden and the mask
                        // stays opaque. In that case the rendering-start callback only fades the
                        // cover.
                        if (player.previewView != null && player.previewView.getVisibility() == View.VISIBLE) {
                            if (player.frameView != null) {
                                player.frameView.setVisibility(View.GONE);
                            }
                            if (player.maskView != null) {
                                player.maskView.setVisibility(View.VISIBLE);
                            }
                            if (player.maskView != null) {
                                player.maskView.setAlpha(1f);
                            }
                        } else {
                            // The bitmap is shown only if it exists and has not been recycled,
                            // which guards against a frame left over from an earlier run.
                            if (player.frameBitmap != null && !player.frameBitmap.isRecycled()) {
                                if (player.frameView != null) {
                                    player.frameView.setImageBitmap(player.frameBitmap);
                                }
                                if (player.frameView != null) {
                                    player.frameView.setVisibility(View.VISIBLE);
                                }
                            }
                            mRetriever.release();
                            if (player.maskView != null) {
                                player.maskView.setVisibility(View.GONE);
                            }
                        }
                        // The path is set before startVideo, and the completion listener is called
                        // only after playback has been started.
                        if (player.videoView != null) {
                            player.videoView.setVideoPath(videoPath);
                        }
                        player.startVideo();
                        if (completeListener != null) {
                            Log.e("--video--", "-decodeCompleteListener.complete-");
                            completeListener.complete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the player whose views are driven, the frames that choose the video file, and an
     * optional listener; a null listener is skipped.
     */
    public VideoLoader(LiveactionPlayer player, ActionFrames frames, LiveactionPlayer.DecodeCompleteListener completeListener) {
        this.player = player;
        this.frames = frames;
        this.completeListener = completeListener;
    }
}
