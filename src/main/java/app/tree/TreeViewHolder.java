/*
 * Holds a row view and caches findViewById results by id, so repeated binds of a recycled holder
 * skip the tree search.
 */
package app.tree;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that caches the views found by id
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private SparseArray<View> views;

    public TreeViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A lookup that returns null also searches again on the next call, and the unchecked cast
        // fails at the caller if the type is wrong.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
