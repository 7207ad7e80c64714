/*
 * Loads exercise definitions from a per-language JSON asset into ExerciseVo objects and caches
 * them by language code. loadExercisesCached resolves a code, returns the cached map when it is
 * non-empty, and otherwise reads the asset under the given path. It parses that asset with
 * parseExercises, then sorts the entries by name and stores them in exercisesByLanguage.
 * getLanguageCode chooses the code by matching the locale against supportedLanguages and
 * localeCodes. Both lists start empty, and while they stay empty it resolves every locale to en.
 */
package app.exercise;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import analytics.Analytics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import permission.guide.UnitConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import locale.LocaleConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;

import kotlin.text.StringsKt;

import app.tts.AppUtils;

public final class ExerciseRepository {
    /**
     * All state lives in the static fields below, so every caller shares one cache.
     */
    public static final ExerciseRepository INSTANCE = new ExerciseRepository();
    /**
     * Bare language codes such as de that getLanguageCode may return.
     */
    public static List<String> supportedLanguages = new CopyOnWriteArrayList<>();
    /**
     * Language and country joined by an underscore, such as pt_BR; a match here beats a match in
     * supportedLanguages.
     */
    public static List<String> localeCodes = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the code that loadExercisesCached resolved; each value is the name-sorted map of
     * exercises.
     */
    public static final Map<String, Map<Integer, ExerciseVo>> exercisesByLanguage = new ConcurrentHashMap<>();

    /**
     * Turns the literal escapes backslash-n, backslash-quote, backslash-right-quote and
     * backslash-double-quote into the characters they stand for. For example, the text It\'s
     * becomes It's. Null gives an empty string, not null.
     */
    public final String unescape(String value) {
        if (value != null) {
            String withNewlines = StringsKt.replace(value, "\\n", "\n", false);
            String withQuotes = StringsKt.replace(withNewlines, "\\'", "'", false);
            String withApostrophes = StringsKt.replace(withQuotes, "\\’", "’", false);
            String result = StringsKt.replace(withApostrophes, "\\\"", "\"", false);
            return result;
        }
        return "";
    }

    public final String getLanguageCode(Context context) {
        String language;
        String country;
        // A locale set through LocaleConfig takes precedence over the device configuration.
        if (LocaleConfig.hasCustomLocale) {
            language = LocaleConfig.currentLocale.getLanguage().toLowerCase();
            country = LocaleConfig.currentLocale.getCountry().toUpperCase();
        } else {
            // From API 24 the language comes from the first entry of the locale list; older
            // versions have only the single configuration locale.
            if (Build.VERSION.SDK_INT >= 24) {
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale primaryLocale = configuration.getLocales().get(0);
                language = primaryLocale.getLanguage().toLowerCase();
            } else {
                Resources resources = context.getResources();
                Locale configLocale = resources.getConfiguration().locale;
                language = configLocale.getLanguage().toLowerCase();
            }
            // The country is read from configuration.locale on every API level, even when the
            // language came from the locale list.
            Resources resources = context.getResources();
            Locale configLocale = resources.getConfiguration().locale;
            country = configLocale.getCountry().toUpperCase();
        }
        // Starts at en, switches to the bare language when it is supported, then to
        // language_COUNTRY when that is listed. With fr and CA and only fr supported, the result
        // is fr; with fr_CA listed, it is fr_CA.
        String code = "en";
        if (supportedLanguages.contains(language)) {
            code = language;
        }
        if (localeCodes.contains(language + "_" + country)) {
            code = language + "_" + country;
        }
        // Any Chinese code other than zh_CN is mapped to zh_TW, so zh and zh_HK both become zh_TW.
        return (!StringsKt.startsWith(code, "zh", false) || code.equals("zh_CN")) ? code : "zh_TW";
    }

    public final Map<Integer, ExerciseVo> loadExercises(Context context, String path) {
        // Mask 4 makes loadExercisesCached ignore the null code and resolve one from the current
        // locale.
        return loadExercisesCached(this, context, path, null, 4);
    }

