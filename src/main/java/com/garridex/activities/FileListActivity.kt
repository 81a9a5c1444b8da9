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
import resource.ApiResult
import resource.FetchStatus
import util.makeVisible
import util.observeLiveData

/**
 * Paged list of files for args.requestFileList. Load errors are either passed to the view model or
 * shown in the inline error text.
 */
class FileListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ImageSearchBinding
    private val viewModel by viewModels<FileListViewModel>()
    private val args by navArgs<FileListActivityArgs>()
    private var adapter: FileListAdapter? = null

    override fun initViews() {
        val view = layoutInflater.inflate(2131558432, null, false)
        // id tracks the lookup in progress (recycler, error text, then toolbar), so the exception
        // names the first missing view.
        var id = 2131362399
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362399)
        if (recyclerView != null) {
            id = 2131362534
            val textError = ViewBindings.findChildViewById<TextView>(view, 2131362534)
            if (textError != null) {
                id = 2131362572
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131362572)
                if (toolbar != null) {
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
        (binding.second as MaterialToolbar).d0("Dosyalarım")
        setSupportActionBar(binding.second as MaterialToolbar)
        supportActionBar!!.n(true)
        observeViewModel(viewModel)
        // The adapter must exist before the RecyclerView setup and the load-state listener below.
        // With a null adapter the listener would be skipped silently.
        adapter = FileListAdapter(FileClickHandler(this))
        (binding.first as RecyclerView).apply {
            adapter = this@FileListActivity.adapter
            layoutManager = LinearLayoutManager(
                /* context = */ this@FileListActivity,
                /* orientation = */
                LinearLayoutManager.VERTICAL,
                /* reverseLayout = */
                false
            )
            // Index -1 appends the divider after any decorations already added.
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
        viewModel.loadFiles(args.requestFileList)
        observeLiveData(this, viewModel.fileList) {
            // submitData suspends while the given PagingData is shown, so each emission gets its
            // own coroutine, and a newer one replaces the older.
            lifecycleScope.launch { adapter?.submitData(it) }
        }
        // Yükleme durumuna göre ilerleme gösterilir, hata varsa işlenir
        adapter?.D { loadState ->
            when {
                // Progress follows only c(). A Loading value in a() or b() alone still hides it.
                loadState.c() is LoadState.Loading -> {
                    showLoading()
                }

                else -> {
                    hideLoading()
                    // The first error found wins, checked as b(), then a(), then c(); any others
                    // are dropped.
                    val errorState = when {
                        loadState.b() is LoadState.Error -> loadState.b() as LoadState.Error
                        loadState.a() is LoadState.Error -> loadState.a() as LoadState.Error
                        loadState.c() is LoadState.Error -> loadState.c() as LoadState.Error
                        else -> null
                    }
                    errorState?.let {
                        // Exceptions go to the view model as an ERROR result. Any other Throwable
                        // is shown inline instead.
                        if (it.b() is Exception) {
                            viewModel.handleResource(
                                ApiResult(FetchStatus.ERROR, null, it.b(), null, null)
                            )
                        } else {
                            // The inline message appears only while adapter.e() is below 1. A null
                            // localizedMessage keeps the previous text.
                            if (adapter!!.e() < 1) {
                                (binding.third as TextView).makeVisible()
                                it.b().localizedMessage?.let { message ->
                                    (binding.third as TextView).text = message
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
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

}
