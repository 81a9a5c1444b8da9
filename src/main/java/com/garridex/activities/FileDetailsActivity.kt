/*
 * Shows the details of one file as swipeable tabbed pages under a toolbar. initViews binds the tab
 * layout, toolbar and pager. onCreate then titles the toolbar from the navigation arguments and
 * gives the pager a FileDetailsPagerAdapter built from those arguments and the tab count. Last, it
 * links tabs to pages with TabLayoutMediator.
 */
package com.garridex.activities

import adapters.FileDetailsPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import binding.ImageSearchBinding
import com.garridex.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.FileDetailsTabStrategy

class FileDetailsActivity : BaseActivity() {

    companion object {
        const val NO_DOSYA_TUR_KOD = 0
    }

    private lateinit var binding: ImageSearchBinding
    /**
     * Read lazily from the intent extras; the first access throws if the activity was started
     * without them.
     */
    private val args by navArgs<FileDetailsActivityArgs>()

    override fun initViews() {
        val view = layoutInflater.inflate(2131558431, null, false)
        // As in the other activities, id tracks the current lookup so the exception names the
        // first missing view.
        var id = 2131362506
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            id = 2131362572
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
            if (toolbar != null) {
                id = 2131362630
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                if (viewPager != null) {
                    // onCreate reads these back by position: second as the TabLayout, third as the
                    // toolbar, first as the pager. A cast that does not match throws
                    // ClassCastException.
                    binding = ImageSearchBinding(view as ConstraintLayout, tabLayout, toolbar, viewPager)
                    setContentView(binding.root)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (binding.third as MaterialToolbar).title = (
            if (args.dosyaNo.isEmpty()) "Dosya Detayı"
            else "${args.dosyaNo} Dosya Bilgileri"
        )
        // The title is set before the toolbar becomes the action bar: an empty dosyaNo gives
        // "Dosya Detayı", while "123" gives "123 Dosya Bilgileri".
        setSupportActionBar(binding.third as MaterialToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val dosyaNo = if (args.dosyaNo.isNotEmpty()) args.dosyaNo else ""
        // tabCount is read here from the tabs the layout declares, before attach below rebuilds
        // the tab set from the adapter.
        val tabPagerAdapter = FileDetailsPagerAdapter(
            this,
            (binding.second as TabLayout).tabCount,
            dosyaNo,
            args.dosyaId,
            args.dosyaTurKod
        )
        (binding.first as ViewPager2).adapter = tabPagerAdapter
        // Built only after the pager has its adapter; FileDetailsTabStrategy supplies each tab's
        // setup.
        TabLayoutMediator(
            binding.second as TabLayout,
            binding.first as ViewPager2,
            FileDetailsTabStrategy(this)
        ).attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
