package historyitems;

/**
 * The picture of a workout: a drawable resource, or else the path of an image file or asset.
 */
public class WorkoutImage {
    public final String path;
    public final int resId;

    public WorkoutImage(String path) {
        this.path = path == null ? "" : path;
        this.resId = 0;
    }

    public WorkoutImage(int resId) {
        this.path = "";
        this.resId = resId;
    }

    public boolean isResource() {
        return resId != 0;
    }

    public String getPath() {
        return path;
    }
}
