/*
 * Drives a three-step cascading selection. Picking a court type asks the view model for judicial
 * units, and picking a unit asks for court units. Each LiveData reply rebuilds the next dropdown's
 * adapter and click listener. The picks live in three nullable fields, which the submit handler
 * checks and packs into a RequestFileList for the file list screen. The click handlers are static
 * companion functions that take the fragment explicitly and reach into its private binding, view
 * model and selection fields.
 */
package com.garridex.fragments

import app.hearing.BirimSpinnerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import binding.FormBinding
import com.garridex.R
import com.garridex.api.data.BirimListesi
import com.garridex.api.data.RequestFileList
import com.garridex.api.data.ResponseMahkeme
import com.garridex.api.data.ResponseYargiBirimleri
import com.garridex.base.BaseFragment
import com.garridex.data.YargiTuru
import com.garridex.viewmodels.SearchFileViewModel
import com.google.android.material.textfield.TextInputLayout
import app.util2.observeLiveData

/**
 * Search form. A court type and a judicial unit are required. The court unit, year, input text
 * and checkbox are optional. Submitting opens the file list with page 1 of 20 results.
 */
class SearchFileFragment : BaseFragment() {
    /**
     * Set in onCreateView. Every handler and observer casts its child views to
     * AutoCompleteTextView or TextInputLayout.
     */
    private lateinit var binding: FormBinding
    private val viewModel by viewModels<SearchFileViewModel>()
    /**
     * Null until a court type is picked. Submit refuses to navigate while this or
     * selectedYargiBirimi is null.
     */
    private var selectedYargiTuru: YargiTuru? = null
    private var selectedYargiBirimi: ResponseYargiBirimleri.YargiBirimleri? = null
    /**
     * Optional. Both null and the "Tümü" entry send an empty unit id.
     */
    private var selectedBirimListesi: BirimListesi? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_search_file, container,false)
        binding = FormBinding.bind(view)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)

        // The chosen entry's id goes into the request as text. For example, picking the fourth
        // entry sends "6".
        val yargiListesi = listOf(YargiTuru(0,getString(R.string.ceza)),YargiTuru(1,getString(R.string.hukuk))
        , YargiTuru(2,getString(R.string.icra)),YargiTuru(6,getString(R.string.idari_argı)),YargiTuru(11,getString(R.string.satis_memurlugu))
        , YargiTuru(25,getString(R.string.arabuluculuk)))
        val adapter = BirimSpinnerAdapter(requireContext(), R.layout.item_spinner, yargiListesi, 3)
        (binding.input2 as AutoCompleteTextView).setAdapter(adapter)
        (binding.input2 as AutoCompleteTextView).setOnItemClickListener { parent, itemView, position, rowId ->
            onYargiTuruSelected(this, adapter, parent, itemView, position, rowId)
        }
        // The reply arrives through the getYears observer below, which fills and preselects the
        // year field.
        viewModel.loadYears()

        binding.openFilesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchCheckedChanged(this, buttonView, isChecked)
        }

        binding.button.setOnClickListener {
            // Both checks run before returning, so both field errors can show at once. They are
            // cleared only in onYargiTuruSelected.
            var error = false
            if (selectedYargiTuru == null) {
                (binding.sixth as TextInputLayout).error="Lütfen Yargi Türü Seçiniz."
                error = true
            }
            if (selectedYargiBirimi == null) {
                (binding.fifth as TextInputLayout).error="Lütfen Yargi Birimi Seçiniz."
                error = true
            }
            if (!error) {
                // Null when no court unit was picked; it becomes "" in the request.
                val birimId = selectedBirimListesi?.birimId
                var year = ""
                // An empty year field sends "". The years observer normally prefills it, so it is
                // usually a year.
                if (!(binding.second as AutoCompleteTextView).text.toString().equals("")) {
                    year = (binding.second as AutoCompleteTextView).text.toString()
                }
                // The third argument negates the switch, so a checked switch sends false. With
                // type id 2, no court unit and the switch on, this sends "2", false and "" for the
                // unit, on page 1 with size 20.
                val requestList = RequestFileList(selectedYargiBirimi!!.tablo,selectedYargiTuru!!.id.toString(),!binding.openFilesSwitch.isChecked,binding.input.text.toString(),year,birimId?:"",1,20)
                val action =
                    ActionSearchFileToFileList(
                        requestList, null
                    )
                findNavController().navigate(action)
            }
        }

        // Each new judicial unit list clears the judicial unit and court unit, on screen and in
        // the choices searched with, so no stale choice from an earlier court type stays.
        observeLiveData(viewModel.getYargiBirimleri()){
            selectedYargiBirimi = null; selectedBirimListesi = null
            val yargiBirimleriAdapter = BirimSpinnerAdapter(requireContext(), R.layout.item_spinner,it.yargiBirimleri, 2)
            (binding.fourth as AutoCompleteTextView).setText("")
            (binding.third as AutoCompleteTextView).setText("")
            (binding.fourth as AutoCompleteTextView).setAdapter(yargiBirimleriAdapter)
            (binding.fourth as AutoCompleteTextView).setOnItemClickListener { parent, itemView, position, rowId ->
                onYargiBirimiSelected(this, yargiBirimleriAdapter, parent, itemView, position, rowId)
            }
        }

        observeLiveData(viewModel.getMahkemeler()) {
            showMahkemeList(it)
        }

        observeLiveData(viewModel.getYears()) {
            val yearAdapter = ArrayAdapter(requireContext(), R.layout.item_spinner, it)
            (binding.second as AutoCompleteTextView).setAdapter(yearAdapter)
            (binding.second as AutoCompleteTextView).setText(it.first().toString(),false)
        }
    }

    /**
     * Clears the court unit field and choice before showing the new list, so a unit from the
     * previous judicial unit cannot be submitted.
     */
    private fun showMahkemeList(mahkemeBirimleri: ResponseMahkeme) {
        (binding.third as AutoCompleteTextView).setText("")
        selectedBirimListesi = null
        // Puts "Tümü" with an empty id at the top so the user can search all court units. The
        // response itself is left as it came, so a redelivered response gets one "Tümü" too.
        val birimListesi = listOf(BirimListesi("Tümü",""))+mahkemeBirimleri.birimListesi
        // Position 0 is "Tümü", so picking it stores an entry whose id is empty.
        val adapterMahkemeBirimleri =
            BirimSpinnerAdapter(requireContext(), R.layout.item_spinner, birimListesi, 1)
        (binding.third as AutoCompleteTextView).setAdapter(adapterMahkemeBirimleri)
        (binding.third as AutoCompleteTextView).setOnItemClickListener { parent, itemView, position, rowId ->
            onBirimListesiSelected(this, adapterMahkemeBirimleri, parent, itemView, position, rowId)
        }
    }

    companion object {
        @JvmStatic
        fun onYargiBirimiSelected(
            fragment: SearchFileFragment,
            yargiBirimleriAdapter: BirimSpinnerAdapter,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            rowId: Long
        ) {
            // Judicial units reach this dropdown only after a court type pick, which is what the
            // !! on selectedYargiTuru relies on. The reply goes to showMahkemeList.
            fragment.selectedYargiBirimi = yargiBirimleriAdapter.getYargiBirim(position)
            fragment.viewModel.loadMahkemeler(fragment.selectedYargiTuru!!.id,fragment.selectedYargiBirimi!!.tablo)
        }

        @JvmStatic
        fun onBirimListesiSelected(
            fragment: SearchFileFragment,
            adapterMahkemeBirimleri: BirimSpinnerAdapter,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            rowId: Long
        ) {
            // Read only at submit, where its birimId becomes the request's unit id.
            fragment.selectedBirimListesi = adapterMahkemeBirimleri.getBirimListesi(position)
        }

        @JvmStatic
        fun onYargiTuruSelected(
            fragment: SearchFileFragment,
            courtTypeAdapter: BirimSpinnerAdapter,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            rowId: Long
        ) {
            (fragment.binding.sixth as TextInputLayout).isErrorEnabled = false
            (fragment.binding.fifth as TextInputLayout).isErrorEnabled = false
            // Errors are turned off before storing the pick, so a previous failed submit's
            // messages disappear once a type is chosen.
            fragment.selectedYargiTuru = courtTypeAdapter.getYargiTuru(position)
            // The load is keyed on the row id the adapter reports for the clicked item. Its reply
            // resets both lower choices in the getYargiBirimleri observer.
            fragment.viewModel.loadYargiBirimleri(rowId)
        }

        /**
         * Only recolors. Submit reads the switch's checked state directly, so nothing is stored
         * here.
         */
        @JvmStatic
        fun onSwitchCheckedChanged(fragment: SearchFileFragment,buttonView: CompoundButton?, isChecked: Boolean) {
            // Recolor the switch according to its state
            if (isChecked) {
                fragment.binding.openFilesSwitch.setBackColorRes(R.color.green)
            } else {
                fragment.binding.openFilesSwitch.setBackColorRes(R.color.gray)
            }
        }
    }
}
