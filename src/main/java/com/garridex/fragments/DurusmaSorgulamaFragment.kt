/*
 * Lets the user choose a date range and runs either a durusma search or an ihale search, depending
 * on the sorgulamaType navigation argument. The range is a preset (today, one week, two weeks, one
 * month) or a custom start and end picked with DatePickerDialog. A custom range is checked against
 * a per-type day limit. The primary button stores the range in startDate/endDate and then calls
 * the view model. LiveData observers registered in onViewCreated receive the response and navigate
 * to the matching list screen, reading the stored fields at that moment.
 */
package com.garridex.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.afollestad.materialdialogs.MaterialDialog
import app.documents.DurusmaSorgulamaFragmentArgs
import app.util2.formatCalendar
import app.util2.getDatePlus14Days
import app.util2.getDatePlus30Days
import app.util2.getDatePlus7Days
import app.util2.getTodayString
import app.util2.makeGone
import app.util2.makeVisible
import app.util2.observeLiveData
import app.util2.splitDateParts
import binding.SettingsBinding
import com.garridex.R
import com.garridex.base.BaseFragment
import com.garridex.utilities.SorgulamaType
import com.garridex.viewmodels.DurusmaListViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class DurusmaSorgulamaFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so its LiveData outlives view recreation only
     * as long as the fragment itself.
     */
    private val viewModel: DurusmaListViewModel by viewModels()
    private val args by navArgs<DurusmaSorgulamaFragmentArgs>()
    private lateinit var binding: SettingsBinding

    /**
     * Both fields stay null until the primary button is pressed. Its handler writes them before
     * calling the view model, so the durusmalarim observer always reads the range that produced
     * the response.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    // --- LIFECYCLE METODLARI ---

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)

        // Sonuçları İzleme
        observeLiveData(viewModel.durusmalarim) { responseDurusmalarim ->
            findNavController().navigate(
                ActionDurusmaSorgulamaToDurusmaList(
                    responseDurusmalarim.listDurusma.toTypedArray(),
                    null,
                    null,
                    this.startDate,
                    this.endDate,
                    SorgulamaType.DurusmaSorgulama,
                    null
                )
            )
        }
        // Ihale results navigate with the response alone; startDate and endDate are not passed to
        // that screen.
        observeLiveData(viewModel.liveIhaleler()) { responseIhaleler ->
            findNavController().navigate(
                ActionDurusmaSorgulamaToIhaleList(
                    responseIhaleler,
                    null
                )
            )
        }

        // ViewBinding (binding) kullanarak etiketlere atama yapıyoruz
        binding.apply {
            // Bugünün tarihini varsayılan olarak gösterelim
            textToday.text = getTodayString()
            textOneWeek.text = "${getTodayString()} - ${getDatePlus7Days()} " // Hafta Sonu

            // 2 Hafta Sonu tarihi (14 gün sonra) ve Ay Sonu tarihi
            if (args.sorgulamaType == SorgulamaType.DurusmaSorgulama) {
                // The two-week and one-month labels are filled only for DurusmaSorgulama, because
                // for IhaleSorgulama those radio buttons are hidden further down.
                textTwoWeeks.text = "${getTodayString()} - ${getDatePlus14Days()}" // Varsayılan 14 gün
                textOneMonth.text = "${getTodayString()} - ${getDatePlus30Days()}" // Ay Sonu
            }

            // The custom start/end panel is visible only while radioButtonDate is the checked
            // option.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.radioButtonDate) {
                    linearDate.makeVisible()
                } else {
                    linearDate.makeGone()
                }
            }
        }

        // --- Date Picker Panellerini Bağla ---
        val cal = Calendar.getInstance()
        // Shared flag that tells the single dateSetListener which set of fields to fill. Each
        // panel's click handler sets it right before opening the dialog.
        var isStartDate = false

        // cal is shared by both pickers and is updated on every selection. The next dialog, start
        // or end, therefore opens on the last date picked.
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // The three parts go into fields 1, 2 and 3. buildStartDateText/buildEndDateText
                // join them with dots and parse them as dd.MM.yyyy, so this expects day, month and
                // year in that order.
                val selectedDateParts = cal.formatCalendar().splitDateParts()

                if (isStartDate) {
                    // Başlangıç Tarihi
                    binding.textStartDate1.text = selectedDateParts.first
                    binding.textStartDate2.text = selectedDateParts.second
                    binding.textStartDate3.text = selectedDateParts.third
                } else {
                    // Bitiş Tarihi
                    binding.textEndDate1.text = selectedDateParts.first
                    binding.textEndDate2.text = selectedDateParts.second
                    binding.textEndDate3.text = selectedDateParts.third
                }
            }

        // Opening the start picker marks the next selection as a start date.
        binding.linearStartDate.setOnClickListener {
            isStartDate = true
            DatePickerDialog(
                requireContext(), dateSetListener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Opening the end picker marks the next selection as an end date.
        binding.linearEndDate.setOnClickListener {
            isStartDate = false
            DatePickerDialog(
                requireContext(), dateSetListener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // IhaleSorgulama tipine göre gizleme
        if (args.sorgulamaType == SorgulamaType.IhaleSorgulama) {
            // The ihale flow offers only today, one week or a custom range of at most 7 days.
            binding.radioButtonOneMonth.makeGone()
            binding.radioButtonTwoWeeks.makeGone()
            binding.dividerTwoWeeks.makeGone()
            binding.dividerOneMonth.makeGone()
        }
        // Each press resets the range: start defaults to today and end to an empty string. If no
        // radio option is checked, no branch below matches and the empty end date is what gets
        // sent.
        binding.primaryButton.setOnClickListener {
            startDate = getTodayString()
            endDate = ""

            // Tarih Aralığı Seçimi
            when (binding.radioGroup.checkedRadioButtonId) {
                // Custom range: all six fields must be filled, the day span checked, and only then
                // are startDate/endDate replaced.
                R.id.radioButtonDate -> {
                    // Özel Tarih Aralığı
                    if (binding.textStartDate1.text.isEmpty() || binding.textStartDate2.text.isEmpty() || binding.textStartDate3.text.isEmpty()) {
                        MaterialDialog(requireContext()).title(R.string.information).message(null, "Lütfen başlangıç tarihi alanlarını doldurunuz.").positiveButton(null, "Tamam").show()
                        return@setOnClickListener
                    }
                    if (binding.textEndDate1.text.isEmpty() || binding.textEndDate2.text.isEmpty() || binding.textEndDate3.text.isEmpty()) {
                        MaterialDialog(requireContext()).title(R.string.information).message(null, "Lütfen bitiş tarihi alanlarını doldurunuz.").positiveButton(null, "Tamam").show()
                        return@setOnClickListener
                    }

                    // MAX 30 GÜN (DurusmaSorgulama için) / 7 GÜN (IhaleSorgulama için) KONTROLÜ
                    val sdf = SimpleDateFormat("dd.MM.yyyy")
                    // Both values come from the same picker format, so the not-null assertion
                    // relies on the fields having been filled only by dateSetListener.
                    val startDateTime = sdf.parse(buildStartDateText())!!
                    val endDateTime = sdf.parse(buildEndDateText())!!

                    // Milisaniye farkını gün cinsine çevir
                    val diffInDays = (endDateTime.time - startDateTime.time) / (1000 * 60 * 60 * 24)

                    // Both parsed dates are local midnights, so the millisecond difference divided
                    // by one day gives whole days. For example, a start and end 31 days apart
                    // gives 31 and is rejected, while exactly 30 is allowed.
                    if (diffInDays > 30 && args.sorgulamaType == SorgulamaType.DurusmaSorgulama) {
                        MaterialDialog(requireContext()).title(R.string.warning)
                            .message(null, "Seçilen tarihler arası maksimum 30 gün olmalıdır.")
                            .positiveButton(null, "Tamam").show()
                        return@setOnClickListener
                    }
                    // Same day count, with a stricter 7-day limit for the ihale search; a span of
                    // 8 days shows this warning.
                    if (diffInDays > 7 && args.sorgulamaType == SorgulamaType.IhaleSorgulama) {
                        MaterialDialog(requireContext()).title(R.string.warning)
                            .message(null, "Seçilen tarihler arası maksimum 7 gün olmalıdır.")
                            .positiveButton(null, "Tamam").show()
                        return@setOnClickListener
                    }

                    // Reached only after both limit checks pass, so an invalid range never
                    // overwrites the stored dates.
                    startDate = buildStartDateText()
                    endDate = buildEndDateText()
                }
                // Preset options keep today as the start and only move the end date forward.
                R.id.radioButtonOneMonth -> {
                    endDate = getDatePlus30Days()
                } // 1 Ay
                R.id.radioButtonOneWeek -> {
                    endDate = getDatePlus7Days()
                } // 1 Hafta
                // A single-day range: start and end are both today.
                R.id.radioButtonToday -> {
                    endDate = getTodayString()
                } // Bugün
                R.id.radioButtonTwoWeeks -> {
                    endDate = getDatePlus14Days()
                } // 2 Hafta
            }

            // API Çağrısı
            if (args.sorgulamaType == SorgulamaType.DurusmaSorgulama) {
                // The not-null assertions hold because the handler assigned both fields above. The
                // result arrives later through the durusmalarim observer.
                viewModel.searchDurusmalar(startDate!!, endDate!!, true)
            } else {
                viewModel.getIhaleler(startDate!!, endDate!!)
            }
        }
    }

    // Üç tarih alanından "gg.aa.yyyy" biçiminde metin oluşturur
    private fun buildStartDateText() = "${binding.textStartDate1.text}.${binding.textStartDate2.text}.${binding.textStartDate3.text}"
    /**
     * Built the same way as buildStartDateText from the three end-date fields, giving dd.MM.yyyy.
     */
    private fun buildEndDateText() = "${binding.textEndDate1.text}.${binding.textEndDate2.text}.${binding.textEndDate3.text}"
}
