/*
 * Decides which action ids still need a frame archive, builds download missions for them against a
 * server URL read from a string resource, and unzips each archive into the id's picture directory
 * from PlanHelper. An id counts as present when it is in the static excluded set, or when its
 * picture directory exists and is not an empty directory. downloadList extracts archives as
 * BatchDownloader reports progress, then extracts again any id still missing before it forwards
 * completion.
 */
package actionpreview;

import android.content.Context;

import app.backup.AppContextHolder;
import app.download3.BatchDownloader;
import app.listener.DownloadListener;
import app.mission.DownloadMission;
import kotlin.jvm.internal.Intrinsics;
import app.tts.AppUtils;

import client.PlanHelper;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.StatusBarUtils;
import kotlin.collections.MapsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Downloads and extracts the frame archives used by action previews.
 */
public final class ActionDownloadManager {
    private static final String BASE_MALE = "2d/male_black/";
    private static final String BASE_FEMALE = "2d/female/";

    public static final ActionDownloadManager INSTANCE = new ActionDownloadManager();

    // Ids that count as present and are never downloaded
    public static final Set<String> excludedIds = new LinkedHashSet<>(MapsKt.mapCapacity(81));
    static {
        String list = "15 16 17 18 20 23 25 26 28 30 34 39 42 45 46 61 62 63 66 68 " +
                "120 130 136 153 164 188 189 192 193 203 204 258 263 264 265 266 267 268 269 270 271 272 273 274 275 283 284 285 286 287 288 365 366 368 371 433 438 440 441 442 443 444 476 513 516 517 740 743 744 767 769 770 771 772 773 774 777 782 783 795 797";
        // Ids are stored as decimal strings, so callers must pass the same form, for example
        // String.valueOf(actionId); "015" would not match "15".
        String[] parts = list.split(" ");
        for (String p : parts) {
            excludedIds.add(p);
        }
    }

    public static boolean isExcluded(String name) {
        Intrinsics.checkNotNullParameter(name, "id");
        return excludedIds.contains(name);
    }

    /**
     * Returns true for an empty list. Each id that is not excluded must have a picture directory
     * that exists, is not a plain file and does not list as empty, and the first id that fails
     * returns false. An exception while checking one id is printed and that id counts as present.
     * Example: ["15", "900"] with 900's directory empty skips 15 as excluded and returns false at
     * 900.
     */
    public static boolean allDownloaded(Context context, List<String> names, boolean isMaleBlack) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(names, "names");
        if (names.isEmpty()) return true;
        for (String name : names) {
            try {
                if (!isExcluded(name)) {
                    File dir = PlanHelper.getPlanPicFile(context, name, isMaleBlack);
                    if (dir.exists() && !dir.isFile()) {
                        String[] arr = dir.list();
                        // A null listing, which File.list gives on an I/O error, counts as
                        // present; only a non-null empty array fails.
                        if (!(arr != null && arr.length == 0)) {
                            continue;
                        }
                    }
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return true;
    }

    public static void startDownloads(Context context, List<String> names, boolean isMaleBlack) {
        List<DownloadMission> missions = buildDownloads(context, names, isMaleBlack);
        for (DownloadMission m : missions) {
            StatusBarUtils.cancelDownload(m);
        }
    }

    public static void downloadList(Context context, long delay, List<String> names, boolean isMaleBlack, DownloadListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(names, "idList");
        List<DownloadMission> list = buildDownloads(context, names, isMaleBlack);
        BatchDownloader downloader = BatchDownloader.Companion;
        BatchDownloader.getInstance().startDownload(delay, list, new DownloadListener() {

            @Override
            public void onProgress(long time, String str, String str2, int i, int i2) {
                Intrinsics.checkNotNullParameter(str, "fbUrl");
                Intrinsics.checkNotNullParameter(str2, "fileName");
                try {
                    // The fileName reported by the downloader is used as the id whose archive is
                    // unzipped, so each archive is extracted before the caller hears of its
                    // progress. moveToCache swallows its own errors, so progress is forwarded even
                    // when extraction fails.
                    moveToCache(INSTANCE, context, str2, isMaleBlack);
                    DownloadListener listener2 = listener;
                    if (listener2 != null) {
                        listener2.onProgress(time, str, str2, i, i2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onCompleted(long time) {
                // Re-applies the allDownloaded rule to every requested id and unzips any id still
                // missing, covering archives whose progress event did not extract them; the
                // caller's onCompleted runs only after this pass.
                for (String name : names) {
                    boolean downloaded = false;
                    try {
                        if (isExcluded(name)) {
                            downloaded = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!downloaded) {
                        File file = PlanHelper.getPlanPicFile(context, name, isMaleBlack);
                        if (file.exists() && !file.isFile()) {
                            String[] files = file.list();
                            downloaded = !(files != null && files.length == 0);
                        }
                    }
                    if (!downloaded) {
                        moveToCache(INSTANCE, context, name + "", isMaleBlack);
                    }
                }
                DownloadListener listener2 = listener;
                if (listener2 != null) {
                    listener2.onCompleted(time);
                }
            }

            @Override
            public void onFailed(long time, String str) {
                DownloadListener listener2 = listener;
                if (listener2 != null) {
                    listener2.onFailed(time, str);
                }
            }
        }, "");
    }

    /**
     * Example: id "42" with male true gives <server>2d/male_black/42.zip; with false the path uses
     * 2d/female/ instead.
     */
    public final String buildUrl(String name, boolean male) {
        return male ? resourceServerUrl() + BASE_MALE + name + ".zip" : resourceServerUrl() + BASE_FEMALE + name + ".zip";
    }

    /** The server of the frame zips, a setting (R.string.resource_server_url). */
    private static String resourceServerUrl() {
        return AppContextHolder.getContext().getString(R.string.resource_server_url);
    }

    /**
     * Skips excluded ids and ids whose local zip file from getOrCreateZipFile is null or does not
     * exist, so the result can be shorter than names or empty. The zip file comes from
     * AppContextHolder's context, not from the context argument.
     */
    public static List<DownloadMission> buildDownloads(Context context, List<String> names, boolean male) {
        List<DownloadMission> list = new ArrayList<>();
        for (String name : names) {
            if (isExcluded(name)) continue;
            File file = PlanHelper.getOrCreateZipFile(AppContextHolder.getContext(), name, male);
            if (file != null && file.exists()) {
                list.add(new DownloadMission(INSTANCE.buildUrl(name, male), file, INSTANCE.buildUrl(name, male), name, 0, 16));
            }
        }
        return list;
    }

    /**
     * Unzips the id's local zip into its picture directory. Any exception is printed and
     * swallowed, so callers cannot tell whether it worked; allDownloaded is how to check
     * afterwards.
     */
    public static void moveToCache(ActionDownloadManager actionDownloadManager, Context context, String name, boolean male) {
        try {
            File dest = PlanHelper.getOrCreateZipFile(context, name, male);
            AppUtils.Companion.unzip(dest.getAbsolutePath(), PlanHelper.getPlanPicFile(context, name, male).getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
