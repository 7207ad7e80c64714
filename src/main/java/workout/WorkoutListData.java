/*
 * A serializable list of WorkoutData entries plus a page-info string; toString prints fixed values
 * for id, name and other keys that have no field here.
 */
package workout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkoutListData implements Serializable {

    /**
     * Starts as an empty list, so toString prints [] rather than null when nothing was added.
     */
    public List<WorkoutData> workoutDataList = new ArrayList<>();

    public String formPageInfo = "";

    @Override
    public String toString() {
        // The list prints through ArrayList's toString, which calls each WorkoutData's own
        // toString.
        return "WorkoutListData{" +
                "id=" + -1 +
                ", name='" + (String) null + '\'' +
                ", content='" + (String) null + '\'' +
                ", shortContent='" + (String) null + '\'' +
                ", icon='" + (String) null + '\'' +
                ", coverImage='" + (String) null + '\'' +
                ", tag=" + null +
                ", workoutDataList=" + workoutDataList +
                ", formPageInfo='" + formPageInfo + '\'' +
                '}';
    }
}
