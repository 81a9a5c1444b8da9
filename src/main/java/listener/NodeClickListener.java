package listener;

import android.view.View;

import app.tree.TreeNode;
import app.tree.TreeNodeDelegate;

/**
 * Row click of a tree node: expands or collapses it through the delegate's adapter.
 */
public class NodeClickListener<T> implements View.OnClickListener {

    private final TreeNodeDelegate<T> delegate;
    private final TreeNode<T> node;

    public NodeClickListener(TreeNodeDelegate<T> delegate, TreeNode<T> node) {
        this.delegate = delegate;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        delegate.adapter.toggleExpand(node);
    }
}
