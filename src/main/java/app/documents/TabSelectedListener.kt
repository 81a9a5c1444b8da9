/*
 * Records the position of each newly selected tab in the shared holder that DateChangeListener
 * reads. Unselect and reselect events are ignored.
 */
package app.documents

import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref

internal class TabSelectedListener internal constructor(private val selectedTab: Ref.IntRef) :
    TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedTab.element = tab?.position!!

    }
}
