/*
 * Pairs a fragment's display label with its child nodes; leaves have null children.
 */
package app.hierarchy;

import java.util.List;

public class FragmentTreeNode {
    public CharSequence label;
    public List<FragmentTreeNode> children;

    public FragmentTreeNode(CharSequence label, List<FragmentTreeNode> children) {
        this.label = label;
        this.children = children;
    }
}
