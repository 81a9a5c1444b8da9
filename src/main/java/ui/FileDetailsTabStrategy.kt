package ui

import com.garridex.activities.FileDetailsActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of FileDetailsActivity in the order of FileDetailsPagerAdapter's pages.
 */
class FileDetailsTabStrategy(private val activity: FileDetailsActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) "Evraklar" else "Taraflar"
    }
}
