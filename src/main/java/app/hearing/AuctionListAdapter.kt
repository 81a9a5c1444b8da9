package app.hearing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.CalendarBinding
import com.garridex.api.data.Ihale

/**
 * One Ihale per row. The binding's field names do not match the fields they show; for example,
 * list holds malTipi and calendar the date range.
 */
class AuctionListAdapter(
    private val ihaleList: List<Ihale>
) : RecyclerView.Adapter<AuctionListAdapter.AuctionViewHolder>() {

    inner class AuctionViewHolder(val binding: CalendarBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuctionViewHolder {
        val binding = CalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuctionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AuctionViewHolder, position: Int) {
        val ihale = ihaleList[position]
        with(holder.binding){
            title.text = ihale.dosyaNo; satisYapanBirim.text = ihale.satisYapanBirim; satisYeri.text = ihale.satisYeri
            // The range is shown as both ends joined by " - ".
            (list as TextView).text = ihale.malTipi; (calendar as TextView).text = ihale.tarihAraligi1 + " - " + ihale.tarihAraligi2
        }
    }

    override fun getItemCount(): Int = ihaleList.size
}
