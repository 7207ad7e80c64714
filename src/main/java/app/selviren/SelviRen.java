/*
 * Keeps the app's persisted settings as 31 static delegate fields on one shared instance of a
 * Kotpref model. The static initializer runs once, on first use of the class. It creates INSTANCE
 * and then makes each delegate through INSTANCE's typed factory methods (booleanPref, intPref,
 * longPref, floatPref, stringPref), because those are instance calls. Reads and writes go through
 * a field's getValue or setValue with INSTANCE as the owner, and properties holds a matching
 * property reference for each field, in the same order.
 */
package app.selviren;

import com.chibatching.kotpref.KotprefModel;

import kotlin.properties.ReadWriteProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;

/**
 * Singleton store of app settings. Each field is a PreferenceDelegate bound to one key in the
 * store named by getKotprefName.
 */
public final class SelviRen extends KotprefModel {
    /**
     * The single model instance; every delegate field below is created from it, so it must be set
     * before any of them.
     */
    public static final SelviRen INSTANCE;
    /**
     * Boolean delegate; its reference is properties[0], the only entry whose name is in mixed case
     * rather than upper case.
     */
    public static final ReadWriteProperty hasUpdatedSp;

    /**
     * String delegate rather than boolean; reference properties[1].
     */
    public static final ReadWriteProperty isNewUser;

    /**
     * Boolean delegate; reference properties[2].
     */
    public static final ReadWriteProperty hasShowReminderDialog;

    /**
     * Int delegate; reference properties[3].
     */
    public static final ReadWriteProperty languageIndex;

    /**
     * Boolean delegate; reference properties[4].
     */
    public static final ReadWriteProperty googleFitOption;

    /**
     * Boolean delegate; reference properties[5].
     */
    public static final ReadWriteProperty googleFitAuthed;

    /**
     * Long delegate; reference properties[6].
     */
    public static final ReadWriteProperty googleFitLastUpdateTime;

    /**
     * Boolean delegate; reference properties[7].
     */
    public static final ReadWriteProperty hasSetDefReminder;

    /**
     * Boolean delegate; reference properties[8].
     */
    public static final ReadWriteProperty hasSetReminderManually;

    /**
     * Int delegate; reference properties[9].
     */
    public static final ReadWriteProperty weightUnit;

    /**
     * String delegate; reference properties[10].
     */
    public static final ReadWriteProperty dataWeight;

    /**
     * Int delegate; reference properties[11].
     */
    public static final ReadWriteProperty heightUnit;

    /**
     * Float delegate, the only one in the class; reference properties[12].
     */
    public static final ReadWriteProperty lastInputHeight;

    /**
     * Int delegate; reference properties[13].
     */
    public static final ReadWriteProperty userGender;

    /**
     * Long delegate; reference properties[14].
     */
    public static final ReadWriteProperty userBirthDate;

    /**
     * String delegate; reference properties[15].
     */
    public static final ReadWriteProperty reminders;

    /**
     * Int delegate; reference properties[16].
     */
    public static final ReadWriteProperty remindersNum;

    /**
     * Int delegate; reference properties[17].
     */
    public static final ReadWriteProperty tagCategoryLastPos;

    /**
     * Int delegate; reference properties[18].
     */
    public static final ReadWriteProperty tagLevelPos;

    /**
     * Int delegate; reference properties[19].
     */
    public static final ReadWriteProperty tagLevelLastPos;

    /**
     * String delegate; reference properties[20].
     */
    public static final ReadWriteProperty exerciseProgress;

    /**
     * Int delegate; reference properties[21].
     */
    public static final ReadWriteProperty totalWorkouts;

    /**
     * Long delegate; reference properties[22].
     */
    public static final ReadWriteProperty totalTimes;

    /**
     * Long delegate; reference properties[23].
     */
    public static final ReadWriteProperty lastExerciseTime;

    /**
     * Long delegate; reference properties[24].
     */
    public static final ReadWriteProperty heightLastModifiedTime;

    /**
     * Long delegate; reference properties[25].
     */
    public static final ReadWriteProperty reminderLastModifiedTime;

