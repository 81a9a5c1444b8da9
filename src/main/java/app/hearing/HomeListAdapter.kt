/*
 * Builds home screen tiles from a fixed list of HomeListModel, each with an icon and a label, and
 * routes a tile tap to the screen chosen by the model's navActionType. onBindViewHolder fills the
 * tile and attaches a click listener. navigateFromHome then either starts an activity by class
 * name or navigates with NavDirections generated for HomeFragment.
 */
package app.hearing

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.documents.HomeFragmentDirections
import binding.ImageSearchBinding
import com.garridex.data.HomeListModel
import com.garridex.utilities.DynamicModule
import com.garridex.utilities.HomeFragmentNavActionType
import com.garridex.utilities.SorgulamaType

class HomeListAdapter (
    private val homeListModels : List<HomeListModel>
    ) :
    RecyclerView.Adapter<HomeListAdapter.HomeViewHolder>() {

    inner class HomeViewHolder(val binding: ImageSearchBinding)  : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val binding = ImageSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        with(holder.binding){
            tileIcon.setImageResource(homeListModels[position].iconResource)
            tileText.text = homeListModels[position].text
        }
        // The listener captures the bind-time position, and navigateFromHome uses it to look the
        // model up again in homeListModels.
        holder.itemView.setOnClickListener { view ->
            navigateFromHome(position,view)
        }
    }

    override fun getItemCount(): Int {
        return homeListModels.size
    }

    private fun navigateFromHome(position: Int, view: View) {
        // ToEvrakDogrulama is the only action that bypasses the navigation graph; it builds an
        // explicit Intent naming the package com.garridex and the class name that DynamicModule
        // returns.
        if (homeListModels[position].navActionType == HomeFragmentNavActionType.ToEvrakDogrulama) {
            // Document verification lives in a separate dynamic module, opened by class name
            val intent = Intent()
            intent.setClassName("com.garridex", DynamicModule.EvrakDogrulama.getClassName())
            view.context.startActivity(intent)
        } else {
            // Both durusmalarim actions lead to the same destination and differ only in the title
            // string and the SorgulamaType argument, DurusmaSorgulama or IhaleSorgulama. Any
            // navActionType without a branch throws UnsupportedOperationException, so a new action
            // type needs its own case here.
            val directions : NavDirections = when (homeListModels[position].navActionType) {
                HomeFragmentNavActionType.ToSearchFileFragment -> HomeFragmentDirections.actionHomeFragmentToSearchFileFragment()
                HomeFragmentNavActionType.ToDurusmalarimFragment -> HomeFragmentDirections.actionHomeFragmentToDurusmalarimFragment("Duruşma Sorgula",SorgulamaType.DurusmaSorgulama)
                HomeFragmentNavActionType.ToNotificationSettingsActivity -> HomeFragmentDirections.actionHomeFragmentToNotificationSettingsActivity()
                HomeFragmentNavActionType.ToCalendarFragment ->  HomeFragmentDirections.actionHomeFragmentToCalendarFragment()
                HomeFragmentNavActionType.ToDurusmalarimFragmentForIhale -> HomeFragmentDirections.actionHomeFragmentToDurusmalarimFragment("İhale Günü Sorgula",SorgulamaType.IhaleSorgulama)
                HomeFragmentNavActionType.ToDurusmaTakipFragment -> HomeFragmentDirections.actionHomeFragmentToDurusmaTakipFragment()
                HomeFragmentNavActionType.ToNotificationsFragment -> HomeFragmentDirections.actionHomeFragmentToNotificationsFragment()
                else -> {throw UnsupportedOperationException("Direction Not Found!")}
            }
            // findNavController resolves the controller from the tapped view's hierarchy, so the
            // directions must be valid from the NavHost's current destination.
            view.findNavController().navigate(directions)
        }
    }
}
