/*
 * Holds static helpers for the live-action exercise videos, plus some small utilities.
 * buildVideoUrl turns a numeric video id into a download URL: either a Firebase Storage media link
 * or a path under the configured VideoKeys.videoTag host. enqueueVideoDownloads pairs each such
 * URL with its cache file and hands the batch to the shared BatchDownloader.
 * cancelLiveactionDownloads later picks out those missions by the same URL fragments. The
 * remaining helpers build day keys, map enum indexes, compare nullable values, gate logging and
 * event reporting, read and write Bundle values, and convert sign-in credentials into one request
 * shape.
 */
package app.selviren;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import zalledex.armworkoutformen.armexercises.R;

import app.authcredentials.Credential;
import app.authcredentials.EmailCredential;
import app.authcredentials.FacebookCredential;
import app.authcredentials.GithubCredential;
import app.authcredentials.GoogleCredential;
import app.authcredentials.OAuthProviderCredential;
import app.authcredentials.PlayGamesCredential;
import app.authcredentials.TwitterCredential;
import app.authdata.EmailSignInRequest;
import app.authdata.SignInCredential;
import app.backup.AppContextHolder;
import app.util.CacheDirs;
import app.core.AppGlobals;
import app.download3.BatchDownloader;
import app.downloadcallbacks.DownloadEventReporter;
import app.listener.DownloadListener;
import app.mission.DownloadMission;
import app.video.VideoKeys;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.StatusBarUtils;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.cylalor.explore.module.ExploreUtils;

import featureconfig.FeatureConfig;
import featureconfig.FeatureValues;

