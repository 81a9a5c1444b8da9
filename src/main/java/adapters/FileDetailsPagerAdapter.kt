/*
 * Builds the ViewPager2 page for each position from a fixed page count. Every created fragment
 * gets the same three file keys in its arguments bundle.
 */
package adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.documents.DocumentListFragment
import app.documents.TaraflarFragment
import com.garridex.activities.FileDetailsActivity

/**
 * The pages of one file: its documents, then its parties. Both get the file's keys as arguments.
 */
class FileDetailsPagerAdapter(
    activity: FileDetailsActivity,
    private val tabCount: Int,
    private val dosyaNo: String,
    private val dosyaId: String,
    private val dosyaTurKod: Int
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabCount

    override fun createFragment(position: Int): Fragment {
        // Only position 0 gives the documents list. Every other position gives a parties page, for
        // example 1 or 2 when tabCount is 3.
        val fragment = if (position == 0) DocumentListFragment() else TaraflarFragment()
        // The receiving fragments must read these keys back under the same literal names.
        fragment.arguments = bundleOf("dosyaNo" to dosyaNo, "dosyaId" to dosyaId, "dosyaTurKod" to dosyaTurKod)
        return fragment
    }
}
