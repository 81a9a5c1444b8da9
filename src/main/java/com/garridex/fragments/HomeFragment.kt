/*
 * Builds the home screen: a vertical list of seven navigation entries, an announcement image
 * carousel and a toolbar item whose icon becomes a circle-cropped picture decoded from Base64.
 * onViewCreated starts both view-model loads and attaches their observers. onCreateOptionsMenu
 * stores the menu that the image observer draws into, and asks for the picture again if one is
 * already cached. Shared preferences hold two one-time flags, one for the notification dialog and
 * one for the profile tap target. The binding lives only from onCreateView to onDestroyView, so
 * callbacks reach views through safe calls.
 */
package com.garridex.fragments

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents.HiltHomeFragmentBase
import app.documents.HomeFragmentDirections
import app.hearing.HomeListAdapter
import app.util2.makeGone
import app.util2.observeLiveData
import app.util2.showTapTarget
import binding.PanelBinding
import com.garridex.R
import com.garridex.data.HomeListModel
import com.garridex.extensions.prodBaseUrl
import com.garridex.utilities.HomeFragmentNavActionType
import com.garridex.viewmodels.HomeViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

@AndroidEntryPoint
class HomeFragment : HiltHomeFragmentBase() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every later use goes through binding? so a
     * callback that runs without a view does nothing.
     */
    private var binding: PanelBinding? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Scoped to the fragment, not its view, so the loaded image and announcements survive view
     * recreation and the cached image can be emitted again.
     */
    internal val viewModel: HomeViewModel by viewModels()

    /**
     * Null until onCreateOptionsMenu runs; while null, the image observer skips the icon update
     * entirely.
     */
    private var menu: Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding inflate
        binding = PanelBinding.inflate(inflater, container, false)

        // Without this, onCreateOptionsMenu is never called, so the profile item, its icon and the
        // tap target would not appear.
        setHasOptionsMenu(true)

        // Non-null here because binding was assigned two lines above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)

        // Diyalog Gösterimi
        if (!sharedPreferences.getBoolean("shared_key_notification", false)) {
            // The flag defaults to false, so the dialog appears on each view creation until
            // something stores true under "shared_key_notification".
            MaterialDialog(requireContext()).show {
                title(R.string.notification_dialog_title)
                message(R.string.notification_dialog_message)
                positiveButton(R.string.notification_dialog_positive, click = HomeNotificationActionLambda(this@HomeFragment))
                negativeButton(R.string.notification_dialog_negative, click = HomeNotificationFlagLambda(this@HomeFragment))
            }
        }

        // Veri Yükleme
        viewModel.loadAvukatImage()
        // Both loads start before the observers below are attached; LiveData hands a new observer
        // its latest value, so an early result is still delivered.
        viewModel.loadMobilDuyuru()

        // Liste Oluşturma
        val homeListModels = arrayOfNulls<HomeListModel>(7)

        // Array index sets the on-screen order; slots 1 and 4 open the same screen type but with
        // different action types.
        homeListModels[0] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToSearchFileFragment,
            iconResource = R.drawable.ic_search,
            text = getString(R.string.HomeFragment_dosyalarim)
        )

        homeListModels[1] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToDurusmalarimFragment,
            iconResource = R.drawable.ic_calendar,
            text = getString(R.string.HomeFragment_durusmalarim)
        )

        homeListModels[2] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToDurusmaTakipFragment,
            iconResource = R.drawable.ic_streetview,
            text = getString(R.string.HomeFragment_durusma_takip)
        )

        homeListModels[3] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToCalendarFragment,
            iconResource = R.drawable.ic_timelapse,
            text = getString(R.string.HomeFragment_ajandam)
        )

        homeListModels[4] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToDurusmalarimFragmentForIhale,
            iconResource = R.drawable.ic_keyboard,
            text = getString(R.string.HomeFragment_ihale_gunu_sorgulama)
        )

        homeListModels[5] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToNotificationsFragment,
            iconResource = R.drawable.ic_notifications_24px,
            text = getString(R.string.HomeFragment_bildirimlerim)
        )

        homeListModels[6] = HomeListModel(
            navActionType = HomeFragmentNavActionType.ToNotificationSettingsActivity,
            iconResource = R.drawable.ic_settings,
            text = getString(R.string.HomeFragment_bildirim_ayarlari)
        )

        // All seven slots are filled above, so nothing is dropped; this only turns the
        // Array<HomeListModel?> into a List<HomeListModel>, and an unassigned slot would silently
        // vanish from the list.
        val model = homeListModels.filterNotNull()

        binding?.apply {
            val adapter = HomeListAdapter(model)
            recyclerViewHomeList.adapter = adapter
            // Vertical with reverseLayout false, so entry 0 is on top.
            recyclerViewHomeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // LiveData gözlemcileri
        observeLiveData(viewModel.getAvukatImage()) { imageBase64 ->
            menu?.let { menuInstance ->
                val pictureBytes = Base64.decode(imageBase64, Base64.DEFAULT)
                // Base64.decode throws IllegalArgumentException on malformed input. An emission
                // before onCreateOptionsMenu has stored the menu is applied again from there.
                Glide.with(requireActivity())
                    .asDrawable()
                    .load(pictureBytes)
                    .circleCrop()
                    .into(object : CustomTarget<Drawable>() {
                        // Runs once Glide has decoded and circle-cropped the bytes.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // İkonu ayarla
                            // Another screen's menu may be up by then, without this item.
                            val item = menuInstance.findItem(R.id.action_settings)
                            item?.icon = resource
                        }
                        // No placeholder is set on this request, so when Glide clears the load the
                        // icon is reset to that null placeholder.
                        override fun onLoadCleared(placeholder: Drawable?) {
                             menuInstance.findItem(R.id.action_settings)?.icon = placeholder
                        }
                    })
            }
        }

        // A null response or an empty duyurular list hides the carousel; otherwise each path is
        // joined to prodBaseUrl(), e.g. paths "a.jpg" and "b.jpg" become two CarouselItems with
        // full URLs.
        observeLiveData(viewModel.getMobilDuyuru()) { response ->
            binding?.imageSlider?.let { carousel ->
                if (!response?.duyurular.isNullOrEmpty()) {
                    // URL listesinden yeni bir liste oluştur
                    val finalImagesList = response!!.duyurular.map { duyuruItem ->
                        // Sunucu adresi ile yolu birleştirip CarouselItem oluştur
                        CarouselItem(prodBaseUrl() + duyuruItem)
                    }

                    carousel.apply {
                        // With 2 items autoPlay is true; with exactly 1 it is false, so a single
                        // image does not keep sliding onto itself.
                        val listeBoyutu = finalImagesList.size

                        // Tek görsel varsa otomatik oynatma kapalı
                        this.autoPlay = listeBoyutu != 1
                        // LifecycleRegistry ignores an observer that is already registered, so
                        // repeated emissions do not stack it. The view's lifecycle ends with this
                        // carousel, so a recreated view leaves no old one registered.
                        this@HomeFragment.viewLifecycleOwner.lifecycle.addObserver(this)

                        // Güncellenmiş listeyi yükle
                        this.setData(finalImagesList)
                    }
                } else {
                    carousel.makeGone()
                }
            }
        }
    }

    /**
     * Can run before or after the image emission, which is why the cached value is pushed again
     * after the menu is stored.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        this@HomeFragment.menu = menu
        // A cached image (one that came before the menu) is emitted again to reach the icon.
        viewModel.getAvukatImage().value?.let { viewModel.loadAvukatImage() }

        // "menu_profile" defaults to true, so the tap target is offered until it has actually been
        // shown once.
        if (sharedPreferences.getBoolean("menu_profile", true)) {
            lifecycleScope.launch {
                // Gives the toolbar time to lay out the item's view; before that findViewById
                // returns null.
                delay(500L)
                requireActivity().findViewById<View>(R.id.action_settings)?.let { view ->
                    requireActivity().showTapTarget(
                        "Bilgilerim ekranı",
                        "Profil bilgilerinize bu menü üzerinden ulaşabilir ve güvenli çıkış yapabilirsiniz",
                        view,
                        8
                    )
                    // Cleared only after the view was found and the target shown, so if the item
                    // is not laid out within 500 ms the hint is tried on the next menu creation.
                    sharedPreferences.edit { putBoolean("menu_profile", false) }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            // Only the settings item navigates, to the profile screen through the generated
            // directions.
            val navAction = HomeFragmentDirections.actionHomeFragmentToProfileFragment()
            findNavController().navigate(navAction)
        }
        // False is returned even after navigating, so the selection is still passed on to any
        // other menu handlers.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so dropping the binding releases
        // the destroyed view hierarchy.
        binding = null
    }
}
