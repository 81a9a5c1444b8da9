/*
 * Binds a list of hearings to RecyclerView rows showing the file number with the reformatted time
 * and the unit name. Row taps and calendar-button taps are forwarded to one listener registered
 * through setListener. When a calendar event list is supplied, each row compares its hearing with
 * those events to choose the calendar button's icon.
 */
package app.hearing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.parseTimestampMillis
import app.util2.reformatTimestamp
import binding.ItemDurusmaBinding
import com.garridex.R
import com.garridex.api.data.Durusma
import com.garridex.data.GoogleCalendar

class DurusmaAdapter(
    private val durusmaList: List<Durusma>,
    private val calendars: List<GoogleCalendar>?
) :
    RecyclerView.Adapter<DurusmaAdapter.DurusmaViewHolder>() {

    interface DurusmaActionListener {
        fun onDurusmaClick(durusma: Durusma)
        fun onCalendarClick(durusma: Durusma)
    }

    /**
     * Stays null until setListener is called; taps before that are dropped, because the notify
     * helpers reach it with a safe call.
     */
    private var listener: DurusmaActionListener? = null

    fun setListener(listener: DurusmaActionListener) {
        this.listener = listener
    }

    inner class DurusmaViewHolder(val binding: ItemDurusmaBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurusmaViewHolder {
        val binding = ItemDurusmaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DurusmaViewHolder(binding)
    }

    override fun getItemCount() = durusmaList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DurusmaViewHolder, position: Int) {
        val durusma = durusmaList[position]
        holder.binding.apply {
            dosyaNoText.text = "${durusma.dosyaNo} ${durusma.tarihSaat.reformatTimestamp()}"
            birimText.text = durusma.yerelBirimAd
            // The lambda captures this row's hearing at bind time, so a recycled holder gets a
            // fresh listener for its new item on each bind.
            root.setOnClickListener { notifyDurusmaClick(adapter = this@DurusmaAdapter,durusma = durusma,it) }
            // An event matches only when its title, dtstart and description all equal the
            // hearing's values; for example a parsed time of 1234 must meet a dtstart of "1234".
            // With a null list no row sets the icon, so it stays as the layout defines it.
            if (calendars != null) {
                // A calendar event already created for this hearing switches the button to the edit icon
                val similarEvents = calendars.filter {
                    (it.title == durusma.islemTuruAciklama) && (it.dtstart == ((durusma.tarihSaat.parseTimestampMillis())).toString()) && (it.description == "${durusma.dosyaNo} ${durusma.dosyaTurKodAciklama}")
                }
                calendarButton.setImageResource(if (similarEvents.isNotEmpty()) {
                    R.drawable.ic_edit
                } else {
                    R.drawable.ic_event_list
                })
            }
            // Set on every bind whether or not a calendar list was given, so the button stays
            // tappable even when its icon is not chosen here.
            calendarButton.setOnClickListener { notifyCalendarClick(adapter = this@DurusmaAdapter,durusma = durusma,it) }
        }
    }

    companion object {
        fun notifyDurusmaClick(adapter: DurusmaAdapter, durusma: Durusma, view: View) {
            adapter.listener?.onDurusmaClick(durusma)
        }
        fun notifyCalendarClick(adapter: DurusmaAdapter, durusma: Durusma, view: View) {
            adapter.listener?.onCalendarClick(durusma)
        }
    }
}
