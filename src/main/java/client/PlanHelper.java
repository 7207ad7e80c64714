/*
 * Mixed helpers for a workout app. Static methods build plan picture paths and files under the
 * app's files directory, and turn hour JSON into an HourInfo or one of two stamped subclasses.
 * Others test and wire constraint-widget dimensions and format times as HH:mm. As an instance,
 * PlanHelper parses scaled points from a JsonReader and supplies a version loaded from
 * PlanRepository. The shared static state is just the loggable switch for logSync and a three-slot
 * flags array.
 */
package client;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.zaldadex.pedometer.model.HourInfo;
import com.cylalor.workouthelper.vo.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import valromex.StampedHourInfo;
import valromex.WeightHourInfo;
import com.airbnb.lottie.parser.moshi.JsonReader;
import parser.ValueParser;
import suppliers.SupplierValue;
import suppliers.SupplierValues;
import suppliers.VersionSource;

import kotlin.jvm.internal.Intrinsics;

import plans.PlanRepository;

public class PlanHelper implements VersionSource, ValueParser {

    /**
     * Off by default; while false, logSync writes nothing.
     */
    public static boolean loggable;
    /**
     * A separate object from SHARED_INSTANCE; both are created once, when the class is
     * initialized.
     */
    public static final PlanHelper instance;
    public static boolean[] flags;
    public static final int[] TOP_ATTRS = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] LAYOUT_ATTRS = new int[]{
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };
    public static final PlanHelper SHARED_INSTANCE = new PlanHelper();

    static {
        instance = new PlanHelper();
        flags = new boolean[3];
    }

    public PlanHelper() {
    }

    public static final void logSync(String msg) {
        // A null msg throws here even when logging is off, since the check runs before loggable is
        // read.
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (loggable) {
            Log.i("--sync-log--", msg);
        }
    }

    /**
     * Male and female plans use sibling folders that differ only in the last path segment, and
     * both paths end with a slash so a file name can be appended directly.
     */
    public static String getPlanPicDir(Context context, boolean isMAN) {
        if (isMAN) {
            return context.getFilesDir() + "/img_plan/plan_pic/a_p_m/";
        } else {
            return context.getFilesDir() + "/img_plan/plan_pic/a_p_f/";
        }
    }

    /**
     * The sign of "hour" picks the type. Values of 0 or more give a plain HourInfo, -11 gives a
     * weight entry and -10 gives a stamp entry. Any other negative value, or a missing or non-int
     * "hour", returns null.
     */
    public static HourInfo parseHourInfo(JSONObject json) {
        int hourIndex;
        int version;

        try {
            hourIndex = json.getInt("hour");
            if (hourIndex >= 0) {
                return new HourInfo(json);
            }
            StampedHourInfo stampedHourInfo;
            switch (hourIndex) {
                case -11:
                    try {
                        version = json.getInt("version");
                        // The flag bit must be set and all other bits must equal 1, so only
                        // version 513 passes. For example, 512 fails the second test and 515
                        // leaves 3.
                        if ((version & 0x200) == 0 || (version & -513) != 1) {
                            return null;
                        }
                        hourIndex = json.getInt("hour");
                        long t = json.getLong("stamp");
                        WeightHourInfo weightHourInfo = new WeightHourInfo();
                        weightHourInfo.hourIdx = hourIndex;
                        weightHourInfo.stamp = t;
                        weightHourInfo.weight = (float) json.getDouble("weight");

                        return weightHourInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case -10:
                    try {
                        version = json.getInt("version");

                        // The same rule with the 256 bit means only version 257 is accepted for
                        // stamp entries.
                        if ((version & 256) == 0 || (version & -257) != 1) {
                            return null;
                        }
                        hourIndex = json.getInt("hour");
                        long t = json.getLong("stamp");
                        stampedHourInfo = new StampedHourInfo();
                        stampedHourInfo.hourIdx = hourIndex;
                        stampedHourInfo.stamp = t;
                        return stampedHourInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * isMAN is unboxed by getPlanPicDir, so it must not be null. str is appended to the directory
     * as given.
     */
    public static File getPlanPicFile(Context context, String str, final Boolean isMAN) {
        return new File(getPlanPicDir(context, isMAN) + str);
    }

    public static File getOrCreateZipFile(Context context, String str, final Boolean isMAN) {
        try {
            // The path is the plan directory plus str plus ".zip"; for example, "abc" for a male
            // plan becomes ".../a_p_m/abc.zip".
            File planPicFile = new File(getPlanPicDir(context, isMAN) + str + ".zip");

            if (!planPicFile.exists()) {
                try {
                    if (!planPicFile.exists()) {
                        // Parent folders are created first, because createNewFile fails when the
                        // directory is missing. An IOException is only printed, and the path is
                        // still returned.
                        planPicFile.getParentFile().mkdirs();
                        planPicFile.createNewFile();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return planPicFile;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when the behaviour in dimension n is 3, the dimension ratio is 0, and the two
     * margins and the offset on that axis are all 0. n 0 checks left, right and rightOffset; any
     * other n checks top, bottom and bottomOffset.
     */
    public static boolean isMatchConstrained(constraint.ConstraintWidget constraintWidget, int n) {
        int[] mListDimensionBehaviors;
        mListDimensionBehaviors = constraintWidget.dimensionBehaviour;
        if (mListDimensionBehaviors[n] != 3) {
            return false;
        }
        if (constraintWidget.dimensionRatio != 0.0f) {
            int otherBehaviour = mListDimensionBehaviors[n == 0 ? 1 : 0];
            return false;
        }

        if (n != 0) {
            if (constraintWidget.topMargin != 0 || constraintWidget.bottomMargin != 0 || constraintWidget.bottomOffset != 0) {
                return false;
            }
        } else if (constraintWidget.leftMargin != 0 || constraintWidget.rightMargin != 0 || constraintWidget.rightOffset != 0) {
            return false;
        }

        return true;
    }

    public static void connectToParent(constraint.ConstraintWidget constraintWidget, int n, int margin) {
        // Each dimension owns two adjacent anchors, so n 1 uses anchors 2 and 3. The first anchor
        // targets the parent's node anchor at the given margin. The second targets the first
        // anchor at a distance equal to the widget's size in that dimension.
        int n2 = n * 2;
        int n3 = n2 + 1;
        constraintWidget.anchors[n2].anchor.target = constraintWidget.parent.node.anchor;
        constraintWidget.anchors[n2].anchor.margin = margin;
        constraintWidget.anchors[n2].anchor.type = 1;
        constraintWidget.anchors[n3].anchor.target = constraintWidget.anchors[n2].anchor;
        constraintWidget.anchors[n3].anchor.margin = constraintWidget.getSize(n);
        constraintWidget.anchors[n3].anchor.type = 1;
    }

    public static final String formatTime(int hour, int minute) {
        // Fields are padded to two digits with Locale.ENGLISH, so (9, 5) gives "09:05" whatever
        // the device locale.
        String format = String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        // A point may come bare or wrapped in an array; peek() returning BEGIN_ARRAY means it is wrapped.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double x = reader.nextDouble();
        double y = reader.nextDouble();
        // Extra values after x and y, such as a third coordinate, are skipped so endArray finds
        // the closing bracket.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Coordinates are read as percentages of scale. For example, [50, 20] with scale 2 becomes
        // PointF(1.0, 0.4).
        return new PointF(((float) x / 100.0f * scale), ((float) y / 100.0f * scale));
    }

    @Override
    public Object getVersion() {
        SupplierValue value = SupplierValues.current;
        // Each call loads through PlanRepository's shared instance rather than caching the result.
        return PlanRepository.instance.get().load();
    }

    public PlanHelper(int value, float start, float end) {
    }
}
