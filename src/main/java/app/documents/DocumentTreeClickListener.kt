package app.documents

import android.view.View
import com.garridex.data.NodeItem
import tree.TreeNode

class DocumentTreeClickListener(val fragment: DocumentListFragment, val treeNode: TreeNode, val mode: Int) : View.OnClickListener {

    /**
     * Throws if the node's data is not a NodeItem, or if the needed field or getDosyaId() is null.
     */
    override fun onClick(v: View?) {

        // modes 0 and 1 download the node's document, any other mode its attachment list
        when(mode){
            // Modes 0 and 1 make the same call.
            0->{
                fragment.getDocumentModel().downloadFile(
                    (treeNode.data as NodeItem).evrak!!.evrakId,
                    fragment.getDosyaId()!!
                )
            }
            1->{
                fragment.getDocumentModel().downloadFile(
                    (treeNode.data as NodeItem).evrak!!.evrakId,
                    fragment.getDosyaId()!!
                )
            }
            else -> {
                // Other modes read evrakListesi instead, so that field must be set.
                fragment.getDocumentModel().downloadFile(
                    (treeNode.data as NodeItem).evrakListesi!!.evrakId,
                    fragment.getDosyaId()!!
                )
            }
        }

    }

}
