/*
 * Persists the app's user, guide, step, text-to-speech and ad-debug settings through Kotpref in
 * one SharedPreferences file named app_sp. The static initializer first fills p with 37 property
 * references, then creates the single shared instance, then builds each typed delegate through
 * that instance with a key and a default. Every accessor passes its delegate and the p entry at
 * the matching index to AbstractPref getValue or setValue, then unboxes the result. Getters ending
 * in 2 do the reading, and several unsuffixed getters just return them; setDebugEnabled alone
 * writes outside app_sp.
 */
package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import com.chibatching.kotpref.KotprefModel;
import com.chibatching.kotpref.pref.AbstractPref;

public final class AppPreferences extends KotprefModel {

    /**
     * The one instance built in the static block; INSTANCE refers to the same object, so either
     * name reaches the same stored values.
     */
    public final static AppPreferences instance;
    public final static AppPreferences INSTANCE;
    /**
     * Each delegate is paired with one index in this array, and its getters and setters must pass
     * that same entry; hasOpenStepPref, for example, always goes with p[27].
     */
    public final static KProperty<Object>[] p;
    /** The same array as p, under the name the settings listeners use. */
    public final static KProperty<Object>[] settingDelegates;

    /**
     * Each delegate field is filled once in the static block. In this class it is used only by
     * casting it to AbstractPref and passing its matching p entry. The declaration order follows
     * the indexes of p.
     */
    public final static ReadWriteProperty isPremiumUserPref;
    public final static ReadWriteProperty alwaysShowNewUserGuidePref;
    public final static ReadWriteProperty quickCompletedPref;
    public final static ReadWriteProperty splashAdJustLoadPref;
    public final static ReadWriteProperty drinkAdJustLoadPref;
    public final static ReadWriteProperty showTroubleShootPref;
    public final static ReadWriteProperty splashNotShowInMainPref;
    public final static ReadWriteProperty userGuideZonePref;

    public final static ReadWriteProperty guideAndIndexTypePref;
    public final static ReadWriteProperty guideLevelPref;
    public final static ReadWriteProperty indexLevelDumbbellPref;
    public final static ReadWriteProperty indexLevelBodyPref;
    public final static ReadWriteProperty index30DaysFinishedTimePref;

    public final static ReadWriteProperty hasCheckedIntroGuideTypePref;
    public final static ReadWriteProperty hasCheckedIntroRealGuidePref;

    public final static ReadWriteProperty selectIntroCoachPref;

    public final static ReadWriteProperty hasShowFirstCompleteExerciseRateDialogPref;
    public final static ReadWriteProperty hasShowFirstReminderDialogPref;

    public final static ReadWriteProperty isShowResultBMIPref;
    public final static ReadWriteProperty isNewUserPref;
    public final static ReadWriteProperty hasGuideCompletePref;

    public final static ReadWriteProperty lastProjectIdPref;
    public final static ReadWriteProperty screenOrientationPref;

    public final static ReadWriteProperty cardDebugConfigPref;
    public final static ReadWriteProperty bannerDebugConfigPref;
    public final static ReadWriteProperty fullDebugConfigPref;
    public final static ReadWriteProperty videoDebugConfigPref;

    //Step
    public final static ReadWriteProperty hasOpenStepPref;
    public final static ReadWriteProperty stepGoalPref;
    public final static ReadWriteProperty isRecommendStepGoalPref;
    public final static ReadWriteProperty hasShowPermissionGuidePref;
    public final static ReadWriteProperty hasStepPausedPref;

    public final static ReadWriteProperty hasDrinkUnlockedPref;

    public final static ReadWriteProperty ttsSettingSelectTts1Pref;
    public final static ReadWriteProperty tts2CoachVoicePref;

    // 用户信息
    public final static ReadWriteProperty userCountryPref;
    public final static ReadWriteProperty userIdPref;



