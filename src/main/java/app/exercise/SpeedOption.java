/*
 * Holds one named playback speed, read from an exercise's man or woman play-speed list.
 */
package app.exercise;

import java.io.Serializable;

public class SpeedOption implements Serializable {
    public String name;
    public int speed;
}
