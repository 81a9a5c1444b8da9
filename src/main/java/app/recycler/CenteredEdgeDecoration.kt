package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Pads the first and last items so that, with a known item width, they can sit in the middle of the list.
class CenteredEdgeDecoration(private val itemWidth: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Reset first so that only the end items below get padding.
        outRect.set(0, 0, 0, 0)

        if (parent.getChildAdapterPosition(view) == 0) {
            // Parent 1080 wide and itemWidth 200 gives 440, which centers a 200-wide item. An
            // itemWidth of 0 or less gives no padding.
            outRect.left = if (itemWidth > 0) (parent.measuredWidth / 2) - (itemWidth / 2) else 0
        }

        if (state.itemCount - 1 == parent.getChildAdapterPosition(view)) {
            outRect.right = if (itemWidth > 0) (parent.measuredWidth / 2) - (itemWidth / 2) else 0
        }

    }

}
