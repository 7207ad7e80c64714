package app.selviren;

import delegate.PreferenceDelegate;

import internal.PropertyReference;

import prefs.PrefsBase;

import reflect.KProperty;

/**
 * Singleton store of app settings. Each field is a PreferenceDelegate bound to one key in the
 * store named by getPrefsName.
 */
public final class SelviRen extends PrefsBase {
    public static final SelviRen INSTANCE;
    public static final PreferenceDelegate hasUpdatedSp;

    public static final PreferenceDelegate isNewUser;

    public static final PreferenceDelegate hasShowReminderDialog;

    public static final PreferenceDelegate languageIndex;

    public static final PreferenceDelegate googleFitOption;

    public static final PreferenceDelegate googleFitAuthed;

    public static final PreferenceDelegate googleFitLastUpdateTime;

    public static final PreferenceDelegate hasSetDefReminder;

    public static final PreferenceDelegate hasSetReminderManually;

    public static final PreferenceDelegate weightUnit;

    public static final PreferenceDelegate dataWeight;

    public static final PreferenceDelegate heightUnit;

    public static final PreferenceDelegate lastInputHeight;

    public static final PreferenceDelegate userGender;

    public static final PreferenceDelegate userBirthDate;

    public static final PreferenceDelegate reminders;

    public static final PreferenceDelegate remindersNum;

    public static final PreferenceDelegate tagCategoryLastPos;

    public static final PreferenceDelegate tagLevelPos;

    public static final PreferenceDelegate tagLevelLastPos;

    public static final PreferenceDelegate exerciseProgress;

    public static final PreferenceDelegate totalWorkouts;

    public static final PreferenceDelegate totalTimes;

    public static final PreferenceDelegate lastExerciseTime;

    public static final PreferenceDelegate heightLastModifiedTime;

    public static final PreferenceDelegate reminderLastModifiedTime;

    public static final PreferenceDelegate soundOptionsLastModifiedTime;

    public static final PreferenceDelegate healthDataLastModifiedTime;

    public static final PreferenceDelegate unitLastModifiedTime;

    public static final PreferenceDelegate lastUpdateUserStatusTime;

    public static final PreferenceDelegate deleteAllDataTime;

    public static final KProperty<Object>[] properties;

