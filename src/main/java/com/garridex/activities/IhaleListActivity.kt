/*
 * Shows the auction list passed in through navigation arguments as a vertical RecyclerView with
 * dividers, under a toolbar whose up button closes the screen. initViews inflates the layout and
 * fills binding, and onCreate reads binding right after super.onCreate, so the view must already
 * be set by then.
 */
package com.garridex.activities

import app.hearing.AuctionListAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ToolbarListBinding
import com.garridex.R
import com.garridex.base.BaseActivity

class IhaleListActivity : BaseActivity() {

    private val args by navArgs<IhaleListActivityArgs>()
    private lateinit var binding: ToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.title = "İhaleler"
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar has just installed the toolbar, so the !! here has a bar to act on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // The list goes to the adapter unchecked, so an empty list just gives an empty
        // RecyclerView.
        val ihaleList = args.responseIhaleler.ihaleList
        val adapter = AuctionListAdapter(ihaleList)

        val recyclerView = binding.list
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        // Index -1 appends the divider after any decorations already present.
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ),
            -1
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            // The up arrow finishes this activity, returning to whatever launched it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initViews() {
        val view = layoutInflater.inflate(R.layout.toolbar_list, null, false)
        binding = ToolbarListBinding.bind(view)

        setContentView(binding.root)
    }
}
