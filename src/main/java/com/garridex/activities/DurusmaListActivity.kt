/*
 * Shows a list of Durusma records in a RecyclerView. It starts from the list passed in the
 * navigation args and re-renders whenever the view model's durusmalarim reports a result.
 * renderDurusmas builds the adapter and its divider. reloadDurusmas clears the list and asks the
 * view model to load again using the birimId and date fields copied from the args. A fixed-rate
 * timer, the refresh menu item and the liveDurusma signal all lead to reloadDurusmas, and
 * onDestroy stops the timer. The adapter's callbacks open file details, send an excuse through the
 * view model, or show a confirmation dialog.
 */
package com.garridex.activities

import app.hearing.HearingAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garridex.R
import com.garridex.api.data.Durusma
import com.garridex.base.BaseActivity
import com.garridex.utilities.SorgulamaType
import com.garridex.viewmodels.DurusmaListViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import binding.ToolbarListBinding
import app.util2.applyTooltip
import app.util2.getTodayString
import app.util2.handle
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DurusmaListActivity : BaseActivity() {

    private lateinit var binding: ToolbarListBinding

    /**
     * Stays null until the first renderDurusmas call. reloadDurusmas reads it with !!, so a render
     * must come before any reload.
     */
    private var itemDecoration: DividerItemDecoration? = null

    /**
     * These four fields are copied from the navigation args in onCreate and decide which load
     * reloadDurusmas runs.
     */
    private var birimId: String? = null
    private var startDate: String? = null
    private var selectedDate: String? = null
    private var endDate: String? = null

    /**
     * Stays null when sorgulamaType matches neither of the two query types that start the timer.
     */
    private var refreshTimer: Timer? = null

    private val args: DurusmaListActivityArgs by navArgs()


    internal val viewModel: DurusmaListViewModel by viewModels()

    private fun startRefreshTimer() {
        if (args.sorgulamaType == SorgulamaType.DurusmaTakipSorgulama || args.sorgulamaType == SorgulamaType.DurusmaSorgulama) {
            // Reload the hearings once a minute
            refreshTimer = fixedRateTimer("timer", false, 0L, 60000L) {
                // The timer body runs on its own thread. lifecycleScope launches on the main
                // dispatcher, so reloadDurusmas touches the views on the main thread.
                lifecycleScope.launch { reloadDurusmas() }
            }
        }
    }

    private fun renderDurusmas(list: List<Durusma>) {
        // A new decoration is made on every render. The one before it goes first, and the field
        // holds the one last added, because reloadDurusmas removes exactly that one.
        itemDecoration?.let { binding.list.removeItemDecoration(it) }
        itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        // The second argument is true only when a birimId came with the args.
        val adapter = HearingAdapter(
            list,
            birimId != null,
            { durusma ->
                val intent = Intent(this, FileDetailsActivity::class.java)
                // These three extras copy the tapped Durusma's identifiers into the intent for
                // FileDetailsActivity.
                intent.putExtra("dosyaNo", durusma.dosyaNo)
                intent.putExtra("dosyaId", durusma.dosyaId)
                intent.putExtra("dosyaTurKod", durusma.dosyaTurKod)
                this.startActivity(intent)
            },
            { durusma, mazeret ->
                viewModel.sendExcuseRequest(durusma, mazeret)
            },
            { durusma, edurusmaTalep ->
                val dialog = MaterialDialog(this)
                // With noAutoDismiss, tapping a button does not close the dialog; it closes only
                // when a button callback dismisses it.
                dialog.noAutoDismiss()
                dialog.title(R.string.kvkk_head)

                val description = " <p class=\"font-14 text-justify\">\n" +
                        " &emsp;Avukatlık Kanunu Madde 49, Hukuk Muhakemeleri Kanunu Madde 79 ve Ceza Muhakemeleri Kanunu Madde 183 uyarınca duruşma sırasında her türlü sesli veya görüntülü kayıt veya nakil olanağı sağlayan aletlerin kullanılmayacağını, e-Duruşma koşulları ile fiziki duruşma koşullarının aynı olduğunu, E-duruşma kullanımı için minimum 8 Mbit internet hattı gerektiğini," +
                        "  görüşme kalitesinin internet hattı kalitesine göre kullanıcı sorumluluğunda olduğunu, Türkiye Barolar Birliği UYAP entegrasyonu ile gelen fotoğrafınız ve diğer bilgileriniz ile mahkeme tarafından kimlik tespitinin yapılabileceği hususlarını,\n" +
                        " <br><br>\n" +
                        " <a href=\"http://avukat.uyap.gov.tr/main/destek/avukatlik_kanunu.pdf\">Kanun detayları için tıklayınız.</a>" +
                        "<br><br><span class=\"bold\">Tarih: </span> <span>" + getTodayString() + "</span></p>"
                // The html() setting renders the markup above, including its link, and today's
                // date from getTodayString appears at the end.
                dialog.message(text = description, applySettings = { html() })
                dialog.checkBoxPrompt(R.string.text_confirmation_critical, onToggle = NoOpBooleanCallback)
                dialog.positiveButton(
                    text = "Tamam",
                    click = DurusmaConfirmCallback(this, durusma, edurusmaTalep)
                )
                dialog.negativeButton(text = "Vazgeç", click = DismissDialogCallback)
                dialog.show()
            }

        )
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // An index of -1 appends the divider after any decorations already on the list.
        binding.list.addItemDecoration(itemDecoration!!, -1)
    }

    override fun initViews() {
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // binding is assigned only in initViews, so initViews must have run by this point or this
        // read throws.
        val toolbar = binding.toolbar
        toolbar.title = if (args.sorgulamaType == SorgulamaType.DurusmaTakipSorgulama) {
            "Duruşma Takip"
        } else "Duruşmalarım"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        observeViewModel(viewModel)

        // Get parameter values from bundle

        birimId = args.birimId
        selectedDate = args.selectedDate
        startDate = args.startDate
        endDate = args.endDate

        // The list from the args is rendered before the timer starts, because the timer's
        // immediate first tick reloads and needs itemDecoration to be set.
        renderDurusmas(args.durusmalarim.toList())

        handle(viewModel.liveDurusma()) { reloadDurusmas() }

        // Start auto refresh timer

        startRefreshTimer()

        handle(viewModel.durusmalarim) { response ->
            if (args.durusmalarim.size == 1) {
                val filtered = mutableListOf<Durusma>()
                for (durusma in response.listDurusma) {
                    if (durusma.kayitId == args.durusmalarim.first().kayitId) {
                        filtered.add(durusma)
                    }
                }
                renderDurusmas(filtered)
            } else {
                renderDurusmas(response.listDurusma)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.durusma_attachments, menu)
        // The tooltip is meant to show once. The flag is cleared only after the view is found, so
        // a miss leaves it set for the next menu creation.
        if (sharedPreferences.getBoolean("menu_durusma", true)) {
            lifecycleScope.launch {
                // Waits 500 ms before looking up the menu item's view; if the view is still
                // absent, nothing happens.
                delay(500)
                val view: View? = findViewById(R.id.refreshDurusmas)
                if (view != null) {
                    applyTooltip("Duruşma Yenileme", "Duruşmalarınızı anlık yenileyebilirsiniz", view)
                    app.util.PreferenceUtils.put(sharedPreferences, "menu_durusma", false)
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.refreshDurusmas -> {
                // Restart the timer from the beginning
                refreshTimer?.cancel()
                refreshTimer = null
                // For other query types this starts nothing, but the reload below still runs.
                startRefreshTimer()

                // Reload durusmas now
                reloadDurusmas()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun reloadDurusmas() {
        showLoading()
        // Removing the adapter empties the list until the next result is rendered.
        binding.list.adapter = null
        binding.list.removeItemDecoration(itemDecoration!!)
        // Each search runs only when its birimId or startDate is set, and both can run. A set
        // birimId requires selectedDate, and a set startDate requires endDate, to be non-null.
        if (birimId != null) {
            viewModel.loadDurusmalar(selectedDate!!, birimId!!)
        }
        if (startDate != null) {
            viewModel.searchDurusmalar(startDate!!, endDate!!, false)
        }
    }

    // The timer thread outlives the screen unless it is stopped here.
    override fun onDestroy() {
        refreshTimer?.cancel()
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Always returns true, so the menu is shown whatever super returned.
        return true
    }
}