    static {
        // property references, one per preference, indexed in declaration order
        KProperty[] properties = new KProperty[37];
        properties[0] = new PropertyReference1Impl(AppPreferences.class, "isPremiumUser", "isPremiumUser()Z", 0);
        properties[1] = new PropertyReference1Impl(AppPreferences.class, "alwaysShowNewUserGuide", "getAlwaysShowNewUserGuide()Z", 0);
        properties[2] = new PropertyReference1Impl(AppPreferences.class, "quickCompleted", "getQuickCompleted()Z", 0);
        properties[3] = new PropertyReference1Impl(AppPreferences.class, "splashAdJustLoad", "getSplashAdJustLoad()Z", 0);
        properties[4] = new PropertyReference1Impl(AppPreferences.class, "drinkAdJustLoad", "getDrinkAdJustLoad()Z", 0);
        properties[5] = new PropertyReference1Impl(AppPreferences.class, "showTroubleShoot", "getShowTroubleShoot()Z", 0);
        properties[6] = new PropertyReference1Impl(AppPreferences.class, "splashNotShowInMain", "getSplashNotShowInMain()Z", 0);
        properties[7] = new PropertyReference1Impl(AppPreferences.class, "userGuideZone", "getUserGuideZone()J", 0);
        properties[8] = new PropertyReference1Impl(AppPreferences.class, "guideAndIndexType", "getGuideAndIndexType()J", 0);
        properties[9] = new PropertyReference1Impl(AppPreferences.class, "guideLevel", "getGuideLevel()I", 0);
        properties[10] = new PropertyReference1Impl(AppPreferences.class, "indexLevelDumbbell", "getIndexLevelDumbbell()I", 0);
        properties[11] = new PropertyReference1Impl(AppPreferences.class, "indexLevelBody", "getIndexLevelBody()I", 0);
        properties[12] = new PropertyReference1Impl(AppPreferences.class, "index30DaysFinishedTime", "getIndex30DaysFinishedTime()Ljava/lang/String;", 0);
        properties[13] = new PropertyReference1Impl(AppPreferences.class, "hasCheckedIntroGuideType", "getHasCheckedIntroGuideType()Z", 0);
        properties[14] = new PropertyReference1Impl(AppPreferences.class, "hasCheckedIntroRealGuide", "getHasCheckedIntroRealGuide()Z", 0);
        properties[15] = new PropertyReference1Impl(AppPreferences.class, "selectIntroCoach", "getSelectIntroCoach()Z", 0);

        properties[16] = new PropertyReference1Impl(AppPreferences.class, "hasShowFirstCompleteExerciseRateDialog", "getHasShowFirstCompleteExerciseRateDialog()Z", 0);
        properties[17] = new PropertyReference1Impl(AppPreferences.class, "hasShowFirstReminderDialog", "getHasShowFirstReminderDialog()Z", 0);
        properties[18] = new PropertyReference1Impl(AppPreferences.class, "isShowResultBMI", "isShowResultBMI()Z", 0);
        properties[19] = new PropertyReference1Impl(AppPreferences.class, "isNewUser", "isNewUser()Z", 0);
        properties[20] = new PropertyReference1Impl(AppPreferences.class, "hasGuideComplete", "getHasGuideComplete()Z", 0);
        properties[21] = new PropertyReference1Impl(AppPreferences.class, "lastProjectId", "getLastProjectId()J", 0);
        properties[22] = new PropertyReference1Impl(AppPreferences.class, "screenOrientation", "getScreenOrientation()I", 0);
        properties[23] = new PropertyReference1Impl(AppPreferences.class, "cardDebugConfig", "getCardDebugConfig()Ljava/lang/String;", 0);
        properties[24] = new PropertyReference1Impl(AppPreferences.class, "bannerDebugConfig", "getBannerDebugConfig()Ljava/lang/String;", 0);
        properties[25] = new PropertyReference1Impl(AppPreferences.class, "fullDebugConfig", "getFullDebugConfig()Ljava/lang/String;", 0);
        properties[26] = new PropertyReference1Impl(AppPreferences.class, "videoDebugConfig", "getVideoDebugConfig()Ljava/lang/String;", 0);
        properties[27] = new PropertyReference1Impl(AppPreferences.class, "hasOpenStep", "getHasOpenStep()Z", 0);
        properties[28] = new PropertyReference1Impl(AppPreferences.class, "stepGoal", "getStepGoal()I", 0);
        properties[29] = new PropertyReference1Impl(AppPreferences.class, "isRecommendStepGoal", "isRecommendStepGoal()Z", 0);
        properties[30] = new PropertyReference1Impl(AppPreferences.class, "hasShowPermissionGuide", "getHasShowPermissionGuide()Z", 0);
        properties[31] = new PropertyReference1Impl(AppPreferences.class, "hasStepPaused", "getHasStepPaused()Z", 0);
        properties[32] = new PropertyReference1Impl(AppPreferences.class, "hasDrinkUnlocked", "getHasDrinkUnlocked()Z", 0);
        properties[33] = new PropertyReference1Impl(AppPreferences.class, "TTSSettingSelectTTS1", "getTTSSettingSelectTTS1()Z", 0);
        properties[34] = new PropertyReference1Impl(AppPreferences.class, "TTS2CoachVoice", "getTTS2CoachVoice()Ljava/lang/String;", 0);

        properties[35] = new PropertyReference1Impl(AppPreferences.class, "userCountry", "getUserCountry()Ljava/lang/String;", 0);
        properties[36] = new PropertyReference1Impl(AppPreferences.class, "userId", "getUserId()Ljava/lang/String;", 0);
        // p and settingDelegates point to one array, so a change to an element made through either
        // name shows through the other.
        p = properties;
        settingDelegates = properties;
        // The instance has to exist before the delegates below, because each delegate is made by
        // calling booleanPref, longPref, intPref or stringPref on it.
        instance = new AppPreferences();
        INSTANCE = instance;

        // The first argument is the default returned while nothing is stored. Here the key is a
        // string resource whose text becomes the stored key, so editing that resource text moves
        // the setting to a new key and the old saved value is no longer read.
        isPremiumUserPref = instance.booleanPref(false, R.string.key_is_premium_user, false);
        // These six booleans use literal strings as keys, as userCountry and userId do below, so
        // renaming a literal also leaves earlier saved values behind.
        alwaysShowNewUserGuidePref = instance.booleanPref(false, "alwaysShowNewUserGuide", false);
        quickCompletedPref = instance.booleanPref(false, "quickCompleted", false);
        splashAdJustLoadPref = instance.booleanPref(false, "splashAdJustLoad", false);
        drinkAdJustLoadPref = instance.booleanPref(false, "drinkAdJustLoad", false);
        showTroubleShootPref = instance.booleanPref(false, "showTroubleShoot", false);
        splashNotShowInMainPref = instance.booleanPref(false, "splashNotShowInMain", false);
        userGuideZonePref = instance.longPref(0L, R.string.user_guide_zone, false);

        // guideAndIndexType and guideLevel start at -1 while the other guide numbers start at 0,
        // so a reader sees -1 until a value is first stored.
        guideAndIndexTypePref = instance.longPref(-1L, R.string.user_guide_type, false);
        guideLevelPref = instance.intPref(-1, R.string.user_guide_level_1, false);
        indexLevelDumbbellPref = instance.intPref(0, R.string.user_guide_level_2, false);
        indexLevelBodyPref = instance.intPref(0, R.string.user_guide_level_3, false);
        // The default "[]" is the text of an empty JSON array, the form getIndex30DaysFinishedTime
        // documents.
        index30DaysFinishedTimePref =  instance.stringPref("[]", R.string.index_30_days_finished_time, false);

        hasCheckedIntroGuideTypePref = instance.booleanPref(false, R.string.has_checked_intro_guide_type, false);
        hasCheckedIntroRealGuidePref = instance.booleanPref(false, R.string.has_checked_intro_real_guide, false);
        selectIntroCoachPref = instance.booleanPref(false, R.string.select_intro_coach, false);

        hasShowFirstCompleteExerciseRateDialogPref = instance.booleanPref(false, R.string.has_show_first_complete_exercise_rate_dialog, false);
        hasShowFirstReminderDialogPref = instance.booleanPref(false, R.string.has_show_first_reminder_dialog, false);

        // isShowResultBMI and isNewUser default to true, so they read true on a fresh install
        // until something sets them false.
        isShowResultBMIPref = instance.booleanPref(true, R.string.is_show_result_bmi, false);
        isNewUserPref = instance.booleanPref(true, R.string.is_new_user, false);
        hasGuideCompletePref = instance.booleanPref(false, R.string.has_guide_complete, false);
        lastProjectIdPref = instance.longPref(0L, R.string.last_project_id, false);
        // Stored as a plain int under the enable_screen_auto_rotate resource key, with default 2.
        screenOrientationPref = instance.intPref(2, R.string.enable_screen_auto_rotate, false);

        // All four ad debug configs default to the empty JSON array text "[]".
        cardDebugConfigPref = instance.stringPref("[]", R.string.card_ad_debug_config, false);
        bannerDebugConfigPref = instance.stringPref("[]", R.string.banner_ad_debug_config, false);
        fullDebugConfigPref = instance.stringPref("[]", R.string.full_ad_debug_config, false);
        videoDebugConfigPref = instance.stringPref("[]", R.string.video_ad_debug_config, false);

        hasOpenStepPref = instance.booleanPref(false, R.string.has_open_step, false);
        stepGoalPref = instance.intPref(0, R.string.step_goal, false);
        // isRecommendStepGoal and ttsSettingSelectTts1 also default to true; stepGoal above
        // defaults to 0.
        isRecommendStepGoalPref = instance.booleanPref(true, R.string.recommend_step_goal, false);
        hasShowPermissionGuidePref = instance.booleanPref(false, R.string.has_show_permission_guide, false);
        hasStepPausedPref = instance.booleanPref(false, R.string.has_step_paused, false);
        hasDrinkUnlockedPref = instance.booleanPref(false, R.string.has_drink_unlocked, false);
        ttsSettingSelectTts1Pref = instance.booleanPref(true, R.string.tts_setting_select_tts1, false);
        // Defaults to the empty string, as userCountry and userId do.
        tts2CoachVoicePref = instance.stringPref("", R.string.tts2_coach_voice, false);

        userCountryPref = instance.stringPref("", "userCountry", false);
        userIdPref = instance.stringPref("", "userId", false);


    }