    /**
     * Long delegate; reference properties[26].
     */
    public static final ReadWriteProperty soundOptionsLastModifiedTime;

    /**
     * Long delegate; reference properties[27].
     */
    public static final ReadWriteProperty healthDataLastModifiedTime;

    /**
     * Long delegate; reference properties[28].
     */
    public static final ReadWriteProperty unitLastModifiedTime;

    /**
     * Long delegate; reference properties[29].
     */
    public static final ReadWriteProperty lastUpdateUserStatusTime;

    /**
     * Long delegate; reference properties[30], the last entry.
     */
    public static final ReadWriteProperty deleteAllDataTime;

    public static final KProperty<Object>[] properties;

    static {
        // Example: entry 12 is LAST_INPUT_HEIGHT with a descriptor ending in F, which matches
        // floatPref for lastInputHeight, the thirteenth delegate below.
        KProperty[] propertyRefs = new KProperty[]{new PropertyReference1Impl(SelviRen.class,
                "hasUpdatedSP",
                "getHasUpdatedSP()Z",
                0),
                new PropertyReference1Impl(SelviRen.class,
                        "IS_NEW_USER",
                        "getIS_NEW_USER()Ljava/lang/String;",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HAS_SHOW_REMINDER_DIALOG",
                        "getHAS_SHOW_REMINDER_DIALOG()Z",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "LANGUAGE_INDEX",
                        "getLANGUAGE_INDEX()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "GOOGLE_FIT_OPTION",
                        "getGOOGLE_FIT_OPTION()Z",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "GOOGLE_FIT_AUTHED",
                        "getGOOGLE_FIT_AUTHED()Z",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "GOOGLE_FIT_LAST_UPDATE_TIME",
                        "getGOOGLE_FIT_LAST_UPDATE_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HAS_SET_DEF_REMINDER",
                        "getHAS_SET_DEF_REMINDER()Z",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HAS_SET_REMINDER_MANUALLY",
                        "getHAS_SET_REMINDER_MANUALLY()Z",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "WEIGHT_UNIT",
                        "getWEIGHT_UNIT()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "DATA_WEIGHT",
                        "getDATA_WEIGHT()Ljava/lang/String;",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HEIGHT_UNIT",
                        "getHEIGHT_UNIT()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "LAST_INPUT_HEIGHT",
                        "getLAST_INPUT_HEIGHT()F",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "USER_GENDER",
                        "getUSER_GENDER()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "USER_BIRTH_DATE",
                        "getUSER_BIRTH_DATE()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "REMINDERS",
                        "getREMINDERS()Ljava/lang/String;",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "REMINDERS_NUM",
                        "getREMINDERS_NUM()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "TAG_CATEGORY_LAST_POS",
                        "getTAG_CATEGORY_LAST_POS()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "TAG_LEVEL_POS",
                        "getTAG_LEVEL_POS()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "TAG_LEVEL_LAST_POS",
                        "getTAG_LEVEL_LAST_POS()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "EXERCISE_PROGRESS",
                        "getEXERCISE_PROGRESS()Ljava/lang/String;",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "TOTAL_WORKOUTS",
                        "getTOTAL_WORKOUTS()I",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "TOTAL_TIMES",
                        "getTOTAL_TIMES()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "LAST_EXERCISE_TIME",
                        "getLAST_EXERCISE_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HEIGHT_LAST_MODIFIED_TIME",
                        "getHEIGHT_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "REMINDER_LAST_MODIFIED_TIME",
                        "getREMINDER_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "SOUND_OPTIONS_LAST_MODIFIED_TIME",
                        "getSOUND_OPTIONS_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "HEALTH_DATA_LAST_MODIFIED_TIME",
                        "getHEALTH_DATA_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "UNIT_LAST_MODIFIED_TIME",
                        "getUNIT_LAST_MODIFIED_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "LAST_UPDATE_USER_STATUS_TIME",
                        "getLAST_UPDATE_USER_STATUS_TIME()J",
                        0),
                new PropertyReference1Impl(SelviRen.class,
                        "DELETE_ALL_DATA_TIME",
                        "getDELETE_ALL_DATA_TIME()J",
                        0)};
        // properties is assigned before INSTANCE is built, so it is already set when the SelviRen
        // constructor runs.
        properties = propertyRefs;
        // This must come before every pref call below; a call moved above this line would run on a
        // null INSTANCE and throw.
        INSTANCE = new SelviRen();
        // The arguments are the default value and the stored key, then the same commit flag
        // for every preference. Only the default and the key differ between entries.
        hasUpdatedSp = INSTANCE.booleanPref(false, "has_updated_sp", false);
        // Defaults to the text yes rather than to a boolean value.
        isNewUser = INSTANCE.stringPref("yes", "is_new_user", false);
        hasShowReminderDialog = INSTANCE.booleanPref(false, "has_show_reminder_dialog", false);
        // The default of -1 differs from every non-negative index, so an unset value can be told
        // apart from a stored 0.
        languageIndex = INSTANCE.intPref(-1, "langage_index", false);
        googleFitOption = INSTANCE.booleanPref(false, "google_fit_option", false);
        googleFitAuthed = INSTANCE.booleanPref(false, "google_fit_authed", false);
        googleFitLastUpdateTime = INSTANCE.longPref(0L, "google_fit_last_update_time", false);
        hasSetDefReminder = INSTANCE.booleanPref(false, "has_set_def_reminder", false);
        hasSetReminderManually = INSTANCE.booleanPref(false, "has_set_reminder_manually", false);
        weightUnit = INSTANCE.intPref(0, "weight_unit", false);
        // Defaults to the two-character text [] instead of an empty string.
        dataWeight = INSTANCE.stringPref("[]", "data_weight", false);
        // Defaults to 3, while weightUnit defaults to 0.
        heightUnit = INSTANCE.intPref(3, "height_unit", false);
        lastInputHeight = INSTANCE.floatPref(0.0F, "last_input_height", false);
        userGender = INSTANCE.intPref(1, "user_gender", false);
        userBirthDate = INSTANCE.longPref(0L, "user_birth_date", false);
        // Defaults to an empty string, unlike dataWeight's [], so code that reads both must handle
        // each starting form.
        reminders = INSTANCE.stringPref("", "reminders", false);
        remindersNum = INSTANCE.intPref(0, "reminders_num", false);
        tagCategoryLastPos = INSTANCE.intPref(0, "tag_category_last_pos", false);
        tagLevelPos = INSTANCE.intPref(0, "tag_level_pos", false);
        // Defaults to -1 while tagLevelPos defaults to 0, so an unset last position differs from
        // any stored position of 0 or above.
        tagLevelLastPos = INSTANCE.intPref(-1, "tag_level_last_pos", false);
        exerciseProgress = INSTANCE.stringPref("", "exercise_progress", false);
        totalWorkouts = INSTANCE.intPref(0, "total_workouts", false);
        // Stored as a long, unlike totalWorkouts, so the value can grow past the int limit of
        // 2147483647.
        totalTimes = INSTANCE.longPref(0L, "total_times", false);
        lastExerciseTime = INSTANCE.longPref(0L, "last_exercise_time", false);
        heightLastModifiedTime = INSTANCE.longPref(0L, "height_last_modified_time", false);
        reminderLastModifiedTime = INSTANCE.longPref(0L, "reminder_last_modified_time", false);
        soundOptionsLastModifiedTime = INSTANCE.longPref(0L, "sound_options_last_modified_time", false);
        healthDataLastModifiedTime = INSTANCE.longPref(0L, "health_data_last_modified_time", false);
        unitLastModifiedTime = INSTANCE.longPref(0L, "unit_last_modified_time", false);
        lastUpdateUserStatusTime = INSTANCE.longPref(0L, "last_update_user_status_time", false);
        deleteAllDataTime = INSTANCE.longPref(0L, "delete_all_data_time", false);
    }

    /**
     * Public, but INSTANCE is the only object the class builds itself; any other instance would
     * use the same store name.
     */
    public SelviRen() {
        // The store name comes from getKotprefName.
        super();
    }

    @Override
    public String getKotprefName() {
        // Every delegate reads and writes the store with this name, so renaming it leaves values
        // saved under the old name unread.
        return "thirtyDayFit";
    }
}
