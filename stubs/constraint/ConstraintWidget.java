/*
 * Stand-in for a widget of the ConstraintLayout solver as the shrinker left it inside the app's
 * PlanHelper (flattened fields that the served solver does not have): dimension behaviours, ratio,
 * margins, the anchor runs and their dependency nodes.
 */
package constraint;

public class ConstraintWidget {
    public int[] dimensionBehaviour = new int[2];
    public float dimensionRatio;
    public int leftMargin;
    public int rightMargin;
    public int rightOffset;
    public int topMargin;
    public int bottomMargin;
    public int bottomOffset;
    public Run[] anchors = {new Run(), new Run(), new Run(), new Run()};
    public ConstraintWidget parent;
    public Run node = new Run();
    public int[] size = new int[2];

    /** Width for orientation 0, height for 1. */
    public int getSize(int orientation) {
        return size[orientation];
    }

    public static class Run {
        public Node anchor = new Node();
    }

    public static class Node {
        public Node target;
        public int margin;
        public int type;
    }
}
