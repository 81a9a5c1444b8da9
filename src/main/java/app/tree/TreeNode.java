package app.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {

    private T data;
    private boolean expanded;
    private TreeNode<T> parent;
    /**
     * Null until the first addChild, so getChildren returns null for a node that never had
     * children.
     */
    private List<TreeNode<T>> children;

    /**
     * Create new instance
     */
    public TreeNode(T data) {
        this.data = data;
    }

    public TreeNode() {}

    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public int getLevel() {
        // Depth counts parent links, so a root is 0 and its grandchild is 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public T getData() {
        return data;
    }

    /**
     * @return true if this node is currently expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Set the expanded state of this node
     *
     * @param expanded expand or collapse
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Add a child node to this node
     *
     * @param child node to add
     */
    public void addChild(TreeNode<T> child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
        // Sets the back link that getLevel follows.
        child.parent = this;
    }

}
