package app.documents

import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref

internal class TabSelectedListener internal constructor(private val selectedTab: Ref.IntRef) :
    TabLayout.c_2 {
    override fun a(tab: TabLayout.Tab?) {

    }

    override fun b(tab: TabLayout.Tab?) {

    }

    /**
     * Only this callback records the tab; the others do nothing. A null tab throws here.
     */
    override fun c(tab: TabLayout.Tab?) {
        selectedTab.element = tab?.f()!!

    }
}
