package app.settings;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.n_2;

import ej.b_2;

import ij.i_2;

import xf.c_2;
import zf.a_2;

/**
 * Holds one static preference field per stored setting, each paired with an entry in p at the same
 * position. The getters and setters below cast to the type that entry's descriptor names.
 */
public final class AppPreferences extends c_2 {

    public final static AppPreferences instance;
    /**
     * Entry i must describe the i-th preference field. Accessors hard-code the index, for example
     * p[8] with guideAndIndexTypePref and p[31] with hasStepPausedPref. Inserting an entry
     * mid-list therefore shifts every later index used below.
     */
    public final static i_2<Object>[] p;

    public final static b_2 isPremiumUserPref;
    public final static b_2 alwaysShowNewUserGuidePref;
    public final static b_2 quickCompletedPref;
    public final static b_2 splashAdJustLoadPref;
    public final static b_2 drinkAdJustLoadPref;
    public final static b_2 showTroubleShootPref;
    public final static b_2 splashNotShowInMainPref;
    public final static b_2 userGuideZonePref;

    public final static b_2 guideAndIndexTypePref;
    public final static b_2 guideLevelPref;
    public final static b_2 indexLevelDumbbellPref;
    public final static b_2 indexLevelBodyPref;
    public final static b_2 index30DaysFinishedTimePref;

    public final static b_2 hasCheckedIntroGuideTypePref;
    public final static b_2 hasCheckedIntroRealGuidePref;

    public final static b_2 selectIntroCoachPref;

    public final static b_2 hasShowFirstCompleteExerciseRateDialogPref;
    public final static b_2 hasShowFirstReminderDialogPref;

    public final static b_2 isShowResultBMIPref;
    public final static b_2 isNewUserPref;
    public final static b_2 hasGuideCompletePref;

    public final static b_2 lastProjectIdPref;
    public final static b_2 screenOrientationPref;

    public final static b_2 cardDebugConfigPref;
    public final static b_2 bannerDebugConfigPref;
    public final static b_2 fullDebugConfigPref;
    public final static b_2 videoDebugConfigPref;

    //Step
    public final static b_2 hasOpenStepPref;
    public final static b_2 stepGoalPref;
    public final static b_2 isRecommendStepGoalPref;
    public final static b_2 hasShowPermissionGuidePref;
    public final static b_2 hasStepPausedPref;

    public final static b_2 hasDrinkUnlockedPref;

    public final static b_2 ttsSettingSelectTts1Pref;
    public final static b_2 tts2CoachVoicePref;

    // 用户信息
    public final static b_2 userCountryPref;
    public final static b_2 userIdPref;



