package app.backup;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import androidx.appcompat.widget.AccountHelper;
import androidx.core.os.UserManagerCompat;

/**
 * Hands out the application context that KotprefInitProvider stored at startup.
 */
public final class AppContextHolder {

    /** True until the application's onCreate has run its start-up steps once in this process. */
    public static boolean coldStart = true;

    /** Set on the first start: the weight and height units still take the defaults of the region. */
    public static boolean regionDefaultsPending;

    private AppContextHolder() {
    }

    /** True while the workout session screen is resumed. */
    public static boolean foreground;

    /** Whether a fired daily reminder shows its notification (MyReminderReceiver). */
    public static boolean reminderEnabled = true;

    /** Grows the countdown number from its size to the target size (pixels). */
    public static android.animation.ValueAnimator animateTextSize(final android.widget.TextView textView, float fromSize, int toSize) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(fromSize, toSize);
        animator.setDuration(500);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    /** animateTextSize under the name the exercise screen uses. */
    public static android.animation.ValueAnimator createAnimator(android.widget.TextView textView, float fromSize, int toSize) {
        return animateTextSize(textView, fromSize, toSize);
    }

    /**
     * Whether start-up work may run: not while the device is still locked after a reboot (direct
     * boot), when the app's preferences and databases can't be read yet. tag only names the caller.
     */
    public static boolean shouldStart(Context context, String tag) {
        return UserManagerCompat.isUserUnlocked(context);
    }

    /** shouldStart with default arguments: bit 2 of mask leaves out tag. */
    public static boolean shouldStart(Context context, String tag, int mask) {
        return shouldStart(context, (mask & 2) != 0 ? null : tag);
    }

    public static boolean canInit(Context context) {
        return shouldStart(context, null);
    }

    public static Context getContext() {
        return AccountHelper.appContext;
    }

    public static Context get() {
        return AccountHelper.appContext;
    }

    public static Context getAppContext() {
        return AccountHelper.appContext;
    }

    public static Context app() {
        return AccountHelper.appContext;
    }

    public static String getPackageName() {
        return AccountHelper.appContext.getPackageName();
    }

    /** The app's diagnostic log, in its files folder. */
    public static File getLogFile(Context context) {
        return new File(context.getFilesDir(), "app_log.txt");
    }

    /** The holder whose lock guards the log file while MainActivity reads and deletes it. */
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    /** The diagnostic log (getLogFile) that MainActivity reports once at start and then deletes. */
    public File getBackupFile(Context context) {
        return getLogFile(context);
    }

    /** The whole text of file (UTF-8 when charset is null or bit 1 of mask is set). */
    public static String readText(File file, java.nio.charset.Charset charset, int mask) {
        if (charset == null || (mask & 1) != 0) {
            charset = kotlin.text.Charsets.UTF_8;
        }
        return kotlin.io.FilesKt.readText(file, charset);
    }

    /** Appends text as one line to the log file; a write failure is only printed. */
    public static void writeLog(File file, String text) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Height picker column: whole cm from minCm to maxCm, or the whole feet they span. */
    public static String[] buildIntegerValues(int minCm, int maxCm, boolean metric) {
        int from = metric ? minCm : (int) Math.ceil(minCm / 2.54 / 12);
        int to = metric ? maxCm : (int) Math.floor(maxCm / 2.54 / 12);
        String[] values = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }

    /** As getMetricDecimals (PickerValueListener's name). */
    public static String[] metricDecimals() {
        return getMetricDecimals();
    }

    /** As getImperialDecimals (PickerValueListener's name). */
    public static String[] imperialDecimals() {
        return getImperialDecimals();
    }

    /** Height picker second column in cm: tenths, .0 to .9, as MathUtils.getDecimalPart gives them. */
    public static String[] getMetricDecimals() {
        String[] values = new String[10];
        for (int i = 0; i < values.length; i++) {
            values[i] = "." + i;
        }
        return values;
    }

    /** Height picker second column in ft/in: inches, 0 to 11. */
    public static String[] getImperialDecimals() {
        String[] values = new String[12];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i);
        }
        return values;
    }

    /** Weight picker column: whole kg from minKg to maxKg, or the whole lb they span. */
    public static String[] buildValues(int minKg, int maxKg, boolean kilogram) {
        int from = kilogram ? minKg : (int) Math.ceil(minKg / 0.45359237);
        int to = kilogram ? maxKg : (int) Math.floor(maxKg / 0.45359237);
        String[] values = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }

    /** Weight picker column: whole kg from minKg to maxKg, or the whole lb they span. */
    public static String[] buildIntegerValues(double minKg, double maxKg, boolean kilogram) {
        int from = (int) Math.ceil(kilogram ? minKg : minKg / 0.45359237);
        int to = (int) Math.floor(kilogram ? maxKg : maxKg / 0.45359237);
        String[] values = new String[Math.max(to - from + 1, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(from + i);
        }
        return values;
    }

    /** As buildIntegerValues. */
    public static String[] createDisplayValues(double minKg, double maxKg, boolean kilogram) {
        return buildIntegerValues(minKg, maxKg, kilogram);
    }

    /** Weight unit labels, in the order of the weight picker's unit column. */
    public static String[] getUnitValues() {
        return new String[]{"kg", "lb"};
    }
}
