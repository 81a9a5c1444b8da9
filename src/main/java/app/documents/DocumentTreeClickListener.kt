package app.documents

import android.view.View
import com.garridex.data.NodeItem
import app.tree.TreeNode

class DocumentTreeClickListener(val fragment: DocumentListFragment, val treeNode: TreeNode<NodeItem>, val mode: Int) : View.OnClickListener {

    /**
     * Throws if the needed field or dosyaId is null.
     */
    override fun onClick(v: View?) {

        // modes 0 and 1 download the node's document, any other mode its attachment list
        when(mode){
            // Modes 0 and 1 make the same call.
            0->{
                fragment.viewModel.downloadFile(
                    treeNode.data.evrak!!.evrakId,
                    fragment.dosyaId!!
                )
            }
            1->{
                fragment.viewModel.downloadFile(
                    treeNode.data.evrak!!.evrakId,
                    fragment.dosyaId!!
                )
            }
            else -> {
                // Other modes read evrakListesi instead, so that field must be set.
                fragment.viewModel.downloadFile(
                    treeNode.data.evrakListesi!!.evrakId,
                    fragment.dosyaId!!
                )
            }
        }

    }

}
