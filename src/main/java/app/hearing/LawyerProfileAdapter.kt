package app.hearing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.CoordinatorBinding
import com.garridex.R
import com.garridex.data.AvukatProfileModel

/**
 * One row per AvukatProfileModel, with its title and body.
 */
class LawyerProfileAdapter (
    private val profileModels : List<AvukatProfileModel>
    ) : RecyclerView.Adapter<LawyerProfileAdapter.LawyerViewHolder>() {

    inner class LawyerViewHolder(val binding: CoordinatorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LawyerViewHolder {
        val binding = CoordinatorBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_lawyer_profile, parent, false))
        return LawyerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LawyerViewHolder, position: Int) {
        with(holder.binding){
            title.text = profileModels[position].title
            // A null body empties the body view, so a recycled row keeps no earlier text.
            profileModels[position].body.let {
                body.text = it
            }
        }
    }

    override fun getItemCount(): Int {
        return profileModels.size
    }

}
