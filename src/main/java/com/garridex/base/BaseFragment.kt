package com.garridex.base

import android.content.Context
import android.os.Bundle

/**
 * Base fragment to be extended by other fragments.
 */
abstract class BaseFragment : Hilt_BaseFragment() {

    /**
     * Set only when attached to a BaseActivity; otherwise every loading call does nothing.
     */
    private var activity: BaseActivity? = null

    /**
     * Show loading popup in base activity.
     */
    fun showLoading() {
        activity?.showLoading()
    }

    /**
     * Dismiss loading popup in base activity.
     */
    fun dismissLoading() {
        activity?.dismissLoading()
    }

    /**
     * Observe on [vm] for error message and loading.
     */
    fun observeViewModel(vm: BaseViewModel?) {
        // vm must be non-null while a BaseActivity host is attached, or this throws.
        activity?.observeViewModel(vm!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            this.activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any loading dialog the host still shows.
        dismissLoading()
    }

    override fun onDetach() {
        dismissLoading()
        activity = null
        super.onDetach()
    }
}