    static {
        // property references, one per preference, indexed in declaration order
        i_2[] properties = new i_2[37];
        properties[0] = new n_2(AppPreferences.class, "isPremiumUser", "isPremiumUser()Z", 0);
        properties[1] = new n_2(AppPreferences.class, "alwaysShowNewUserGuide", "getAlwaysShowNewUserGuide()Z", 0);
        properties[2] = new n_2(AppPreferences.class, "quickCompleted", "getQuickCompleted()Z", 0);
        properties[3] = new n_2(AppPreferences.class, "splashAdJustLoad", "getSplashAdJustLoad()Z", 0);
        properties[4] = new n_2(AppPreferences.class, "drinkAdJustLoad", "getDrinkAdJustLoad()Z", 0);
        properties[5] = new n_2(AppPreferences.class, "showTroubleShoot", "getShowTroubleShoot()Z", 0);
        properties[6] = new n_2(AppPreferences.class, "splashNotShowInMain", "getSplashNotShowInMain()Z", 0);
        properties[7] = new n_2(AppPreferences.class, "userGuideZone", "getUserGuideZone()J", 0);
        properties[8] = new n_2(AppPreferences.class, "guideAndIndexType", "getGuideAndIndexType()J", 0);
        properties[9] = new n_2(AppPreferences.class, "guideLevel", "getGuideLevel()I", 0);
        properties[10] = new n_2(AppPreferences.class, "indexLevelDumbbell", "getIndexLevelDumbbell()I", 0);
        properties[11] = new n_2(AppPreferences.class, "indexLevelBody", "getIndexLevelBody()I", 0);
        properties[12] = new n_2(AppPreferences.class, "index30DaysFinishedTime", "getIndex30DaysFinishedTime()Ljava/lang/String;", 0);
        properties[13] = new n_2(AppPreferences.class, "hasCheckedIntroGuideType", "getHasCheckedIntroGuideType()Z", 0);
        properties[14] = new n_2(AppPreferences.class, "hasCheckedIntroRealGuide", "getHasCheckedIntroRealGuide()Z", 0);
        properties[15] = new n_2(AppPreferences.class, "selectIntroCoach", "getSelectIntroCoach()Z", 0);

        properties[16] = new n_2(AppPreferences.class, "hasShowFirstCompleteExerciseRateDialog", "getHasShowFirstCompleteExerciseRateDialog()Z", 0);
        properties[17] = new n_2(AppPreferences.class, "hasShowFirstReminderDialog", "getHasShowFirstReminderDialog()Z", 0);
        properties[18] = new n_2(AppPreferences.class, "isShowResultBMI", "isShowResultBMI()Z", 0);
        properties[19] = new n_2(AppPreferences.class, "isNewUser", "isNewUser()Z", 0);
        properties[20] = new n_2(AppPreferences.class, "hasGuideComplete", "getHasGuideComplete()Z", 0);
        properties[21] = new n_2(AppPreferences.class, "lastProjectId", "getLastProjectId()J", 0);
        properties[22] = new n_2(AppPreferences.class, "screenOrientation", "getScreenOrientation()I", 0);
        properties[23] = new n_2(AppPreferences.class, "cardDebugConfig", "getCardDebugConfig()Ljava/lang/String;", 0);
        properties[24] = new n_2(AppPreferences.class, "bannerDebugConfig", "getBannerDebugConfig()Ljava/lang/String;", 0);
        properties[25] = new n_2(AppPreferences.class, "fullDebugConfig", "getFullDebugConfig()Ljava/lang/String;", 0);
        properties[26] = new n_2(AppPreferences.class, "videoDebugConfig", "getVideoDebugConfig()Ljava/lang/String;", 0);
        properties[27] = new n_2(AppPreferences.class, "hasOpenStep", "getHasOpenStep()Z", 0);
        properties[28] = new n_2(AppPreferences.class, "stepGoal", "getStepGoal()I", 0);
        properties[29] = new n_2(AppPreferences.class, "isRecommendStepGoal", "isRecommendStepGoal()Z", 0);
        properties[30] = new n_2(AppPreferences.class, "hasShowPermissionGuide", "getHasShowPermissionGuide()Z", 0);
        properties[31] = new n_2(AppPreferences.class, "hasStepPaused", "getHasStepPaused()Z", 0);
        properties[32] = new n_2(AppPreferences.class, "hasDrinkUnlocked", "getHasDrinkUnlocked()Z", 0);
        properties[33] = new n_2(AppPreferences.class, "TTSSettingSelectTTS1", "getTTSSettingSelectTTS1()Z", 0);
        properties[34] = new n_2(AppPreferences.class, "TTS2CoachVoice", "getTTS2CoachVoice()Ljava/lang/String;", 0);

        properties[35] = new n_2(AppPreferences.class, "userCountry", "getUserCountry()Ljava/lang/String;", 0);
        properties[36] = new n_2(AppPreferences.class, "userId", "getUserId()Ljava/lang/String;", 0);
        // p and instance are set before any preference, because every preference call below
        // receives instance. Moving these two lines lower would pass null instead.
        p = properties;
        instance = new AppPreferences();

        // This one, and most below, take an Android string resource id as key. The next six take
        // the key as a literal string through a different call.
        isPremiumUserPref = c_2.b(instance, false, R.string.key_is_premium_user,false, false, 12, null);
        alwaysShowNewUserGuidePref = c_2.c(instance, false, "alwaysShowNewUserGuide", false, false, 12, null);
        quickCompletedPref = c_2.c(instance, false, "quickCompleted", false, false, 12, null);
        splashAdJustLoadPref = c_2.c(instance, false, "splashAdJustLoad", false, false, 12, null);
        drinkAdJustLoadPref = c_2.c(instance, false, "drinkAdJustLoad", false, false, 12, null);
        showTroubleShootPref = c_2.c(instance, false, "showTroubleShoot", false, false, 12, null);
        splashNotShowInMainPref = c_2.c(instance, false, "splashNotShowInMain", false, false, 12, null);
        userGuideZonePref = c_2.u(instance, 0L, R.string.user_guide_zone, false, false, 12, null);

        // Defaults to -1, as guideLevel does, while the two index levels and userGuideZone default
        // to 0. Code comparing against 0 will not see the unset value here.
        guideAndIndexTypePref = c_2.u(instance, -1L, R.string.user_guide_type, false, false, 12, null);
        guideLevelPref = c_2.s(instance, -1, R.string.user_guide_level_1, false, false, 12, null);
        indexLevelDumbbellPref = c_2.s(instance, 0, R.string.user_guide_level_2, false, false, 12, null);
        indexLevelBodyPref = c_2.s(instance, 0, R.string.user_guide_level_3, false, false, 12, null);
        // This String preference defaults to the text "[]", unlike tts2CoachVoice, userCountry and
        // userId, which default to "".
        index30DaysFinishedTimePref =  c_2.F(instance, "[]", R.string.index_30_days_finished_time, false, false, 12, null);

        hasCheckedIntroGuideTypePref = c_2.b(instance, false, R.string.has_checked_intro_guide_type, false, false, 12, null);
        hasCheckedIntroRealGuidePref = c_2.b(instance, false, R.string.has_checked_intro_real_guide, false, false, 12, null);
        selectIntroCoachPref = c_2.b(instance, false, R.string.select_intro_coach, false, false, 12, null);

        hasShowFirstCompleteExerciseRateDialogPref = c_2.b(instance, false, R.string.has_show_first_complete_exercise_rate_dialog, false, false, 12, null);
        // This passes true and 4 where most lines pass false and 12. The same pair appears on
        // lastProjectId, hasOpenStep, stepGoal and hasDrinkUnlocked. Keep the two values together
        // when copying a line.
        hasShowFirstReminderDialogPref = c_2.b(instance, false, R.string.has_show_first_reminder_dialog, false, true, 4, null);

        // This is one of the four boolean preferences that default to true. The others are
        // isNewUser, isRecommendStepGoal and ttsSettingSelectTts1.
        isShowResultBMIPref = c_2.b(instance, true, R.string.is_show_result_bmi,false, false, 12, null);
        isNewUserPref = c_2.b(instance, true, R.string.is_new_user, false, false, 12, null);
        hasGuideCompletePref = c_2.b(instance, false, R.string.has_guide_complete, false, false, 12, null);
        lastProjectIdPref = c_2.u(instance, 0L, R.string.last_project_id, false, true, 4, null);
        // Stored as an int with default 2, even though the key resource is named like an on/off
        // switch.
        screenOrientationPref = c_2.s(instance, 2, R.string.enable_screen_auto_rotate, false, false, 12, null);

        cardDebugConfigPref = c_2.F(instance, "[]", R.string.card_ad_debug_config, false, false, 12, null);
        bannerDebugConfigPref = c_2.F(instance, "[]", R.string.banner_ad_debug_config, false, false, 12, null);
        fullDebugConfigPref = c_2.F(instance, "[]", R.string.full_ad_debug_config, false, false, 12, null);
        videoDebugConfigPref = c_2.F(instance, "[]", R.string.video_ad_debug_config, false, false, 12, null);

        hasOpenStepPref = c_2.b(instance, false, R.string.has_open_step,false, true, 4, null);
        stepGoalPref = c_2.s(instance, 0, R.string.step_goal, false, true, 4, null);
        isRecommendStepGoalPref = c_2.b(instance, true, R.string.recommend_step_goal, false, false, 12, null);
        hasShowPermissionGuidePref = c_2.b(instance, false, R.string.has_show_permission_guide, false, false, 12, null);
        hasStepPausedPref = c_2.b(instance, false, R.string.has_step_paused,false, false, 12, null);
        hasDrinkUnlockedPref = c_2.b(instance, false, R.string.has_drink_unlocked, false, true, 4, null);
        ttsSettingSelectTts1Pref = c_2.b(instance, true, R.string.tts_setting_select_tts1, false, false, 12, null);
        tts2CoachVoicePref = c_2.F(instance, "", R.string.tts2_coach_voice, false, false, 12, null);

        // Like the literal-key booleans above, these two String preferences use a literal key and
        // a separate call from the resource-id String preferences.
        userCountryPref = c_2.G(instance,"", "userCountry", false, false, 12, null);
        userIdPref = c_2.G(instance, "", "userId",false, false, 12, null);


    }

