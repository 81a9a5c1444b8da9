package app.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.utils.TreeUtils;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} that shows the root nodes and the children of expanded nodes
 *
 * @param <T> type of the node data
 */
public class TreeNodeAdapter<T> extends RecyclerView.Adapter {

    /**
     * The caller's list is kept as is, and removeAt changes it in place.
     */
    private List<TreeNode<T>> rootNodes;
    /**
     * Rows in display order. Every adapter position indexes into this list, so it must change
     * before each notify call.
     */
    private List<TreeNode<T>> visibleNodes = new ArrayList<>();
    private List<TreeNodeDelegate<T>> delegates = new ArrayList<>();
    private LayoutInflater inflater;

    public TreeNodeAdapter(Context context, List<TreeNode<T>> rootNodes) {
        this.inflater = LayoutInflater.from(context);
        this.rootNodes = rootNodes;
        // Builds the rows before any delegate is added. Delegates must be added before the
        // RecyclerView asks for view types.
        this.refreshVisibleNodes();
    }

    private void refreshVisibleNodes() {
        visibleNodes.clear();
        for (TreeNode<T> node : rootNodes) {
            visibleNodes.add(node);
            if (node.isExpanded()) {
                // Only expanded roots add their descendants, placed right after the root.
                visibleNodes.addAll(TreeUtils.getDescendants(node));
            }
        }
    }

    /**
     * Add a {@link TreeNodeDelegate} to this {@link RecyclerView.Adapter}
     *
     * @param delegate delegate to add
     */
    public void addNodeDelegate(TreeNodeDelegate<T> delegate) {
        // Gives the delegate a back reference so its bind code can reach this adapter.
        delegate.adapter = this;
        this.delegates.add(delegate);
    }

    /**
     * <p>
     * Call {@link RecyclerView.Adapter#notifyItemChanged(int)} on the internal {@link RecyclerView.Adapter}
     * for the given {@link TreeNode}
     * </p>
     *
     * @param node node which refresh
     */
    public void notifyNodeChanged(TreeNode<T> node) {
        int internalIndex = visibleNodes.indexOf(node);
        // indexOf returns -1 for a node that is not shown, and then nothing is notified.
        if (internalIndex >= 0 && internalIndex <= (visibleNodes.size() - 1)) {
            this.notifyItemChanged(visibleNodes.indexOf(node));
        }
    }

    public void removeAt(int i) {
        TreeUtils.removeAt(rootNodes, i);
        this.refreshVisibleNodes();
        // Rebuilds every row and refreshes the whole list, so no per-item animation runs.
        this.notifyDataSetChanged();
    }

    /**
     * <p>
     * Toggles the given node via {@link TreeNode#setExpanded(boolean)}.
     * Then inserts or removes the children nodes for the given node via the
     * {@link RecyclerView.Adapter#notifyItemRangeInserted(int, int)}
     * and {@link RecyclerView.Adapter#notifyItemRangeRemoved(int, int)} methods
     * </p>
     *
     * @param node node to toggle
     */
    public void toggleExpand(TreeNode<T> node) {
        // The state is flipped before the index lookup, so an early return still leaves the node
        // toggled.
        if (node.isExpanded()) {
            /* toggle the expanded state */
            node.setExpanded(!node.isExpanded());

            /**
             * <p>
             * Get the index of the position from the visible nodes and get the children of
             * the node we're collapsing
             * </p>
             *
             * <p>
             * Then remove the children and call {@link RecyclerView.Adapter#notifyItemRangeRemoved(int, int)}
             * with the index of the position in the visible nodes plus one.  This will remove it from the view
             * </p>
             */
            int position = visibleNodes.indexOf(node);
            List<TreeNode<T>> children = TreeUtils.getDescendants(node);

            // A hidden node, or one without descendants, keeps its new state but no rows change.
            if (position < 0 || position > visibleNodes.size() - 1) {
                /* invalid position */
                return;

            } else if (children.size() == 0) {
                /* node has no children */
                return;

            } else {
                /* remove the children */
                visibleNodes.removeAll(children);
                // The removed range starts one below the node. A node at 3 with 2 descendants
                // removes rows 4 and 5.
                this.notifyItemRangeRemoved(position + 1, children.size());
                // Rebinds the node's own row so its view reflects the new state.
                this.notifyNodeChanged(node);
            }

        } else {
            /* toggle the expanded state */
            node.setExpanded(!node.isExpanded());

            /**
             * <p>
             * Get the index of the position from the visible nodes and get the children of
             * the node we're expanding
             * </p>
             *
             * <p>
             * Then add the children and call {@link RecyclerView.Adapter#notifyItemRangeInserted(int, int)}
             * with the index of the position in the visible nodes plus one.  This will cause it to be added
             * to the view immediately after the position
             * </p>
             */
            int position = visibleNodes.indexOf(node);
            List<TreeNode<T>> children = TreeUtils.getDescendants(node);

            if (position < 0 || position > visibleNodes.size() - 1) {
                /* invalid position */
                return;

            } else if (children.size() == 0) {
                /* node has no children */
                return;

            } else {
                /* add the children */
                visibleNodes.addAll(position + 1, children);
                // Descendants are inserted directly below the node. A node at 3 with 2 descendants
                // adds rows 4 and 5.
                this.notifyItemRangeInserted(position + 1, children.size());
                this.notifyNodeChanged(node);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
    	/* get the node at the visible position */
        TreeNode<T> node = visibleNodes.get(position);

        /* attempt to find the delegate that matches the node at the position */
        for (int i = 0; i < delegates.size(); i++) {
            TreeNodeDelegate<T> delegate = delegates.get(i);
            if (delegate.matches(node)) {
                // The first matching delegate wins, and its list index is the view type that
                // onCreateViewHolder resolves.
                return i;
            }
        }

        /* if we reached here then we found no matching delegates and can't display the node */
        throw new IllegalArgumentException("No TreeNodeDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreeNodeDelegate<T> delegate = delegates.get(viewType);
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = inflater.inflate(delegate.getLayoutId(), parent, false);
        return new TreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        TreeViewHolder holder = (TreeViewHolder) viewHolder;
        // The view type is recomputed from the position, so the delegate must still match the node
        // bound here.
        int viewType = this.getItemViewType(position);
        TreeNodeDelegate<T> delegate = delegates.get(viewType);
        TreeNode<T> node = visibleNodes.get(position);

        delegate.bind(holder, node);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }
}