    public AppPreferences() {
        super();
    }

    /** Turns the debug screen's switch (is_app_debug_open in debug_sp) on or off. */
    public final void setDebugEnabled(boolean value) {
        // Mode 0 is Context.MODE_PRIVATE, and getContext() is the context Kotpref was initialised
        // with, so Kotpref must be set up first. apply() updates the in-memory preferences at once
        // and writes the file later, so if the reload on the next line reads debug_sp it already
        // sees the new value.
        getContext().getSharedPreferences("debug_sp", 0).edit().putBoolean("is_app_debug_open", value).apply();
        permission.guide.UnitConverter.reload(getContext());
    }

    /**
     * Reads the long through the delegate at p[8]. The value comes back boxed as a Number and is
     * narrowed with longValue, so this returns -1 until a type is stored.
     */
    public final long getGuideAndIndexType2() {
        return ((Number)((AbstractPref) guideAndIndexTypePref).getValue(this, p[8])).longValue();
    }

    /**
     * Both the getter and setter for the step flag use p[27]; the setter boxes the flag before
     * storing it.
     */
    public final boolean getHasOpenStep() {
        return ((Boolean)((AbstractPref) hasOpenStepPref).getValue(this, p[27])).booleanValue();
    }

    public final void setHasOpenStep(boolean value) {
        ((AbstractPref) hasOpenStepPref).setValue(this, p[27], Boolean.valueOf(value));
    }

