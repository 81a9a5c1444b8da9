/*
 * Shows one notification message's title and text, with a details button when the message has a
 * file. The message passed in the navigation arguments is bound at once. If a message id arrives,
 * the shared view model is asked to load that message, and the views are bound again when its
 * message event fires. The id comes from the nav args, or from the intent's "notification" extra.
 * The toolbar's up button closes the screen.
 */
package com.garridex.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.navArgs
import app.util2.observeLiveData
import binding.LinearTextBinding
import com.garridex.api.data.ResponseBildirimMesaj
import com.garridex.base.BaseActivity
import com.garridex.extensions.NotificationMessageId
import com.garridex.viewmodels.NotificationsViewModel
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import listeners.DetailsClickListener

@AndroidEntryPoint
class NotificationDetailActivity : Hilt_NotificationDetailActivity() {

    private val navArgs: NotificationDetailActivityArgs by navArgs()
    private val viewModel by viewModels<NotificationsViewModel>()

    private lateinit var binding: LinearTextBinding

    companion object {
        const val NO_VALUE = 0
    }

    override fun initViews() {
        binding = LinearTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (binding.toolbar as MaterialToolbar).title = "Bildirim Detayı"
        setSupportActionBar(binding.toolbar as MaterialToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Message id from the nav args, falling back to the intent extras
        val notification = navArgs.notification ?: intent.extras?.get("notification") as NotificationMessageId?

        observeViewModel(viewModel)
        // The passed-in message is bound before any load so the screen has content right away; a
        // null argument leaves the views as inflated.
        bindMessage(navArgs.bildirim)

        // Without a message id no load is requested, and only the nav-arg message, if any, is
        // shown.
        notification?.messageId?.run { viewModel.loadMessage(this, "") }

        // Each event is read through contentIfNotHandled, and only a non-null result rebinds the
        // views with the loaded message.
        observeLiveData(viewModel.messageEvent) { event ->
            event.contentIfNotHandled?.run { bindMessage(this) }
        }
    }

    private fun bindMessage(message: ResponseBildirimMesaj?) {
        message?.run {
            binding.subtitle.text = mesaj
            binding.title.text = baslik
            // The details button shows only when dosyaId is neither null nor empty, though its
            // click listener is attached in both cases.
            binding.btnDetails.isVisible = dosyaId.isNullOrEmpty().not()
            binding.btnDetails.setOnClickListener(
                DetailsClickListener(
                    this@NotificationDetailActivity,
                    message
                )
            )
        }
    }


    /**
     * The toolbar's home/up item finishes this activity directly; any other item falls through to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
