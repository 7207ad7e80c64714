/*
 * Static helpers that classify request states and build log text in a StringBuilder.
 */
package app.request;

import androidx.recyclerview.widget.RecyclerView;

public final class RequestUtils {
    /**
     * States 4 and 5 are terminal and 1 to 3 are not; any other value throws a
     * NullPointerException through throw null.
     */
    public static boolean isTerminalState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Returns the builder's whole contents, not just the view details appended here.
     */
    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