    /**
     * Builds an id-to-exercise map from a JSON array, where a later entry with the same id
     * replaces an earlier one. Some keys are required: id, name, unit, videoUrl, introduce,
     * imagePath, alternation, speed and tips. If one is missing or has the wrong type, a
     * JSONException ends parsing and logs an analytics event. The map then returns only the
     * exercises stored before the failing entry. Empty or null input logs the same event and
     * returns an empty map.
     */
    public final Map<Integer, ExerciseVo> parseExercises(Context context, String jsonStr) {
        HashMap<Integer, ExerciseVo> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray exercises = new JSONArray(jsonStr);
                int length = exercises.length();
                for (int i = 0; i < length; i++) {
                    ExerciseVo exerciseVo = new ExerciseVo();
                    JSONObject jsonObject = exercises.getJSONObject(i);
                    int id = jsonObject.getInt("id");
                    String name = jsonObject.getString("name");
                    String unit = jsonObject.getString("unit");
                    String videoUrl = jsonObject.getString("videoUrl");
                    String introduce = jsonObject.getString("introduce");
                    String imagePath = jsonObject.getString("imagePath");
                    String muscle = jsonObject.has("muscle") ? jsonObject.getString("muscle") : "";
                    int wmSpeed = jsonObject.has("wmspeed") ? jsonObject.getInt("wmspeed") : 0;
                    // A missing or zero wmspeed becomes 1000, and speed below gets the same
                    // default.
                    if (wmSpeed == 0) {
                        wmSpeed = 1000;
                    }
                    boolean alternation = jsonObject.getBoolean("alternation");
                    int speed = jsonObject.getInt("speed");
                    if (speed == 0) {
                        speed = 1000;
                    }
                    double kaluli;
                    boolean hasKaluli;
                    // hasKaluli records whether the key exists, so a real zero can be told apart
                    // from a missing value.
                    if (jsonObject.has("kaluli")) {
                        kaluli = jsonObject.optDouble("kaluli");
                        hasKaluli = true;
                    } else {
                        kaluli = 0.0;
                        hasKaluli = false;
                    }
                    // optDouble yields NaN when these keys are missing or not numeric, and optInt
                    // yields 0 for etype.
                    double manKaluli = jsonObject.optDouble("mankaluli");
                    double womanKaluli = jsonObject.optDouble("womankaluli");
                    int etype = jsonObject.optInt("etype");
                    ArrayList<String> qicaiIds = new ArrayList<>();
                    if (jsonObject.has("qicai")) {
                        // Errors in the optional qicai list are printed and skipped, and ids read
                        // before the error are kept.
                        try {
                            JSONArray qicaiArray = jsonObject.optJSONArray("qicai");
                            if (qicaiArray != null) {
                                int qicaiCount = qicaiArray.length();
                                for (int j = 0; j < qicaiCount; j++) {
                                    String qicaiId = qicaiArray.optString(j);
                                    qicaiIds.add(qicaiId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<SpeedOption> playSpeedsMan = new ArrayList<>();
                    ArrayList<SpeedOption> playSpeedsWoman = new ArrayList<>();
                    if (jsonObject.has("playspeeds")) {
                        JSONObject playSpeeds = jsonObject.optJSONObject("playspeeds");
                        if (playSpeeds != null) {
                            JSONArray manSpeeds = playSpeeds.optJSONArray("man");
                            JSONArray womanSpeeds = playSpeeds.optJSONArray("woman");
                            // Speeds are filled only when both the man and woman arrays exist. A
                            // malformed entry here is not caught locally, so it aborts the whole
                            // parse.
                            if (manSpeeds != null && womanSpeeds != null) {
                                int manCount = manSpeeds.length();
                                for (int j = 0; j < manCount; j++) {
                                    JSONObject speedObject = manSpeeds.getJSONObject(j);
                                    SpeedOption speedOption = new SpeedOption();
                                    speedOption.name = speedObject.getString("name");
                                    speedOption.speed = speedObject.getInt("speed");
                                    playSpeedsMan.add(speedOption);
                                }
                                int womanCount = womanSpeeds.length();
                                for (int j = 0; j < womanCount; j++) {
                                    JSONObject speedObject = womanSpeeds.getJSONObject(j);
                                    SpeedOption speedOption = new SpeedOption();
                                    speedOption.name = speedObject.getString("name");
                                    speedOption.speed = speedObject.getInt("speed");
                                    playSpeedsWoman.add(speedOption);
                                }
                            }
                        }
                    }
                    ArrayList<Integer> groupActions = new ArrayList<>();
                    try {
                        if (jsonObject.has("groupactions")) {
                            JSONArray groupArray = jsonObject.optJSONArray("groupactions");
                            if (groupArray != null) {
                                int groupCount = groupArray.length();
                                for (int j = 0; j < groupCount; j++) {
                                    // optInt stores 0 for entries that are not numbers;
                                    // replaceaction below works the same way.
                                    groupActions.add(Integer.valueOf(groupArray.optInt(j)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ArrayList<Integer> replaceActions = new ArrayList<>();
                    try {
                        if (jsonObject.has("replaceaction")) {
                            JSONArray replaceArray = jsonObject.optJSONArray("replaceaction");
                            if (replaceArray != null) {
                                int replaceCount = replaceArray.length();
                                for (int j = 0; j < replaceCount; j++) {
                                    replaceActions.add(Integer.valueOf(replaceArray.optInt(j)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int classId = jsonObject.has("classid") ? jsonObject.optInt("classid") : 0;
                    // tips is required, and a missing key aborts the whole parse.
                    JSONArray tips = jsonObject.getJSONArray("tips");
                    List<GuideTips> guideTipsList = new ArrayList<>();
                    // A malformed tip stops the reading of the remaining tips but keeps the
                    // earlier ones and the exercise itself.
                    try {
                        int tipCount = tips.length();
                        for (int j = 0; j < tipCount; j++) {
                            JSONObject tip = tips.getJSONObject(j);
                            int type = tip.getInt("type");
                            String text = tip.getString("text");
                            if (text != null) {
                                text = unescape(text);
                            }
                            guideTipsList.add(new GuideTips(type, text));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    exerciseVo.id = id;
                    exerciseVo.unit = unit;
                    exerciseVo.name = unescape(name);
                    exerciseVo.videoUrl = videoUrl;
                    exerciseVo.introduce = unescape(introduce);
                    exerciseVo.imagePath = imagePath;
                    exerciseVo.alternation = alternation;
                    exerciseVo.speed = speed;
                    exerciseVo.coachTips = guideTipsList;
                    exerciseVo.muscle = muscle;
                    exerciseVo.wmSpeed = wmSpeed;
                    // Must come after muscle is assigned, because it splits that field into
                    // muscleIds.
                    exerciseVo.parseMuscleIds();
                    exerciseVo.playSpeedsMan = playSpeedsMan;
                    exerciseVo.playSpeedsWoman = playSpeedsWoman;
                    exerciseVo.groupActions = groupActions;
                    exerciseVo.replaceActions = replaceActions;
                    exerciseVo.classId = classId;
                    exerciseVo.kaluli = kaluli;
                    exerciseVo.hasKaluli = hasKaluli;
                    exerciseVo.manKaluli = manKaluli;
                    exerciseVo.womanKaluli = womanKaluli;
                    exerciseVo.etype = etype;
                    exerciseVo.qicaiIds = qicaiIds;
                    hashMap.put(id, exerciseVo);
                }
                return hashMap;
            } catch (JSONException e) {
                e.printStackTrace();
                Analytics.logEvent(context, "SO解析", "解析失败");
            }
        } else {
            Analytics.logEvent(context, "SO解析", "解析失败");
        }
        return hashMap;
    }

    /**
     * Returns the cached map when it is present and non-empty. Otherwise it reads and parses the
     * asset. On a miss it caches and returns the map built from the name-sorted pairs.
     */
    public static Map loadExercisesCached(
            final ExerciseRepository exerciseRepository
            ,final Context context,
            final String path,
            final String languageCode,
            final int defaultMask) {
        // bit 4 set: the language code is taken from the current locale
        String code;
        if ((defaultMask & 4) != 0) {
            code = exerciseRepository.getLanguageCode(context);
        } else {
            code = languageCode;
        }
        // An empty cached map counts as a miss, so an empty result is loaded again on the next
        // call.
        Map<Integer, ExerciseVo> exerciseVoList = exercisesByLanguage.get(code);
        if (exerciseVoList == null || exerciseVoList.isEmpty()) {
            // With an empty path the code alone is the asset name; with path exercises and code
            // en, the asset read is exercises/en.
            String assetPath = path.length() == 0 ? code
                    : path + File.separator + code;

            String json = AppUtils.readAllJson(context.getAssets(), assetPath);
            // A missing or empty asset yields a new empty map that is not cached.
            if (json == null || json.length() == 0) {
                exerciseVoList = new HashMap<>();
            } else {
                exerciseVoList = exerciseRepository.parseExercises(context, json);
                List pairs;
                // Copies the entries into a list of key-value Pairs, with shortcuts for zero and
                // one entry, so they can be sorted.
                if (exerciseVoList.size() == 0) {
                    pairs = EmptyList.INSTANCE;
                } else {
                    Iterator<Map.Entry<Integer, ExerciseVo>> iterator = exerciseVoList.entrySet().iterator();
                    if (!iterator.hasNext()) {
                        pairs = EmptyList.INSTANCE;
                    } else {
                        Map.Entry entry = iterator.next();
                        if (!iterator.hasNext()) {

                            pairs = CollectionsKt.listOf(new Pair(entry.getKey(), entry.getValue()));
                        } else {
                            List arrayList = new ArrayList(exerciseVoList.size());
                            arrayList.add(new Pair(entry.getKey(), entry.getValue()));
                            do {
                                Map.Entry nextEntry = iterator.next();
                                arrayList.add(new Pair(nextEntry.getKey(), nextEntry.getValue()));
                            } while (iterator.hasNext());
                            pairs = arrayList;
                        }
                    }
                }
                // Sorts by exercise name through the collator. toMap keeps that order, so
                // iterating the cached map lists exercises alphabetically for the locale in effect
                // at load time.
                Map sortedExercises = MapsKt.toMap(CollectionsKt.sortedWith(pairs, ExerciseNameComparator.INSTANCE));
                exercisesByLanguage.put(code, sortedExercises);
                exerciseVoList = sortedExercises;
            }
            }


        return exerciseVoList;
    }

}
