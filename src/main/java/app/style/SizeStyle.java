package app.style;

import androidx.fragment.app.s_2;

public class SizeStyle extends s_2 {
    /**
     * Both start at -1, a non-positive value meaning no size has been set.
     */
    public int width = -1;
    public int height = -1;

}
