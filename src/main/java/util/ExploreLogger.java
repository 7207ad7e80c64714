package util;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the explore modules show and what is tapped, one line an event, in order.
 */
public class ExploreLogger {

    public static final List<String> eventList = new ArrayList<>();

    public static void reportModule(int moduleId) {
        eventList.add("explore_module_show " + moduleId);
    }

    public static void reportItem(int moduleId, int position, long workoutId, long dayId) {
        eventList.add("explore_item_show " + moduleId + "," + position + "," + workoutId + "," + dayId);
    }

    public static void reportClick(int moduleId, int position, long workoutId, long dayId) {
        eventList.add("explore_item_click " + moduleId + "," + position + "," + workoutId + "," + dayId);
    }
}
