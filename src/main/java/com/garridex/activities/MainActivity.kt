/*
 * Hosts the app's main navigation: the toolbar is bound to the NavController of the fragment in
 * R.id.first, so its title and up arrow follow the nav graph. When launched with a "notification"
 * extra it opens NotificationDetailActivity for it right away. A destination listener is attached
 * only between onResume and onPause.
 */
package com.garridex.activities

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import binding.PanelBinding
import com.garridex.R
import com.garridex.base.BaseActivity
import com.garridex.extensions.NotificationMessageId

class MainActivity : BaseActivity() {

    private lateinit var binding: PanelBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setSupportActionBar(binding.toolbar)
        // The cast throws if the fragment at R.id.first is missing or is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.first) as NavHostFragment)
            .navController
        // Built from the graph, so its start destination counts as top level and shows no up
        // arrow; with no drawer and a fallback that returns false, navigating up from there does
        // nothing more.
        val appBarConfiguration = AppBarConfiguration.Builder(
            navController.graph
        ).also {
            it.setOpenableLayout(null)
            it.setFallbackOnNavigateUpListener {
                false
            }
        }.build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        intent.getParcelableExtra<NotificationMessageId?>("notification")?.also {
            startActivity(Intent(this, NotificationDetailActivity::class.java).apply {
                putExtra("notification", it)
            })
        }
    }

    private val destinationListener = NavigationLogger

    override fun onPause() {
        // Paired with the add in onResume, so the listener is registered once and only while the
        // screen is in the foreground.
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun initViews() {
        val view = layoutInflater.inflate(R.layout.panel, null, false)
        binding = PanelBinding.bind(view)

        setContentView(binding.root)
    }

    companion object {
        internal const val INITIAL_STATE = 0x00
    }
}
