/*
 * Lets the user turn notifications on or off with one switch and manage individual settings in a
 * list grouped by court type. Settings from the view model are grouped by yargiTuru, labelled from
 * a fixed table of court types, and shown through NotificationSettingAdapter with every group
 * expanded. Turning the switch on requests an FCM token, and turning it off closes the
 * notification setting. The view model reports back through toggleResult, closeResult, ackStatus
 * and failed, whose observers update the switch, the header and the adapter.
 */
package com.garridex.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.selection.NotificationSettingAdapter
import app.settings.selection.SingleSelection
import app.util2.makeGone
import app.util2.makeVisible
import app.util2.observeLiveData
import binding.ItemDurusmaBinding
import com.garridex.R
import com.garridex.api.data.BildirimAyar
import com.garridex.base.BaseActivity
import com.garridex.data.YargiTuru
import com.garridex.viewmodels.NotificationsViewModel

class NotificationSettingsActivity : BaseActivity() {
    internal val viewModel by viewModels<NotificationsViewModel>()
    /**
     * Stays null until the first settings arrive, so the close and ack observers do nothing before
     * then because of the safe calls. Each new settings payload replaces it.
     */
    private var adapter: NotificationSettingAdapter? = null
    private lateinit var binding: ItemDurusmaBinding

    override fun initViews() {
        binding = ItemDurusmaBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.title = "Bildirim Ayarları"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        observeViewModel(viewModel)
        viewModel.startObserving(false)

        observeLiveData(viewModel.settings) {
            bindSettings(it.bildirimAyarlari)
        }
        observeLiveData(viewModel.toggleResult) {
            // The switch is set to the reported state, and a true result also triggers a reload of
            // the settings list.
            binding.switchButton.setCheckedNoEvent(it)
            if (it) viewModel.bildirimAyarlar()
        }
        observeLiveData(viewModel.closeResult) {
            // Closing clears every selection and hides the header; only bindSettings shows the
            // header again.
            adapter?.clearSelections()
            makeGone(binding.stickyHeader)
        }
        observeLiveData(viewModel.ackStatus) {
            adapter?.setToggled(it.first, it.second)
        }

        // On failure, revert the switch to its previous state
        observeLiveData(viewModel.failed) {
            // Only a true value acts; false is ignored.
            it.takeIf { it }?.run {
                with(binding.switchButton) {
                    // The switch already shows the user's new state, so its negation is taken as
                    // the state before the toggle. For example, a failed switch-on (isChecked
                    // true) is set back to false.
                    val prevState = !this.isChecked
                    binding.switchButton.setCheckedNoEvent(prevState)
                }
            }
        }
        binding.switchButton.setOnCheckedChangeListener(SwitchCheckListener(this))
    }

    /**
     * The switch's new state picks the request, and the result comes back through the LiveData
     * observed in onCreate.
     */
    fun onSwitchToggled(isChecked: Boolean) {
            with(viewModel) {
                if (isChecked) requestFcmToken() else closeNotificationSetting()
            }
    }

    private fun bindSettings(ayarlar: List<BildirimAyar>) {
        makeVisible(binding.stickyHeader)
        // Maps yargiTuru ids to display labels. The first entry, id -1, also serves as the
        // fallback label for ids not listed here.
        val courts = arrayOf(
            YargiTuru(-1, getString(R.string.diger_bildirim)),
            YargiTuru(0, getString(R.string.ceza)),
            YargiTuru(1, getString(R.string.hukuk)),
            YargiTuru(2, getString(R.string.icra)),
            YargiTuru(6, getString(R.string.idari_argı)),
            YargiTuru(11, getString(R.string.satis_memurlugu)),
            YargiTuru(25, getString(R.string.arabuluculuk)),
        ).toList()

        val settings = mutableListOf<SingleSelection<BildirimAyar>>()

        // groupBy keeps keys in the order they first appear, so groups are listed in the order
        // their court types first occur in ayarlar, not in the table's order. An empty list yields
        // no groups and an empty adapter.
        val settingGroups = ayarlar.groupBy {
            it.yargiTuru
        }
        settingGroups.forEach { item ->
            // A court type missing from the list above goes under the catch-all label.
            val court = courts.firstOrNull { it.id == item.key } ?: courts.first()
            settings.add(SingleSelection(court.name, item.value))
        }

        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(
                this@NotificationSettingsActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // A new adapter is built on every settings update, so earlier selections and toggles
            // are dropped.
            this@NotificationSettingsActivity.adapter = NotificationSettingAdapter(
                settings.toList(),
                NotificationSwitchListener(
                    this@NotificationSettingsActivity
                )
            )
            // Every group is expanded before the adapter is attached, so the list opens with all
            // settings shown.
            this@NotificationSettingsActivity.adapter!!.expandAllGroup()
            this.adapter = this@NotificationSettingsActivity.adapter
        }
    }

    /**
     * As on the detail screen, home finishes the activity and other items go to the default
     * handling.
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
