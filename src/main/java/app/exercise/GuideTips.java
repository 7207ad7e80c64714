/*
 * Holds one coach tip as an immutable pair of numeric type and text. isTypeAlert treats any type
 * of 10 or above as an alert.
 */
package app.exercise;

import java.io.Serializable;

public class GuideTips implements Serializable {

    public final int type;
    public final String text;

    public GuideTips(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static boolean isTypeAlert(int type) {
        return type >= 10;
    }

    @Override
    public String toString() {
        return "GuideTips{" +
                "type=" + type +
                ", tips='" + text + '\'' +
                '}';
    }
}
