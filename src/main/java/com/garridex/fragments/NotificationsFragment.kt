/*
 * Shows a paged notification list and reacts to events from NotificationsViewModel. onCreateView
 * inflates the layout, and onViewCreated wires the adapter, swipe handling, a first-visit showcase
 * dialog and the LiveData observers. Each paging emission is handed to the adapter inside a
 * coroutine kept in submitJob, which is cancelled when newer data arrives and in onDestroyView.
 * The adapter's load-state listener drives the loading indicator and error display.
 * selectedPosition is read when a messageEvent arrives, to mark that row as read before navigating
 * to the detail screen.
 */
package com.garridex.fragments

import app.hearing.NotificationAdapter
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.PanelBinding
import com.garridex.R
import com.garridex.utilities.Constants
import com.garridex.viewmodels.NotificationsViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.ApiResult
import app.model.FetchStatus
import app.documents.ViewClickListener
import app.documents.HiltNotificationsFragmentBase
import app.util2.makeVisible
import app.util2.observeLiveData

@AndroidEntryPoint
class NotificationsFragment : HiltNotificationsFragmentBase() {

	/**
	 * Set in onCreateView, so every use in onViewCreated relies on that having run first.
	 */
	private lateinit var binding: PanelBinding
	internal val viewModel: NotificationsViewModel by viewModels()
	/**
	 * submitData suspends for as long as that PagingData is live, so the previous job runs until
	 * it is cancelled.
	 */
	private var submitJob: Job? = null

	/**
	 * Stays null until onViewCreated, which is why the later uses go through safe calls.
	 */
	internal var adapter: NotificationAdapter? = null

	@Inject
	lateinit var sharedPreferences: SharedPreferences

	/**
	 * RecyclerView.NO_POSITION means no item is selected.
	 */
	var selectedPosition = RecyclerView.NO_POSITION

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = PanelBinding.bind(inflater.inflate(R.layout.fragment_notifications, container, false))

		return binding.root
	}

	// The list's collector goes with its view; onViewCreated starts a new one.
	override fun onDestroyView() {
		submitJob?.cancel()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		observeViewModel(viewModel)

		val notificationAdapter = NotificationAdapter(NotificationItemLambda(this))
		adapter = notificationAdapter

		(binding.second as RecyclerView).run {

			this.adapter = notificationAdapter
			layoutManager = LinearLayoutManager(requireContext())

		}

		// Swipe handling for the notification list
		val itemTouchHelper = ItemTouchHelper(NotificationSwipeCallback(this, requireContext()))
		itemTouchHelper.attachToRecyclerView(binding.second as RecyclerView)

		// Show the notification settings showcase only on the first visit
		if (sharedPreferences.getBoolean("notification_showcase", true)) Dialog(requireContext()).run dialog@{

			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setContentView(R.layout.showcase_notification_settings)
			findViewById<MaterialButton>(R.id.ok_button)!!.run {

				setOnClickListener(ViewClickListener(this@dialog))

			}
			show()
			sharedPreferences.edit().putBoolean("notification_showcase", false).apply()

		}

		if (Constants.getRootNotificationSettings()) {

			viewModel.startObserving(true)

		}

		viewModel.bildirimlerim()

		observeLiveData(viewModel.notifications) { data ->

			// The collector of the data before it is no longer needed.
			submitJob?.cancel()
			// This scope is not tied to the view's lifecycle, so onDestroyView has to cancel the
			// job. Main is used because submitData works on the adapter.
			submitJob = CoroutineScope(Dispatchers.Main).launch {

				adapter?.submitData(data)

			}

		}

		observeLiveData(viewModel.toggleEvent) { singleEvent ->
			singleEvent.contentIfNotHandled?.let { if (!it) MaterialDialog(requireContext()).run {

				title(R.string.notification_dialog_title)
				message(R.string.notification_dialog_message)
				// On: the app's notification settings; off: the check is not repeated.
				positiveButton(R.string.notification_dialog_positive, click = NotificationSettingsLambda(this@NotificationsFragment))
				negativeButton(R.string.notification_dialog_negative, click = DisableRootNotificationsLambda)
				show()

			}
			}
		}

		adapter?.addLoadStateListener { loadState ->

			if (loadState.refresh is LoadState.Loading) {

				showLoading()

			} else {

				dismissLoading()

				// Append is checked before prepend, and prepend before refresh. If both refresh
				// and append have failed, the append error is the one reported.
				val errorState = when {
					loadState.append is LoadState.Error -> loadState.append as LoadState.Error
					loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
					loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
					else -> null
				}
				errorState?.let { loadError ->

					if (loadError.error is Exception) {

						viewModel.handleResource(ApiResult<Any>(FetchStatus.ERROR, null, loadError.error, null, null))

					} else {

						// The inline error appears only on an empty list, so rows already loaded
						// stay visible.
						if (adapter!!.itemCount < 1) {

							binding.textError.makeVisible()
							loadError.error.localizedMessage?.let { errorMessage -> binding.textError.text = errorMessage }

						}
					}
				}
			}
		}

		observeLiveData(viewModel.messageEvent) { singleEvent ->

			singleEvent.contentIfNotHandled?.let {

				// Mark the opened notification as read
				if (selectedPosition != RecyclerView.NO_POSITION) {
					adapter?.let { notificationAdapter ->
						val position = selectedPosition
						// The row is changed in the current snapshot and redrawn alone, without
						// reloading the pages.
						notificationAdapter.snapshot()[position]!!.okundumu = true
						notificationAdapter.notifyItemChanged(position)
					}
				}

				findNavController().navigate(ActionNotificationsFragmentToNotificationDetailActivity().also { action ->

					action.setBildirim(it)

				})
			}

		}
	}

}
