/*
 * Binds a possibly null list of possibly null parties to RecyclerView rows. Each row's four text
 * views are filled through ItemTarafBinding.
 */
package app.hearing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemTarafBinding
import com.garridex.api.data.Taraf

/**
 * One row per party of a file: name, role, person/institution and lawyer. A null list shows no rows.
 */
class TarafAdapter(
    private val tarafList: List<Taraf?>?
) : RecyclerView.Adapter<TarafAdapter.TarafViewHolder>() {

    inner class TarafViewHolder(val binding: ItemTarafBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarafViewHolder =
        TarafViewHolder(ItemTarafBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TarafViewHolder, position: Int) {
        /**
         * A null party gives null for every field, so a recycled row's four texts are cleared
         * rather than kept.
         */
        val taraf = tarafList?.get(position)
        with(holder.binding) {
            adi.text = taraf?.adi
            rol.text = taraf?.rol
            kisiKurum.text = taraf?.kisiKurum
            vekil.text = taraf?.vekil
        }
    }

    /**
     * With a null list the count is 0, so no position is bound.
     */
    override fun getItemCount(): Int = tarafList?.size ?: 0
}