    public final boolean isPremiumUser() {
        return ((Boolean)((AbstractPref) isPremiumUserPref).getValue(this, p[0])).booleanValue();
    }

    public final boolean getHasCheckedIntroGuideType() {
        return ((Boolean)((AbstractPref) hasCheckedIntroGuideTypePref).getValue(this, p[13])).booleanValue();
    }

    public final void setHasCheckedIntroGuideType(boolean value) {
        ((AbstractPref) hasCheckedIntroGuideTypePref).setValue(this, p[13], Boolean.valueOf(value));
    }

    /**
     * Both the getter and setter use p[18]; this reads true before the first setShowResultBMI
     * call.
     */
    public final boolean isShowResultBMI() {
        return ((Boolean)((AbstractPref) isShowResultBMIPref).getValue(this, p[18])).booleanValue();
    }

    public final void setShowResultBMI(boolean value) {
        ((AbstractPref) isShowResultBMIPref).setValue(this, p[18], Boolean.valueOf(value));
    }

    public final boolean getHasShowPermissionGuide() {
        return ((Boolean)((AbstractPref) hasShowPermissionGuidePref).getValue(this, p[30])).booleanValue();
    }

    public final void setHasShowPermissionGuide(boolean value) {
        ((AbstractPref) hasShowPermissionGuidePref).setValue(this, p[30], Boolean.valueOf(value));
    }

