/*
 * A screen for finding hearings by date and unit. On start it shows today's date and asks
 * DurusmaListViewModel for that day's unit list. Each unit list that arrives replaces the
 * dropdown's adapter. Picking a date reloads the units, and picking a unit records its birimId.
 * Search needs both a date and a unit. When the view model publishes hearings, the screen
 * navigates to the list destination with the results, the date and the unit.
 */
package com.garridex.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import binding.CoordinatorBinding
import app.documents.DateClickListener
import app.hearing.BirimSpinnerAdapter
import app.util2.formatCalendar
import app.util2.getTodayString
import app.util2.observeLiveData
import com.garridex.R
import com.garridex.base.BaseFragment
import com.garridex.utilities.SorgulamaType
import com.garridex.viewmodels.DurusmaListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

class DurusmaTakipFragment : BaseFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it lives as long as the fragment
     * instance and not the activity.
     */
    private val viewModel: DurusmaListViewModel by viewModels()
    /**
     * Set to today in onViewCreated and replaced on each date pick, so it is non-null whenever the
     * hearings observer runs.
     */
    private var selectedDate: String? = null
    /**
     * Null until the user picks an item, and reset to null whenever a new unit list arrives.
     */
    private var selectedUnitId: String? = null

    /**
     * Null before the first unit list arrives; onUnitItemSelected's safe calls then leave
     * selectedUnitId null.
     */
    private var adapter: BirimSpinnerAdapter? = null

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so picking 5 March gives monthOfYear 2
     * and sets it unchanged. The formatted date updates the field and selectedDate, then reloads
     * units with false, where the first load passes true.
     */
    private val onDateSet: (calendar: Calendar, picker: DatePicker, year: Int,
         monthOfYear: Int, dayOfMonth: Int) -> Unit = {
        calendar, _, year, monthOfYear, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val date = calendar.formatCalendar()
        selectedDate = date
        binding.textInputDate.setText(date)
        viewModel.loadBirimler(date, false)
    }

    /**
     * If either value is null or empty, the click does nothing and shows no message.
     */
    private val onSearchClick: (View) -> Unit = {
        if(!selectedDate.isNullOrEmpty() && !selectedUnitId.isNullOrEmpty()) {
            viewModel.loadDurusmalar(selectedDate!!, selectedUnitId!!)
        }
    }

    /**
     * The position indexes the current adapter's list, so it matches the list the user saw when
     * tapping.
     */
    private val onUnitItemSelected:
                (parent: AdapterView<*>?, view: View?, position: Int, id: Long) -> Unit =
        {_, _, position, _ ->
            selectedUnitId = adapter?.getDurumaBirim( position)?.birimId
        }

    /**
     * Assigned only on the successful path of onCreateView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CoordinatorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.coordinator_durusma_birim_liste, container, false)

        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.branch_type
        val foundBirimler = ViewBindings.findChildViewById<AutoCompleteTextView>(rootView, R.id.branch_type)
        if (foundBirimler != null) {
            missingId = R.id.searched_date
            val textInputDate = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.searched_date)
            if (textInputDate != null) {
                missingId = R.id.search
                val searchButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.search)
                if (searchButton != null) {
                    missingId = R.id.min
                    val textInputLayoutMin = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.min)
                    if (textInputLayoutMin != null) {
                        missingId = R.id.max
                        val textInputLayoutMax = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.max)
                        if (textInputLayoutMax != null) {
                            // The cast needs the layout's root to be a ConstraintLayout; any other
                            // root throws ClassCastException.
                            binding = CoordinatorBinding(
                                rootView as ConstraintLayout,
                                foundBirimler,
                                textInputDate,
                                searchButton,
                                textInputLayoutMin,
                                textInputLayoutMax
                            )

                            setHasOptionsMenu(true)

                            return binding.root
                        }
                    }
                }
            }
        }
        // By now missingId holds the lookup that failed. For example, if only the search button is
        // absent, it is R.id.search.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)

        // Each new unit list replaces the adapter and clears the unit, on screen and in
        // selectedUnitId, so no ID from the previous date's list is searched with.
        observeLiveData(viewModel.liveBirimler()) { birimList ->
            selectedUnitId = null
            binding.foundBirimler.setText("")
            val context = requireContext()
            adapter = BirimSpinnerAdapter(
                context,
                R.layout.spinner_birim_item,
                birimList.birimListesi,
                0
            )
            binding.foundBirimler.setAdapter(adapter)
        }

        // Today is seeded into the field, selectedDate and the first unit load, so the user can
        // search after only picking a unit.
        binding.textInputDate.setText(getTodayString())
        selectedDate = getTodayString()
        viewModel.loadBirimler(getTodayString(), true)

        // The unit passed on is the one that was searched, because onSearchClick only runs with a
        // non-empty selectedUnitId.
        observeLiveData(viewModel.durusmalarim) { durusmalarim ->
            findNavController().navigate(
                ActionDurusmaTakipToDurusmaList(
                    durusmalarim.listDurusma.toTypedArray(), selectedDate!!,
                    selectedUnitId, null, null, SorgulamaType.DurusmaTakipSorgulama, null
                )
            )
        }


        //DatePicker
        val myCalendar = Calendar.getInstance()
        // The same Calendar instance goes to both listeners, so the date written by onDateSet is
        // the one DateClickListener holds.
        val datePicker = DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
            onDateSet(myCalendar, picker, year, monthOfYear, dayOfMonth)
        }

        // The listener gets the fragment, the set-date callback and the shared Calendar.
        binding.textInputDate.setOnClickListener(
            DateClickListener(
                this,
                datePicker,
                myCalendar
            )
        )

        // Only choosing a dropdown item sets selectedUnitId; typing text that matches an item does
        // not.
        binding.foundBirimler.setOnItemClickListener { parent, view, position, id ->
            onUnitItemSelected(parent, view, position, id)
        }

        binding.searchButton.setOnClickListener { onSearchClick(it) }
    }
}
