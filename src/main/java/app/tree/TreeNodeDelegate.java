package app.tree;

/**
 * Creates and binds the views of the nodes it matches
 *
 * @param <T> type of the node data
 */
public abstract class TreeNodeDelegate<T> {

    /**
     * <p>
     *  This is set via the {@link TreeNodeAdapter#addNodeDelegate(TreeNodeDelegate)} method
     *</p>
     */
    public TreeNodeAdapter<T> adapter;

    /**
     * @return the layout id of the delegate node
     */
    public abstract int getLayoutId();

    /**
     * Called when the view needs to be bound with the data
     *
     * @param viewHolder viewHolder for rendering, {@link TreeViewHolder}
     * @param node node to be displayed
     */
    public abstract void bind(TreeViewHolder viewHolder, TreeNode<T> node);

    /**
     * Checks whether or not this delegate can display the given node
     *
     * @param dataItem the node displayed by the {@link TreeNodeAdapter} and this delegate
     */
    public abstract boolean matches(TreeNode<T> dataItem);

}