    public final boolean getHasDrinkUnlocked() {
        return ((Boolean)((AbstractPref) hasDrinkUnlockedPref).getValue(this, p[32])).booleanValue();
    }

    public final void setHasDrinkUnlocked(boolean value) {
        ((AbstractPref) hasDrinkUnlockedPref).setValue(this, p[32], Boolean.valueOf(value));
    }

    /**
     * Returns 0 until a goal is stored, so callers cannot tell an unset goal from a stored 0.
     */
    public final int getStepGoal() {
        return ((Number)((AbstractPref) stepGoalPref).getValue(this, p[28])).intValue();
    }

    /**
     * Reads -1 until setGuideLevel2 stores a level at the same p[9].
     */
    public final int getGuideLevel2() {
        return ((Number)((AbstractPref) guideLevelPref).getValue(this, p[9])).intValue();
    }

    public final void setGuideLevel2(int value) {
        Integer boxed = Integer.valueOf(value);
        ((AbstractPref) guideLevelPref).setValue(this, p[9], boxed);
    }

    /**
     * Only forwards to getGuideAndIndexType2, so both names always return the same value.
     */
    public final long getGuideAndIndexType() {
        return getGuideAndIndexType2();
    }

    /**
     * Reads p[10]. This and getIndexLevelBody2 (p[11]) default to 0, and the unsuffixed getters
     * below just forward to them.
     */
    public final int getIndexLevelDumbbell2() {
        return ((Number)((AbstractPref) indexLevelDumbbellPref).getValue(this, p[10])).intValue();
    }

    public final int getIndexLevelBody2() {
        return ((Number)((AbstractPref) indexLevelBodyPref).getValue(this, p[11])).intValue();
    }


    public final void setHasGuideComplete(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((AbstractPref) hasGuideCompletePref).setValue(this, p[20], boxed);
    }

    /**
     * Writes the long at p[8]. After setGuideAndIndexType(3L), both getGuideAndIndexType and
     * getGuideAndIndexType2 return 3.
     */
    public final void setGuideAndIndexType(long value) {
        Long boxed = Long.valueOf(value);
        ((AbstractPref) guideAndIndexTypePref).setValue(this, p[8], boxed);
    }

    public final void setIndexLevelBody(int value) {
        Integer boxed = Integer.valueOf(value);
        ((AbstractPref) indexLevelBodyPref).setValue(this, p[11], boxed);
    }

    public final void setIndexLevelDumbbell(int value) {
        ((AbstractPref) indexLevelDumbbellPref).setValue(this, p[10], Integer.valueOf(value));
    }

    public final int getIndexLevelDumbbell() {
        return getIndexLevelDumbbell2();
    }

    public final int getIndexLevelBody() {
        return getIndexLevelBody2();
    }

    /**
     * Forwards to getSplashNotShowInMain2, defined further down.
     */
    public final boolean getSplashNotShowInMain() {
        return getSplashNotShowInMain2();
    }

    /**
     * JSON array text of the times the 30-day plan was completed ("[]" until the first time).
     */
    public final String getIndex30DaysFinishedTime() {
        return (String) ((AbstractPref) index30DaysFinishedTimePref).getValue(this, p[12]);
    }

    /**
     * Despite the Pref suffix, this returns the stored string by forwarding to
     * getIndex30DaysFinishedTime; its setter writes the same p[12] delegate.
     */
    public final String getIndex30DaysFinishedTimePref() {
        return getIndex30DaysFinishedTime();
    }

    public final void setIndex30DaysFinishedTimePref(String value) {
        ((AbstractPref) index30DaysFinishedTimePref).setValue(this, p[12], value);
    }

    /**
     * A long that defaults to 0, read through p[7].
     */
    public final long getUserGuideZone2() {
        return ((Number)((AbstractPref) userGuideZonePref).getValue(this, p[7])).longValue();
    }

