/*
 * A serializable workout entry holding id, day, name, cover image, two lock types and a level
 * string. Its toString also prints fixed values for keys such as icon, times and progress that
 * have no field here.
 */
package workout;

import java.io.Serializable;
import java.util.Arrays;

public class WorkoutData implements Serializable {

    public long workoutId;

    public int day;

    public String name;

    public String coverImage;

    public int videoLockType = 1;

    public int iapLockType = 0;

    /**
     * Starts empty rather than null, so toString prints levelString='' for an unset level.
     */
    public String levelString = "";

    @Override
    public String toString() {
        // Keys without a field print constants: null for strings, arrays, tag and sportsDataList,
        // 0 for times, minute and levelType, -1 for partid and progress, false for selected.
        return "WorkoutData{" +
                "id=" + workoutId +
                ", day=" + day +
                ", icon='" + (String) null + '\'' +
                ", iconbgColor=" + Arrays.toString((int[]) null) +
                ", name='" + name + '\'' +
                ", content='" + (String) null + '\'' +
                ", shortContent='" + (String) null + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", thumbnail='" + (String) null + '\'' +
                ", times=" + 0 +
                ", minute=" + 0 +
                ", tag=" + null +
                ", videoLockType=" + videoLockType +
                ", iapLockType=" + iapLockType +
                ", sportsDataList=" + null +
                ", partid=" + -1 +
                ", levelString='" + levelString + '\'' +
                ", levelType=" + 0 +
                ", fromPageInfo='" + "" + '\'' +
                ", progress=" + -1 +
                ", progressString='" + "" + '\'' +
                ", selected=" + false +
                '}';
    }
}