    public AppPreferences() {
        super(null, null, 3);
    }

    /**
     * The cast to Number throws ClassCastException if the stored value is not numeric. If the call
     * returns null, longValue() throws NullPointerException.
     */
    public final long getGuideAndIndexType2() {
        return ((Number)((a_2) guideAndIndexTypePref).a(this, p[8])).longValue();
    }

    public final int getGuideLevel2() {
        return ((Number)((a_2) guideLevelPref).a(this, p[9])).intValue();
    }

    public final int getIndexLevelDumbbell2() {
        return ((Number)((a_2) indexLevelDumbbellPref).a(this, p[10])).intValue();
    }

    public final int getIndexLevelBody2() {
        return ((Number)((a_2) indexLevelBodyPref).a(this, p[11])).intValue();
    }


    /**
     * Setters box the primitive and pass the same p index the matching getter reads, here 20.
     */
    public final void setHasGuideComplete(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((a_2) hasGuideCompletePref).b(this, p[20], boxed);
    }

    public final void setGuideAndIndexType(long value) {
        Long boxed = Long.valueOf(value);
        ((a_2) guideAndIndexTypePref).b(this, p[8], boxed);
    }

    public final void setIndexLevelBody(int value) {
        Integer boxed = Integer.valueOf(value);
        ((a_2) indexLevelBodyPref).b(this, p[11], boxed);
    }

