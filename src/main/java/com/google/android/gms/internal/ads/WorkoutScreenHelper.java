package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Helpers for screens with a display cutout (notch); the instance INSTANCE tells about the workouts.
 */
public final class WorkoutScreenHelper {

    /** The workout info helper: names, levels, images and lengths of the plans and workouts. */
    public static final WorkoutScreenHelper INSTANCE = new WorkoutScreenHelper();

    private WorkoutScreenHelper() {
    }

    /**
     * The cutout's height at the top of the screen, 0 when there is none or it is not known yet.
     */
    static int cutoutTop(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    /**
     * Sets the four cutout guidelines of an exercise screen from the display cutout and the
     * orientation (GuidelineInsetsApplier), once the decor view is attached and its insets known.
     */
    public static void applyCutoutGuidelines(Activity activity, androidx.constraintlayout.widget.Guideline left,
            androidx.constraintlayout.widget.Guideline right, androidx.constraintlayout.widget.Guideline top,
            androidx.constraintlayout.widget.Guideline bottom) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null ? insets.getDisplayCutout() : null;
            new app.core.GuidelineInsetsApplier(cutout, activity.getResources().getConfiguration().orientation,
                    top, activity, bottom, left, right).run();
        });
    }

    /** The name of month (1 to 12), for a month title; abbreviated gives the short form. */
    public static String getMonthName(int month, boolean abbreviated) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        calendar.set(java.util.Calendar.MONTH, month - 1);
        return new java.text.SimpleDateFormat(abbreviated ? "MMM" : "MMMM", java.util.Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Whether the screen has a cutout at its top.
     */
    public static boolean hasTopCutout(Activity activity) {
        return cutoutTop(activity) > 0;
    }

    /**
     * Moves a view down, by its top margin, out from under the cutout or the status bar, whichever
     * is taller.
     */
    public static void moveBelowCutout(Activity activity, View view) {
        int offset = Math.max(cutoutTop(activity), StatusBarUtils.statusBarHeight(view));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += offset;
            view.setLayoutParams(params);
        }
    }

    /**
     * Hides the navigation and status bars (they come back for a while on a swipe) when hide is
     * true, as the workout screens do in landscape; false shows them again.
     */
    public static void setSystemBarsHidden(Activity activity, boolean hide) {
        View decor = activity.getWindow().getDecorView();
        int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(hide ? flags | bars : flags & ~bars);
    }

    /**
     * Lets the content be laid out under the navigation bar, which keeps the layout still while
     * setSystemBarsHidden() hides and shows the bars.
     */
    public static void layoutUnderNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Workouts that come in three levels of one body part: beginner, intermediate, advanced. */
    private static final long[][] LEVEL_SERIES = {
            {100114L, 100115L, 100116L}, {100123L, 100124L, 100125L}, {100117L, 100118L, 100119L},
            {100111L, 100112L, 100113L}, {100382L, 100383L, 100384L}};

    /** Whether the id is one of the six 30-day plans, 100001 to 100006. */
    private static boolean isPlan(long workoutId) {
        return workoutId >= 100001L && workoutId <= 100006L;
    }

    /**
     * The discover category (200000 to 200007, as ItemIdLoader lists them) holding the workout, 0
     * when none does.
     */
    private static long categoryOf(long workoutId) {
        for (long category = 200000L; category <= 200007L; category++) {
            if (app.workout.ui.ItemIdLoader.itemIds(category).contains(workoutId)) {
                return category;
            }
        }
        return 0L;
    }

    private static int indexOf(long[] ids, long workoutId) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == workoutId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The plan that the guide's choice names: type 1 is the bodyweight series (100001 to 100003),
     * any other type the dumbbell one (100004 to 100006); level 0 to 2 picks the plan in the series,
     * any other level its first plan.
     */
    public long getPlanId(long type, int level) {
        long first = type == 1L ? 100001L : 100004L;
        return level >= 0 && level <= 2 ? first + level : first;
    }

    /** The plan's place in its series: 0 beginner, 1 intermediate, 2 advanced; 0 for other ids. */
    public int getPlanLevel(long workoutId) {
        return isPlan(workoutId) ? (int) ((workoutId - 100001L) % 3) : 0;
    }

    /**
     * The workout's level, 0 beginner to 2 advanced: a plan's place in its series, a discover
     * workout's place among the three levels of its body part; 0 for every other workout.
     */
    public int getWorkoutLevel(long workoutId) {
        if (isPlan(workoutId)) {
            return getPlanLevel(workoutId);
        }
        for (long[] series : LEVEL_SERIES) {
            int index = indexOf(series, workoutId);
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    private static String levelName(Context context, int level) {
        return context.getString(level == 2 ? R.string.level_advanced : level == 1 ? R.string.level_intermediate : R.string.level_beginner);
    }

    /** The plan's level title, such as "Beginner". */
    public String getPlanLevelName(Context context, long workoutId) {
        return levelName(context, getPlanLevel(workoutId));
    }

    /** The workout's level name, as getWorkoutLevel gives the level. */
    public String getWorkoutLevelName(Context context, long workoutId) {
        return levelName(context, getWorkoutLevel(workoutId));
    }

    /** The plan's type: "Dumbbells" for 100004 to 100006, else "Body weight". */
    public String getPlanTypeName(Context context, long workoutId) {
        return context.getString(workoutId >= 100004L && workoutId <= 100006L ? R.string.dumbbells_tab : R.string.body_weight_tab);
    }

    /** The plan's name, its level and type, such as "Beginner (Dumbbells)"; other workouts give getWorkoutName. */
    public String getPlanName(Context context, long workoutId) {
        if (!isPlan(workoutId)) {
            return getWorkoutName(context, workoutId);
        }
        return context.getString(R.string.plan_name_format, getPlanLevelName(context, workoutId), getPlanTypeName(context, workoutId));
    }

    /**
     * The workout's name: a plan's as getPlanName gives it, a discover workout's its category and its place
     * in the category's list, such as "Abs 2"; empty for an unknown id.
     */
    public String getWorkoutName(Context context, long workoutId) {
        if (isPlan(workoutId)) {
            return getPlanName(context, workoutId);
        }
        long category = categoryOf(workoutId);
        if (category == 0L) {
            return "";
        }
        int position = app.workout.ui.ItemIdLoader.itemIds(category).indexOf(workoutId) + 1;
        return context.getString(R.string.dis_workout_name_format, context.getString(getCategoryTitle(category)), String.valueOf(position));
    }

    /** The name of a day of the workout: "Day 3 · " and the plan's name for a plan, else getWorkoutName. */
    public String getDayName(Context context, long workoutId, int day) {
        if (!isPlan(workoutId)) {
            return getWorkoutName(context, workoutId);
        }
        return context.getString(R.string.day_index, String.valueOf(day + 1)) + " · " + getPlanName(context, workoutId);
    }

    /** The title of a discover category; an unknown one gives the arm title. */
    public int getCategoryTitle(long category) {
        if (category == 200000L) {
            return R.string.full_body;
        } else if (category == 200002L) {
            return R.string.shoulder_singular;
        } else if (category == 200003L) {
            return R.string.back_chest;
        } else if (category == 200004L) {
            return R.string.abs;
        } else if (category == 200005L) {
            return R.string.leg;
        } else if (category == 200006L) {
            return R.string.lose_weight;
        } else if (category == 200007L) {
            return R.string.warm_up_stretch;
        }
        return R.string.arm;
    }

    /** How many workouts the discover category holds, 0 for an unknown one. */
    public int getCategoryWorkoutCount(Context context, long category) {
        return app.workout.ui.ItemIdLoader.itemIds(category).size();
    }

    /** The image of the workout's category; plans and unknown ids give the arm image. */
    public int getCategoryImage(long workoutId) {
        long category = categoryOf(workoutId);
        if (category == 200000L) {
            return R.drawable.img_workout_fullbody;
        } else if (category == 200002L) {
            return R.drawable.img_workout_shoulder;
        } else if (category == 200003L) {
            return R.drawable.img_workout_back;
        } else if (category == 200004L) {
            return R.drawable.img_workout_abs;
        } else if (category == 200005L) {
            return R.drawable.img_workout_leg;
        } else if (category == 200006L) {
            return R.drawable.img_workout_lose;
        } else if (category == 200007L) {
            return R.drawable.img_workout_stretch;
        }
        return R.drawable.img_workout_arm;
    }

    /** The workout's image in lists: a plan's banner, else its category's image. */
    public int getWorkoutImage(long workoutId) {
        return isPlan(workoutId) ? getPlanBanner(workoutId) : getCategoryImage(workoutId);
    }

    /** The plan's banner; other ids give the bodyweight beginner banner. */
    public int getPlanBanner(long workoutId) {
        if (workoutId == 100002L) {
            return R.drawable.img_banner_bodyweght_intermediate;
        } else if (workoutId == 100003L) {
            return R.drawable.img_banner_bodyweght_advanced;
        } else if (workoutId == 100004L) {
            return R.drawable.img_banner_dumbbells_beginner;
        } else if (workoutId == 100005L) {
            return R.drawable.img_banner_dumbbells_intermediate;
        } else if (workoutId == 100006L) {
            return R.drawable.img_banner_dumbbells_advanced;
        }
        return R.drawable.img_banner_bodyweght_beginner;
    }

    /**
     * The minutes a day of the workout takes, from its days as the user plays them (WorkoutDuration's estimate,
     * rounded up; rest days left out): "3-5" when the days differ, "0" with no day to read.
     */
    public String getDayMinutes(long workoutId) {
        int[] stats = dayStats(workoutId);
        return range((stats[0] + 59) / 60, (stats[1] + 59) / 60);
    }

    /** How many exercises a day of the workout holds (rest days left out), "4-6" when the days differ. */
    public String getDayExerciseCount(long workoutId) {
        int[] stats = dayStats(workoutId);
        return range(stats[2], stats[3]);
    }

    /** Fewest and most seconds, fewest and most exercises over the workout's days with exercises. */
    private static int[] dayStats(long workoutId) {
        int[] stats = {Integer.MAX_VALUE, 0, Integer.MAX_VALUE, 0};
        com.cylalor.workouthelper.vo.WorkoutVo day;
        for (int index = 0; (day = WorkoutPlanUtils.loadWorkoutDay(app.config.AppConfig.getInstance(), workoutId, index)) != null; index++) {
            int count = day.getDataList() == null ? 0 : day.getDataList().size();
            if (count == 0) {
                continue;
            }
            int seconds = WorkoutDuration.estimateSeconds(day);
            stats[0] = Math.min(stats[0], seconds);
            stats[1] = Math.max(stats[1], seconds);
            stats[2] = Math.min(stats[2], count);
            stats[3] = Math.max(stats[3], count);
        }
        if (stats[1] == 0 && stats[3] == 0) {
            return new int[4];
        }
        return stats;
    }

    private static String range(int low, int high) {
        return low == high ? String.valueOf(low) : low + "-" + high;
    }
}
