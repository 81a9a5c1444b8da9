/*
 * Shows a list of one of four record types in a spinner, picked by the mode given at construction.
 * Each override branches on mode. getItem casts to the matching type, getItemId uses the row index
 * for modes 0 to 2 and the record's own id otherwise, and getView writes that type's label into a
 * TextView. The typed getters cast without checking mode, so the list's element type, the mode and
 * the getter the caller uses must all agree.
 */
package app.hearing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garridex.api.data.BirimListesi
import com.garridex.api.data.ResponseDurumaBirimleri
import com.garridex.api.data.ResponseYargiBirimleri
import com.garridex.data.YargiTuru

// mode selects which item type the list holds and how it is shown
class BirimSpinnerAdapter(
    context: Context,
    private val layoutResId: Int,
    private val items: List<Any>,
    val mode: Int
) :
    ArrayAdapter<Any>(context, layoutResId, items) {

    override fun getCount(): Int = when (mode) {
        0 -> items.size
        1 -> items.size
        2 -> items.size
        else -> items.size
    }

    /**
     * Any mode other than 0, 1 or 2 expects YargiTuru elements; an element of another type makes
     * this cast throw ClassCastException.
     */
    override fun getItem(position: Int) = when (mode) {
        0 -> items[position] as ResponseDurumaBirimleri.BirimListesi
        1 -> items[position] as BirimListesi
        2 -> items[position] as ResponseYargiBirimleri.YargiBirimleri
        else -> items[position] as YargiTuru
    }

    /**
     * Only YargiTuru items get an id taken from their data; for the other modes the id is just the
     * position, so it changes when the list is reordered.
     */
    override fun getItemId(position: Int) = when (mode) {
        0 -> position.toLong()
        1 -> position.toLong()
        2 -> position.toLong()
        else -> (items[position] as YargiTuru).id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            0 -> {
                // Reuses the recycled view when there is one; the inflated layout's root must
                // itself be a TextView or this cast fails, and the same holds in every branch
                // below.
                val view: TextView = convertView as TextView? ?: run {
                    LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
                }
                view.text = (items[position] as ResponseDurumaBirimleri.BirimListesi).birimAdi
                return view
            }
            1 -> {
                val view: TextView = convertView as TextView? ?: run {
                    LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
                }
                view.text = (items[position] as BirimListesi).birimAdi
                return view
            }
            2 -> {
                val view: TextView = convertView as TextView? ?: run {
                    LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
                }
                // Unlike modes 0 and 1, which show birimAdi, this mode labels the row with the kod
                // field.
                view.text = (items[position] as ResponseYargiBirimleri.YargiBirimleri).kod
                return view
            }
            else -> {
                val view: TextView = convertView as TextView? ?: run {
                    LayoutInflater.from(context).inflate(layoutResId, parent, false) as TextView
                }
                view.text = (items[position] as YargiTuru).name
                return view
            }
        }
    }

    fun getDurumaBirim(position: Int) = items[position] as ResponseDurumaBirimleri.BirimListesi

    fun getBirimListesi(position: Int) = items[position] as BirimListesi

    fun getYargiBirim(position: Int) = items[position] as ResponseYargiBirimleri.YargiBirimleri

    fun getYargiTuru(position: Int) = items[position] as YargiTuru
}