    public final long getUserGuideZone2() {
        return ((Number)((a_2) userGuideZonePref).a(this, p[7])).longValue();
    }

    /**
     * Boolean getters cast to Boolean. The value must come from a preference declared with a Z
     * descriptor, or the cast fails.
     */
    public final boolean getSplashAdJustLoad2() {
        return ((Boolean)((a_2) splashAdJustLoadPref).a(this, p[3])).booleanValue();
    }

    public final boolean getDrinkAdJustLoad2() {
        return ((Boolean)((a_2) drinkAdJustLoadPref).a(this, p[4])).booleanValue();
    }

    public final boolean getQuickCompleted2() {
        return ((Boolean)((a_2) quickCompletedPref).a(this, p[2])).booleanValue();
    }

    public final boolean getAlwaysShowNewUserGuide2() {
        return ((Boolean)((a_2) alwaysShowNewUserGuidePref).a(this, p[1])).booleanValue();
    }
    public final boolean getSplashNotShowInMain2() {
        return ((Boolean)((a_2) splashNotShowInMainPref).a(this, p[6])).booleanValue();
    }

    public final boolean getShowTroubleShoot2() {
        return ((Boolean)((a_2) showTroubleShootPref).a(this, p[5])).booleanValue();
    }


    public final void setSelectIntroCoach(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((a_2) selectIntroCoachPref).b(this, p[15], boxed);
    }

    public final boolean getSelectIntroCoach2() {
        return ((Boolean)((a_2) selectIntroCoachPref).a(this, p[15])).booleanValue();
    }

    public final boolean getHasStepPaused2() {
        return ((Boolean)((a_2) hasStepPausedPref).a(this, p[31])).booleanValue();
    }

    public final void setHasStepPaused(boolean value) {
        Boolean boxed = Boolean.valueOf(value);
        ((a_2) hasStepPausedPref).b(this, p[31], boxed);
    }

    /**
     * Reads index 33, the entry described as getTTSSettingSelectTTS1()Z. Unless something is
     * stored, the value is the default true.
     */
    public final boolean getTTSSettingSelectTTS12() {
        boolean flag = ((Boolean) ((a_2) ttsSettingSelectTts1Pref).a(this, p[33])).booleanValue();
        return flag;
    }

    /**
     * Index 22 holds an int (descriptor I), so the value is boxed as Integer, not Long.
     */
    public final void setScreenOrientation(int value) {
        Integer boxed = Integer.valueOf(value);
        ((a_2) screenOrientationPref).b(this, p[22], boxed);
    }

    /**
     * Each preferences class returns a different constant here: app_sp, display_order_sp,
     * workout_setting_sp and edited_workout_map.
     */
    @Override
    public String m() {
        return "app_sp";
    }
}