    static {
        KProperty[] propertyRefs = new KProperty[]{new PropertyReference(SelviRen.class,
                "hasUpdatedSP",
                "getHasUpdatedSP()Z",
                0),
                new PropertyReference(SelviRen.class,
                        "IS_NEW_USER",
                        "getIS_NEW_USER()Ljava/lang/String;",
                        0),
                new PropertyReference(SelviRen.class,
                        "HAS_SHOW_REMINDER_DIALOG",
                        "getHAS_SHOW_REMINDER_DIALOG()Z",
                        0),
                new PropertyReference(SelviRen.class,
                        "LANGUAGE_INDEX",
                        "getLANGUAGE_INDEX()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "GOOGLE_FIT_OPTION",
                        "getGOOGLE_FIT_OPTION()Z",
                        0),
                new PropertyReference(SelviRen.class,
                        "GOOGLE_FIT_AUTHED",
                        "getGOOGLE_FIT_AUTHED()Z",
                        0),
                new PropertyReference(SelviRen.class,
                        "GOOGLE_FIT_LAST_UPDATE_TIME",
                        "getGOOGLE_FIT_LAST_UPDATE_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "HAS_SET_DEF_REMINDER",
                        "getHAS_SET_DEF_REMINDER()Z",
                        0),
                new PropertyReference(SelviRen.class,
                        "HAS_SET_REMINDER_MANUALLY",
                        "getHAS_SET_REMINDER_MANUALLY()Z",
                        0),
                new PropertyReference(SelviRen.class,
                        "WEIGHT_UNIT",
                        "getWEIGHT_UNIT()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "DATA_WEIGHT",
                        "getDATA_WEIGHT()Ljava/lang/String;",
                        0),
                new PropertyReference(SelviRen.class,
                        "HEIGHT_UNIT",
                        "getHEIGHT_UNIT()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "LAST_INPUT_HEIGHT",
                        "getLAST_INPUT_HEIGHT()F",
                        0),
                new PropertyReference(SelviRen.class,
                        "USER_GENDER",
                        "getUSER_GENDER()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "USER_BIRTH_DATE",
                        "getUSER_BIRTH_DATE()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "REMINDERS",
                        "getREMINDERS()Ljava/lang/String;",
                        0),
                new PropertyReference(SelviRen.class,
                        "REMINDERS_NUM",
                        "getREMINDERS_NUM()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "TAG_CATEGORY_LAST_POS",
                        "getTAG_CATEGORY_LAST_POS()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "TAG_LEVEL_POS",
                        "getTAG_LEVEL_POS()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "TAG_LEVEL_LAST_POS",
                        "getTAG_LEVEL_LAST_POS()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "EXERCISE_PROGRESS",
                        "getEXERCISE_PROGRESS()Ljava/lang/String;",
                        0),
                new PropertyReference(SelviRen.class,
                        "TOTAL_WORKOUTS",
                        "getTOTAL_WORKOUTS()I",
                        0),
                new PropertyReference(SelviRen.class,
                        "TOTAL_TIMES",
                        "getTOTAL_TIMES()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "LAST_EXERCISE_TIME",
                        "getLAST_EXERCISE_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "HEIGHT_LAST_MODIFIED_TIME",
                        "getHEIGHT_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "REMINDER_LAST_MODIFIED_TIME",
                        "getREMINDER_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "SOUND_OPTIONS_LAST_MODIFIED_TIME",
                        "getSOUND_OPTIONS_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "HEALTH_DATA_LAST_MODIFIED_TIME",
                        "getHEALTH_DATA_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "UNIT_LAST_MODIFIED_TIME",
                        "getUNIT_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "LAST_UPDATE_USER_STATUS_TIME",
                        "getLAST_UPDATE_USER_STATUS_TIME()J",
                        0),
                new PropertyReference(SelviRen.class,
                        "DELETE_ALL_DATA_TIME",
                        "getDELETE_ALL_DATA_TIME()J",
                        0)};
        // properties is assigned before INSTANCE is built, so it is already set when the SelviRen
        // constructor runs.
        properties = propertyRefs;
        // INSTANCE must exist before any delegate, because every delegate below is created against
        // it.
        INSTANCE = new SelviRen();
        // The arguments are the default value and the stored key, then the same flags, 12 and null
        // for every preference. Only the default and the key differ between entries.
        hasUpdatedSp = PrefsBase.booleanPref(INSTANCE, false, "has_updated_sp", false, false, 12, null);
        // A string preference, not a boolean: new users default to the text yes, and readers
        // compare text.
        isNewUser = PrefsBase.stringPref(INSTANCE, "yes", "is_new_user", false, false, 12, null);
        hasShowReminderDialog = PrefsBase.booleanPref(INSTANCE, false, "has_show_reminder_dialog", false, false, 12, null);
        // The stored key is spelled langage_index. Changing the key string would leave values
        // saved under the old key unread. The default is -1.
        languageIndex = PrefsBase.intPref(INSTANCE, -1, "langage_index", false, false, 12, null);
        googleFitOption = PrefsBase.booleanPref(INSTANCE, false, "google_fit_option", false, false, 12, null);
        googleFitAuthed = PrefsBase.booleanPref(INSTANCE, false, "google_fit_authed", false, false, 12, null);
        // Time values are longs that default to 0L, so a reader sees 0 until the first write.
        googleFitLastUpdateTime = PrefsBase.longPref(INSTANCE, 0L, "google_fit_last_update_time", false, false, 12, null);
        hasSetDefReminder = PrefsBase.booleanPref(INSTANCE, false, "has_set_def_reminder", false, false, 12, null);
        hasSetReminderManually = PrefsBase.booleanPref(INSTANCE, false, "has_set_reminder_manually", false, false, 12, null);
        weightUnit = PrefsBase.intPref(INSTANCE, 0, "weight_unit", false, false, 12, null);
        // Defaults to the text [] rather than an empty string.
        dataWeight = PrefsBase.stringPref(INSTANCE, "[]", "data_weight", false, false, 12, null);
        // The unit defaults differ: weight starts at 0 and height at 3.
        heightUnit = PrefsBase.intPref(INSTANCE, 3, "height_unit", false, false, 12, null);
        // The only float preference; the getter descriptor above ends in F to match.
        lastInputHeight = PrefsBase.floatPref(INSTANCE, 0.0F, "last_input_height", false, false, 12, null);
        userGender = PrefsBase.intPref(INSTANCE, 1, "user_gender", false, false, 12, null);
        userBirthDate = PrefsBase.longPref(INSTANCE, 0L, "user_birth_date", false, false, 12, null);
        reminders = PrefsBase.stringPref(INSTANCE, "", "reminders", false, false, 12, null);
        remindersNum = PrefsBase.intPref(INSTANCE, 0, "reminders_num", false, false, 12, null);
        tagCategoryLastPos = PrefsBase.intPref(INSTANCE, 0, "tag_category_last_pos", false, false, 12, null);
        tagLevelPos = PrefsBase.intPref(INSTANCE, 0, "tag_level_pos", false, false, 12, null);
        // Defaults to -1 while tagLevelPos defaults to 0, so readers must handle -1 as well as
        // real positions.
        tagLevelLastPos = PrefsBase.intPref(INSTANCE, -1, "tag_level_last_pos", false, false, 12, null);
        exerciseProgress = PrefsBase.stringPref(INSTANCE, "", "exercise_progress", false, false, 12, null);
        // Counters start at 0: totalWorkouts is an int, totalTimes a long.
        totalWorkouts = PrefsBase.intPref(INSTANCE, 0, "total_workouts", false, false, 12, null);
        totalTimes = PrefsBase.longPref(INSTANCE, 0L, "total_times", false, false, 12, null);
        lastExerciseTime = PrefsBase.longPref(INSTANCE, 0L, "last_exercise_time", false, false, 12, null);
        // The modified-time keys follow one pattern: a long named after its area, defaulting to
        // 0L.
        heightLastModifiedTime = PrefsBase.longPref(INSTANCE, 0L, "height_last_modified_time", false, false, 12, null);
        reminderLastModifiedTime = PrefsBase.longPref(INSTANCE, 0L, "reminder_last_modified_time", false, false, 12, null);
        soundOptionsLastModifiedTime = PrefsBase.longPref(INSTANCE, 0L, "sound_options_last_modified_time", false, false, 12, null);
        healthDataLastModifiedTime = PrefsBase.longPref(INSTANCE, 0L, "health_data_last_modified_time", false, false, 12, null);
        unitLastModifiedTime = PrefsBase.longPref(INSTANCE, 0L, "unit_last_modified_time", false, false, 12, null);
        lastUpdateUserStatusTime = PrefsBase.longPref(INSTANCE, 0L, "last_update_user_status_time", false, false, 12, null);
        deleteAllDataTime = PrefsBase.longPref(INSTANCE, 0L, "delete_all_data_time", false, false, 12, null);
    }

    public SelviRen() {
        // Passes null, null and 3 to PrefsBase. The store name comes from getPrefsName, not from
        // these arguments.
        super(null, null, 3);
    }

    /**
     * Every key above is read from and written to the store with this name. Changing it means none
     * of the earlier saved values are found.
     */
    @Override
    public String getPrefsName() {
        return "thirtyDayFit";
    }
}