    /**
     * This getter and the others down to getShowTroubleShoot2 each read one boolean delegate at
     * its own p index (3, 4, 2, 1, 6, 5), and all of them default to false.
     */
    public final boolean getSplashAdJustLoad2() {
        return ((Boolean)((AbstractPref) splashAdJustLoadPref).getValue(this, p[3])).booleanValue();
    }

    public final boolean getDrinkAdJustLoad2() {
        return ((Boolean)((AbstractPref) drinkAdJustLoadPref).getValue(this, p[4])).booleanValue();
    }

    public final boolean getQuickCompleted2() {
        return ((Boolean)((AbstractPref) quickCompletedPref).getValue(this, p[2])).booleanValue();
    }

    public final boolean getAlwaysShowNewUserGuide2() {
        return ((Boolean)((AbstractPref) alwaysShowNewUserGuidePref).getValue(this, p[1])).booleanValue();
    }
    public final boolean getSplashNotShowInMain2() {
        return ((Boolean)((AbstractPref) splashNotShowInMainPref).getValue(this, p[6])).booleanValue();
    }

    public final boolean getShowTroubleShoot2() {
        return ((Boolean)((AbstractPref) showTroubleShootPref).getValue(this, p[5])).booleanValue();
    }


    /**
     * Storing true here makes both getSelectIntroCoach2 and isProgressBarHidden return true,
     * because both read the same p[15] delegate.
     */
    public final void setSelectIntroCoach(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((AbstractPref) selectIntroCoachPref).setValue(this, p[15], boxed);
    }

    public final boolean getSelectIntroCoach2() {
        return ((Boolean)((AbstractPref) selectIntroCoachPref).getValue(this, p[15])).booleanValue();
    }

    /**
     * The rest screen's top progress bar is hidden in the real-coach layout (selectIntroCoach), as
     * the older rest screen does with GoalPreferences.isRealPerson.
     */
    public final boolean isProgressBarHidden() {
        return getSelectIntroCoach2();
    }

    /**
     * Returns the saved country text, or "" until one is saved; the key is the literal
     * userCountry.
     */
    public final String getUserCountry() {
        return (String) ((AbstractPref) userCountryPref).getValue(this, p[35]);
    }

    /**
     * Returns the card ad debug config stored under card_ad_debug_config, or "[]" until written.
     * The banner, full and video getters below work the same way at p[24] to p[26].
     */
    public final String getCardDebugConfig() {
        return (String) ((AbstractPref) cardDebugConfigPref).getValue(this, p[23]);
    }

    public final String getBannerDebugConfig() {
        return (String) ((AbstractPref) bannerDebugConfigPref).getValue(this, p[24]);
    }

    public final String getFullDebugConfig() {
        return (String) ((AbstractPref) fullDebugConfigPref).getValue(this, p[25]);
    }

    public final String getVideoDebugConfig() {
        return (String) ((AbstractPref) videoDebugConfigPref).getValue(this, p[26]);
    }

    /**
     * Both the getter and setter use p[31], which defaults to false.
     */
    public final boolean getHasStepPaused2() {
        return ((Boolean)((AbstractPref) hasStepPausedPref).getValue(this, p[31])).booleanValue();
    }

    public final void setHasStepPaused(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((AbstractPref) hasStepPausedPref).setValue(this, p[31], boxed);
    }

    /**
     * Reads p[33], which defaults to true, so this reports true until false is stored.
     */
    public final boolean getTTSSettingSelectTTS12() {
        boolean flag = ((Boolean) ((AbstractPref) ttsSettingSelectTts1Pref).getValue(this, p[33])).booleanValue();
        return flag;
    }

    /**
     * Both the getter and setter use p[22]; this reads 2 until setScreenOrientation stores another
     * int.
     */
    public final int getScreenOrientation() {
        return ((Number) ((AbstractPref) screenOrientationPref).getValue(this, p[22])).intValue();
    }

    public final void setScreenOrientation(int value) {
        Integer boxed = Integer.valueOf(value);
        ((AbstractPref) screenOrientationPref).setValue(this, p[22], boxed);
    }

    @Override
    public String getKotprefName() {
        // Names the file app_sp that every delegate here reads and writes. Changing it would make
        // every getter return its default, since the old values stay in the previous file.
        return "app_sp";
    }
}