import flags.FlagSnapshot;
import flags.FlagSnapshots;
import flags.FlagSupplier;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class VideoDownloadHelper implements ObjectConstructor, FlagSupplier {
    /**
     * Indexed by bodyPartCode in buildDaysDuringKey, so valid codes run 0 to 4, and levelNames
     * below likewise takes levelType 0 to 5.
     */
    public static final String[] bodyPartNames = new String[]{"body", "butt", "abs", "arm", "leg"};
    public static final String[] levelNames = new String[]{
            "beginner1", "intermediate1", "advanced1",
            "beginner2", "intermediate2", "advanced2"
    };
    public static final VideoDownloadHelper instance;
    public static final int[] chartAttrs;
    public static final int[] chartAttrsExtended;
    public static final int[] liveAttrs;

    static {
        instance = new VideoDownloadHelper();
        chartAttrs = new int[]{R.attr.autoFillData, R.attr.shadowColor, R.attr.showMarker, R.attr.showShadow};
        chartAttrsExtended = new int[]{
                R.attr.autoFillData,
                R.attr.averageLineColor,
                R.attr.bottomHighlightTextColor,
                R.attr.bottomTextColor,
                R.attr.dataColor,
                R.attr.emptyColor,
                R.attr.highLightColor,
                R.attr.markerColor,
                R.attr.markerSupportDecimal,
                R.attr.shadowColor,
                R.attr.showBottomIndicator,
                R.attr.showMarker,
                R.attr.showShadow,
                R.attr.supportDecimal
        };
        liveAttrs = new int[]{
                R.attr.autoInflate,
                R.attr.averageLineColor,
                R.attr.bottomHighlightTextColor,
                R.attr.bottomTextColor,
                R.attr.dataColor,
                R.attr.emptyColor,
                R.attr.highLightColor,
                R.attr.markerColor,
                R.attr.markerSupportDecimal,
                R.attr.shadowColor,
                R.attr.showBottomIndicator,
                R.attr.showMarker,
                R.attr.showShadow
        };
    }

    public VideoDownloadHelper() {
    }

    /**
     * The argument is ignored, so the result is the same as from the no-argument constructor.
     */
    public VideoDownloadHelper(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object supply() {
        FlagSnapshot flagSnapshot = FlagSnapshots.latest;
        return (int) ((Number) ((FeatureValues) FeatureConfig.instance.source.get()).value()).longValue();
    }

    @Override
    public Object construct() {
        return new ArrayDeque();
    }


    /**
     * Throws when VideoKeys.videoTag is empty. With the Firebase Storage host the path is the
     * gender folder plus id_video, and usePlusVideo has no effect. Otherwise videoTag is
     * concatenated with no separator added, e.g. id 42, isMan true, usePlusVideo true gives
     * videoTag + "realpeople/man/videos_720/42_video".
     */
    public static final String buildVideoUrl(int videoId, boolean isMan, boolean usePlusVideo) {
        VideoKeys videoKeys = VideoKeys.INSTANCE;
        String url;

        if (VideoKeys.videoTag.length() == 0) {
            throw new RuntimeException("请在App初始化时通过 LiveactionHelperConfig 配置Video下载域名，比如：LiveactionHelperConfig.setVideoDownloadDomain(LiveactionHelperConfig.AWS_LEAP_DOMAIN)");
        } else if (Objects.equals(VideoKeys.videoTag, "firebasestorage.googleapis.com")) {
            String fileName = String.valueOf(videoId);

            String path = (isMan ? "exercise_liveaction_man_android" : "exercise_liveaction_woman_android") + "/" + fileName + "_video";

            StorageReference storageRef = FirebaseStorage.getInstance().getReference().child(path);

            String storagePath = storageRef.getPath();
            // Drops the first character of the reference path, the leading slash, so the object
            // name starts at the folder.
            String trimmedPath = storagePath.substring(1);
            String encodedPath;
            try {
                // Encoding the whole name turns each slash into %2F, which keeps the object name
                // as a single segment after /o/.
                encodedPath = URLEncoder.encode(trimmedPath, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 must be supported on every Java platform, so this branch is not expected
                // to run; sneakyThrow rethrows without a checked declaration.
                throw sneakyThrow(e);
            }
            url = "https://firebasestorage.googleapis.com/v0/b/" + storageRef.getBucket() + "/o/" + encodedPath + "?alt=media";
        } else {

            String fileName = String.valueOf(videoId);

            String folder = usePlusVideo ? "videos_720" : "videos";

            if (isMan) {
                url = VideoKeys.videoTag + "realpeople/man/" + folder + '/' + fileName + "_video";
            } else {
                url = VideoKeys.videoTag + "realpeople/woman/" + folder + '/' + fileName + "_video";
            }
        }
        return url;
    }


    /**
     * Bits of i override arguments: 8 replaces listener with null, and 0x10 replaces usePlusVideo
     * with VideoKeys.enabled. Every id must parse as an int, or NumberFormatException is thrown
     * before startDownload is reached. All missions start as one batch under suggestionId with tag
     * "Liveaction".
     */
    public static void enqueueVideoDownloads(
            long suggestionId, List<String> videoIds,
            boolean isMan,
            DownloadListener listener,
            boolean usePlusVideo, int i) {
        DownloadListener downloadListener = (i & 8) != 0 ? null : listener;
        boolean use720 = (i & 0x10) != 0 ? VideoKeys.enabled : usePlusVideo;
        BatchDownloader downloader = BatchDownloader.getInstance();

        ArrayList<DownloadMission> missions = new ArrayList<>();

        for (String videoId : videoIds) {
            File file = CacheDirs.getVideoFile(AppContextHolder.getContext(), videoId, isMan);
            String url = buildVideoUrl(Integer.parseInt(videoId), isMan, use720);
            String fileTag = VideoKeys.videoKey(videoId, isMan);
            String fileName = videoId + "_video";
            missions.add(new DownloadMission(url, file, fileTag, fileName, 10));
        }

        downloader.startDownload(suggestionId, missions, downloadListener, "Liveaction");
    }


    /**
     * Example: bodyPartCode 3 and levelType 1 give "arm_intermediate1_days_during"; values outside
     * either array throw ArrayIndexOutOfBoundsException.
     */
    public static final String buildDaysDuringKey(int bodyPartCode, int levelType) {
        String key = bodyPartNames[bodyPartCode] + '_' + levelNames[levelType] + "_days_during";
        return key;
    }


    /**
     * Maps indexes 0 to 5 onto codes 2 to 7 (index + 2) and anything else to 0; toIndex undoes it,
     * e.g. index 3 gives 5 and toIndex(5) gives 3.
     */
    public static int mapIndexToCode(int index) {


        int code;

        switch (index) {
            case 0:
                code = 2;
                break;
            case 1:
                code = 3;
                break;
            case 2:
                code = 4;
                break;
            case 3:
                code = 5;
                break;
            case 4:
                code = 6;
                break;
            case 5:
                code = 7;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }


    /**
     * Orders null before any non-null value, and identical references, including two nulls,
     * compare equal without calling compareTo; unrelated types can still make compareTo throw
     * ClassCastException.
     */
    public static final int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }


    /**
     * A null throwable or an unset AppGlobals.eventReporter makes this a no-op.
     */
    public static final void reportError(Throwable e) {
        if (e != null) {
            DownloadEventReporter reporter = AppGlobals.eventReporter;
            if (reporter != null) {
                reporter.reportError(e);
            }
        }
    }


    public static final void reportEvent(String title, String detail) {
        DownloadEventReporter reporter = AppGlobals.eventReporter;
        if (reporter != null) {
            reporter.reportEvent(title, detail);
        }
    }


    /**
     * Each logging helper writes under tag WorkoutDownloader only while AppGlobals.debugLogging is
     * true.
     */
    public static final void logInfo(String message) {
        if (AppGlobals.debugLogging) {
            Log.i("WorkoutDownloader", message);
        }
    }


    public static final void logWarning(String message) {
        if (AppGlobals.debugLogging) {
            Log.w("WorkoutDownloader", message);
        }
    }


    /**
     * Produces the same output as logError; i does not change the behaviour.
     */
    public static void logErrorMessage(String message, Throwable e, int i) {
        if (AppGlobals.debugLogging) {
            Log.e("WorkoutDownloader", message, e);
        }
    }


    public static final void logError(String message, Throwable e) {
        if (AppGlobals.debugLogging) {
            Log.e("WorkoutDownloader", message, e);
        }
    }


    /**
     * Only missions whose URL contains a path fragment that buildVideoUrl produces are passed to
     * StatusBarUtils.cancelDownload. Other running missions are left alone.
     */
    public static final void cancelLiveactionDownloads() {
        // Each value of the running-task map is a list of missions, and every list is scanned.
        Iterator iterator = BatchDownloader.getInstance().getRunningTasks().values().iterator();
        while (iterator.hasNext()) {
            List missions = (List) iterator.next();

            for (DownloadMission mission : (List<DownloadMission>) missions) {
                if (!StringsKt.contains(mission.url, "exercise_liveaction_man_android", false)
                        && !StringsKt.contains(mission.url, "exercise_liveaction_woman_android", false)
                        && !StringsKt.contains(mission.url, "realpeople/man/videos", false)
                        && !StringsKt.contains(mission.url, "realpeople/woman/videos", false)
                        && !StringsKt.contains(mission.url, "realpeople/man/videos_720", false)
                        && !StringsKt.contains(mission.url, "realpeople/woman/videos_720", false)) {
                    continue;
                }

                StatusBarUtils.cancelDownload(mission);
            }
        }
    }


    /**
     * Returns Date.toString output in the default time zone, in the form "EEE MMM dd HH:mm:ss zzz
     * yyyy".
     */
    public static final String formatDateTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        String text = calendar.getTime().toString();
        return text;
    }


    /**
     * Picks one of fourteen drink-water string resource ids with equal chance; the caller gets a
     * resource id, not text.
     */
    public static final int pickRandomDrinkWaterTip() {
        return ((Number) CollectionsKt.random(CollectionsKt.listOf(
                new Integer[]{
                        R.string.drink_water_1, R.string.drink_water_2,
                        R.string.drink_water_3, R.string.drink_water_4,
                        R.string.drink_water_5, R.string.drink_water_6,
                        R.string.drink_water_7, R.string.drink_water_8,
                        R.string.drink_water_9, R.string.drink_water_10,
                        R.string.drink_water_11, R.string.drink_water_12,
                        R.string.drink_water_13, R.string.drink_water_14
                }), Random.Default)).intValue();
    }


    /**
     * Starts from the current moment in the default time zone; 13 and 14 are Calendar.SECOND and
     * Calendar.MILLISECOND, each passed with 0.
     */
    public static final long timeInMillisOfDay(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // 11 = HOUR_OF_DAY, 12 = MINUTE
        calendar.set(11, hour);
        calendar.set(12, minute);
        return ExploreUtils.calendarTimeMillis(calendar, 13, 0, 14, 0);
    }


    /**
     * Code 1 throws, and any other value is shifted by 2 with no range check, so 0 gives -2.
     */
    public static int toIndex(int code) {
        if (code == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return code - 2;
    }


    /**
     * Returns defVal when the key is absent or holds null. A stored value must be clazz or a
     * subtype, e.g. a Long passes for Number.class; otherwise IllegalStateException names the key
     * and both types.
     */
    public static Object getBundleValue(Bundle bundle, String name, Class clazz, Object defVal) {
        Object value = bundle.get(name);
        if (value == null) {
            return defVal;
        }
        if (!clazz.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", name,
                    clazz.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }


    /**
     * Always writes under key "value": Long and Double keep their types, and anything else is
     * stored as toString text, so an Integer becomes a String. A null value throws
     * NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        String KEY_VALUE = "value";
        if (value instanceof Long) {
            bundle.putLong(KEY_VALUE, ((Long) value).longValue());
        } else if (value instanceof Double) {
            bundle.putDouble(KEY_VALUE, ((Double) value).doubleValue());
        } else {
            bundle.putString(KEY_VALUE, value.toString());
        }
    }


    /**
     * Checks types in a fixed order with isAssignableFrom, so a subclass is handled by the first
     * matching branch. Each newly built credential carries idToken in the sixth slot and its
     * provider id in the third. An OAuthProviderCredential with a cachedCredential returns that
     * object as is, and any unlisted type throws IllegalArgumentException.
     */
    public static SignInCredential toAuthCredential(Credential credential, String idToken) {
        if (GoogleCredential.class.isAssignableFrom(credential.getClass())) {
            GoogleCredential googleCredential = (GoogleCredential) credential;
            return new SignInCredential(googleCredential.idToken,
                    googleCredential.accessToken,
                    "google.com",
                    null,
                    null,
                    idToken,
                    null,
                    null);
        }
        if (FacebookCredential.class.isAssignableFrom(credential.getClass())) {
            FacebookCredential facebookCredential = (FacebookCredential) credential;
            return new SignInCredential(null,
                    facebookCredential.accessToken,
                    "facebook.com",
                    null,
                    null,
                    idToken,
                    null,
                    null);
        }
        if (TwitterCredential.class.isAssignableFrom(credential.getClass())) {
            TwitterCredential twitterCredential = (TwitterCredential) credential;
            return new SignInCredential(null,
                    twitterCredential.token,
                    "twitter.com",
                    twitterCredential.secret,
                    null,
                    idToken,
                    null,
                    null);
        }
        if (GithubCredential.class.isAssignableFrom(credential.getClass())) {
            GithubCredential githubCredential = (GithubCredential) credential;
            return new SignInCredential(null,
                    githubCredential.accessToken,
                    "github.com",
                    null,
                    null,
                    idToken,
                    null,
                    null);
        }
        if (PlayGamesCredential.class.isAssignableFrom(credential.getClass())) {
            PlayGamesCredential playGamesCredential = (PlayGamesCredential) credential;
            return new SignInCredential(null,
                    null,
                    "playgames.google.com",
                    null,
                    playGamesCredential.serverAuthCode,
                    idToken,
                    null,
                    null);
        }
        if (!OAuthProviderCredential.class.isAssignableFrom(credential.getClass())) {
            throw new IllegalArgumentException("Unsupported credential type.");
        }
        OAuthProviderCredential oauthCredential = (OAuthProviderCredential) credential;
        SignInCredential cachedCredential = oauthCredential.cachedCredential;
        return cachedCredential == null
                ? new SignInCredential(oauthCredential.idToken,
                oauthCredential.accessToken,
                oauthCredential.providerId,
                oauthCredential.secret,
                null,
                idToken,
                oauthCredential.nonce,
                oauthCredential.pendingToken)
                : cachedCredential;
    }


    /**
     * A non-empty link selects the linkEmail and link form; otherwise the email and password form
     * is built. Preconditions.checkNotEmpty rejects an empty required value in either form, and
     * returnToken is copied unchanged.
     */
    public static EmailSignInRequest toUserInfo(EmailCredential credential) {
        if (!TextUtils.isEmpty(credential.link)) {
            String linkEmail = credential.linkEmail;
            String link = credential.link;
            boolean returnToken = credential.returnToken;
            EmailSignInRequest request = new EmailSignInRequest();
            Preconditions.checkNotEmpty(linkEmail);
            request.linkEmail = linkEmail;
            Preconditions.checkNotEmpty(link);
            request.link = link;
            request.returnToken = returnToken;
            return request;
        }
        String email = credential.email;
        String password = credential.password;
        boolean returnToken = credential.returnToken;
        EmailSignInRequest request = new EmailSignInRequest();
        Preconditions.checkNotEmpty(email);
        request.email = email;
        Preconditions.checkNotEmpty(password);
        request.password = password;
        request.returnToken = returnToken;
        return request;
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, escapes undeclared; the return
     * type lets callers write throw sneakyThrow(e) to end a branch.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
