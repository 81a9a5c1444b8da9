/*
 * Shows files as a paged vertical list with dividers. onCreate asks FileListViewModel to load the
 * list named by the navigation arguments and submits each page stream it publishes to a
 * FileListAdapter. A load-state listener on that adapter shows progress while a refresh runs. Once
 * the refresh stops, the listener routes the first error found: Exception errors go to the view
 * model as an error ApiResult, and anything else is shown inline in the error text while the list
 * is empty.
 */
package com.garridex.activities

import app.hearing.FileListAdapter
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ImageSearchBinding
import com.garridex.base.BaseActivity
import com.garridex.viewmodels.FileListViewModel
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import app.model.ApiResult
import app.model.FetchStatus
import app.util2.makeVisible
import app.util2.observeLiveData

class FileListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ImageSearchBinding
    private val viewModel by viewModels<FileListViewModel>()
    private val args by navArgs<FileListActivityArgs>()
    /**
     * Null until onCreate creates it, which happens before the observer and load-state listener
     * below use it.
     */
    internal var adapter: FileListAdapter? = null

    override fun initViews() {
        val view = layoutInflater.inflate(2131558432, null, false)
        var id = 2131362399
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = 2131362534
            val textError = ViewBindings.findChildViewById<TextView>(view, id)
            if (textError != null) {
                id = 2131362572
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
                if (toolbar != null) {
                    // Read back by position in onCreate: first is the error TextView, second the
                    // RecyclerView, third the toolbar.
                    binding = ImageSearchBinding(view as ConstraintLayout, recyclerView, textError, toolbar)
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
        (binding.third as MaterialToolbar).title = "Dosyalarım"
        setSupportActionBar(binding.third as MaterialToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        observeViewModel(viewModel)
        adapter = FileListAdapter(FileClickHandler(this))
        (binding.second as RecyclerView).apply {
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@FileListActivity.adapter
            layoutManager = LinearLayoutManager(
                /* context = */ this@FileListActivity,
                /* orientation = */
                LinearLayoutManager.VERTICAL,
                /* reverseLayout = */
                false
            )
            // Index -1 appends the divider after any existing decorations.
            addItemDecoration(
                /* decor = */
                DividerItemDecoration(
                    this@FileListActivity,
                    LinearLayoutManager.VERTICAL
                ),
                /* index = */
                -1
            )
        }
        // The list is requested before it is observed; paged data reaches the adapter only through
        // the observer below.
        viewModel.loadFiles(args.requestFileList)
        observeLiveData(this, viewModel.getFileList()) {
            // submitData suspends while that PagingData is in use, so each emission runs in its
            // own coroutine tied to the activity's lifecycle.
            lifecycleScope.launch { adapter?.submitData(it) }
        }
        // Yükleme durumuna göre ilerleme gösterilir, hata varsa işlenir
        adapter?.addLoadStateListener { loadState ->
            when {
                // Progress follows only refresh. A Loading append or prepend alone still hides it.
                loadState.refresh is LoadState.Loading -> {
                    showLoading()
                }

                else -> {
                    // Called for every update whose refresh is not Loading, including repeated
                    // idle ones.
                    dismissLoading()
                    // The first error found wins, checked as prepend, then append, then refresh; any others
                    // are dropped.
                    val errorState = when {
                        // Example: with append and refresh both in Error, the append error is used
                        // and the refresh error is ignored.
                        loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
                        loadState.append is LoadState.Error -> loadState.append as LoadState.Error
                        loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
                        else -> null
                    }
                    errorState?.let {
                        // An IOException, for example, becomes an ApiResult with FetchStatus.ERROR
                        // and the throwable, with nulls for the other arguments. A Throwable that
                        // is not an Exception is handled inline instead.
                        if (it.error is Exception) {
                            viewModel.handleResource(
                                ApiResult(FetchStatus.ERROR, null, it.error, null, null)
                            )
                        } else {
                            // The inline message appears only while the adapter has no items. A null
                            // localizedMessage keeps the previous text.
                            if (adapter!!.itemCount < 1) {
                                (binding.first as TextView).makeVisible()
                                it.error.localizedMessage?.let { message ->
                                    (binding.first as TextView).text = message
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up closes the list without passing a result back.
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

}
