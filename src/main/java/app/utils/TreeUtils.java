package app.utils;

import java.util.ArrayList;
import java.util.List;

import app.tree.TreeNode;

/**
 * Helpers for the rows of {@link app.tree.TreeNodeAdapter}.
 */
public final class TreeUtils {

    private TreeUtils() {}

    /**
     * The rows shown below a node when it is expanded, in display order: each child, followed by
     * its own descendants if that child is expanded. The node's own state is not checked.
     */
    public static <T> List<TreeNode<T>> getDescendants(TreeNode<T> node) {
        List<TreeNode<T>> result = new ArrayList<>();
        if (node.getChildren() == null) {
            return result;
        }
        for (TreeNode<T> child : node.getChildren()) {
            result.add(child);
            if (child.isExpanded()) {
                result.addAll(getDescendants(child));
            }
        }
        return result;
    }

    /**
     * Removes the root at index i; an index with no root changes nothing.
     */
    public static <T> void removeAt(List<TreeNode<T>> rootNodes, int i) {
        if (i >= 0 && i < rootNodes.size()) {
            rootNodes.remove(i);
        }
    }
}
