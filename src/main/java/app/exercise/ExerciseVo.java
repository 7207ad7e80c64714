/*
 * Holds one exercise as a serializable value object whose fields the parser fills one by one.
 * parseMuscleIds derives muscleIds from the dash-separated muscle string and must run after muscle
 * is set. getFocusArea then builds on that list.
 */
package app.exercise;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseVo implements Serializable {
    public boolean alternation;
    public double kaluli;
    public List<GuideTips> coachTips;
    public int id;
    public List<Integer> muscleIds;
    public String name;
    public String introduce;
    public String unit;
    public String imagePath;
    public String videoUrl;
    public int speed;
    public int wmSpeed;
    public double manKaluli, womanKaluli;
    public boolean hasKaluli;
    public String muscle;
    public int etype;
    public List<String> qicaiIds;
    public List<Integer> replaceActions;
    /**
     * These start empty, and parseExercises replaces them with the parsed lists.
     */
    public List<SpeedOption> playSpeedsMan = new ArrayList();
    public List<SpeedOption> playSpeedsWoman = new ArrayList();
    public List<Integer> groupActions;
    public int classId;

    public ExerciseVo() {
    }

    /**
     * True only when unit is exactly s; null, empty or any other unit gives false.
     */
    public boolean isTimeBased() {
        return !TextUtils.isEmpty(unit) && TextUtils.equals("s", unit);
    }

    /**
     * Rebuilds the list on each call. For example, 3-12-x gives [3, 12], because non-digit parts
     * are skipped. Null or empty gives an empty list.
     */
    public void parseMuscleIds() {
        muscleIds = new ArrayList<>();
        // This check runs before the split, because splitting -1 on dashes would yield 1 instead
        // of -1.
        if (TextUtils.equals("-1", muscle)) {
            muscleIds.add(-1);
        } else if (!TextUtils.isEmpty(muscle)) {
            String[] split = muscle.split("-");
            if (split != null && split.length > 0) {
                for (String s : split) {
                    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                        // A digit run too long for an int throws NumberFormatException here.
                        int analysis = Integer.parseInt(s);
                        muscleIds.add(analysis);
                    }
                }
            }
        }
    }

    /** Whether the exercise is done on each side in turn. */
    public boolean getEachSide() {
        return alternation;
    }

    public String getDescription() {
        return introduce;
    }

    /** The muscles the exercise works, all of them as major muscles; null when none is known. */
    public unnamed.ExerciseFocusArea getFocusArea() {
        if (muscleIds == null || muscleIds.isEmpty()) {
            return null;
        }
        return new unnamed.ExerciseFocusArea(muscleIds, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public String toString() {
        return "ExerciseVo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", unit='" + unit + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", alternation=" + alternation +
                ", speed=" + speed +
                ", wmSpeed=" + wmSpeed +
                ", coachTips=" + coachTips +
                '}';
    }
}
