/*
 * Shows a month calendar of hearings (Durusma) loaded through DurusmaListViewModel, marks the days
 * that have hearings, and lists the selected day's hearings next to that day's events read from
 * the device calendar provider. On each month change the fragment clears its cached state, asks
 * the view model for the first to the last day of the new month, and the LiveData observer
 * regroups the result by day and redraws the marks. Adding hearings to the device calendar first
 * asks for calendar permissions through PermissionX, and onCalendarPermissionResult then writes
 * one event per hearing and reloads the selected day. monthCases, dayCases, eventsByDate and
 * googleEvents are shared between these paths and only hold data for the month and day currently
 * loaded.
 */
package com.garridex.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.CalendarBinding
import com.garridex.R
import com.garridex.api.data.Durusma
import com.garridex.data.GoogleCalendar
import com.garridex.utilities.CalendarAddType
import com.garridex.utilities.SorgulamaType
import com.garridex.viewmodels.DurusmaListViewModel
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar as CalendarDay
import com.afollestad.materialdialogs.MaterialDialog
import com.permissionx.guolindev.PermissionX
import app.documents.CalendarClickListener
import app.documents.ResultForwarder
import app.documents.HiltCalendarFragmentBase
import app.documents.PermissionRationale
import app.documents.PermissionSettingsPrompt
import app.util2.formatCalendarDay
import app.util2.getLastDayOfMonth
import app.util2.getMonthName
import app.util2.makeGone
import app.util2.makeVisible
import app.util2.observeLiveData
import app.util2.parseDisplayDate
import app.util2.parseTimestampMillis
import app.util2.splitDateParts
import app.hearing.DurusmaAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import app.util.findCalendarId

/**
 * Fragment that is both the day-select and year-change listener of the calendar view, and the
 * target the permission and click helpers call back into.
 */
class CalendarFragment : HiltCalendarFragmentBase(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    internal lateinit var binding: CalendarBinding
    /**
     * Both getters read binding on each access, so they only work after onCreateView has assigned
     * it.
     */
    private val calendarView get() = binding.calendar as CalendarView
    private val listView get() = binding.list as RecyclerView
    private val viewModel: DurusmaListViewModel by viewModels()
    /**
     * All hearings of the loaded month; null until the observer delivers them and again after each
     * reset. Used when the month option of fragment result "6868" is chosen.
     */
    private var monthCases: List<Durusma>? = null
    /**
     * Hearings of the selected day, or null when that day has none; used for the day option of
     * fragment result "6868".
     */
    private var dayCases: List<Durusma>? = null
    /**
     * Hearings grouped by a "dd.MM.yyyy" key. loadEventsForDate looks days up with the string from
     * formatCalendarDay, so both must produce the same form for a match.
     */
    private var eventsByDate: Map<String, List<Durusma>>? = null
    /**
     * Date passed to the hearing-list navigation and reloaded after events are inserted.
     */
    private var selectedDate: String? = null
    private var selectedDateLabel: String? = null
    /**
     * Device calendar events of the selected day, kept so onCalendarClick can look for an existing
     * copy of a hearing before inserting.
     */
    private var googleEvents: List<GoogleCalendar>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is stored before root is returned, because every later view access goes through
        // it.
        return CalendarBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.send_birth_tips) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_calendarFragment_to_calendarBottomSheetFragment))
        }
        // Returns false even after navigating, so the selection is still reported as not consumed.
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reset runs before the first request so no marks from an earlier view remain while
        // the month loads.
        observeViewModel(viewModel)
        setHasOptionsMenu(true)
        resetCalendarState()

        // Calendar
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)

        // Observe ViewModel for Durusmalarim results
        observeLiveData(viewModel.durusmalarim) { durusmalarim ->

            // Update list & calendar mark
            updateCalendarSchemes(durusmalarim.listDurusma)
            monthCases = durusmalarim.listDurusma
            calendarView.selectedCalendar
                ?.takeIf { it.isAvailable }
                ?.let {
                    loadEventsForDate(it.formatCalendarDay())
                }
        }
        binding.subtitle.text =
            getMonthName(calendarView.curMonth) + " " + calendarView.curYear

        // For month 2 of 2024 the range sent is "1.2.2024" to "<last day>.2.2024". Month and day
        // are unpadded, and the list is cleared before the request.
        calendarView.setOnMonthChangeListener { year, month ->
            binding.subtitle.text =
                getMonthName(month) + " " + year.toString()
            loadEventsForDate(null)
            var startDate = "1.$month.$year"
            var endDate = "${getLastDayOfMonth(month)}.$month.$year"
            resetCalendarState()
            viewModel.searchDurusmalar(startDate, endDate, false)
        }

        binding.second.setOnClickListener(CalendarClickListener(this, 2))
        binding.first.setOnClickListener(CalendarClickListener(this, 0))
        binding.subtitle.setOnClickListener(CalendarClickListener(this, 1))

        // The first load uses the month of the view's initially selected day, built the same way
        // as in the month-change listener.
        val calendar = calendarView.selectedCalendar
        val startDate =
            "1." + calendar.month + "." + calendar.year
        val endDate =
            "${getLastDayOfMonth(calendar.month)}." + calendar.month + "." + calendar.year
        viewModel.searchDurusmalar(startDate, endDate, false)

        // The bundle picks the month's or the day's hearings. Either may be null, and it is passed
        // on unchanged.
        setFragmentResultListener("6868") { _: String, bundle: Bundle ->
            val isMonth = (bundle.get("selectedCalendarType") == CalendarAddType.MONTH)
            val calendarCases = if(isMonth) monthCases else dayCases
            requestCalendarPermissionAndInsert(calendarCases)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_hesap, menu)
    }

    /**
     * Groups hearings by calendar day and builds one mark per day. For example, tarihSaat
     * "2024-03-15 10:30:00.0" becomes key "15.03.2024", and two hearings that day share one list
     * and one mark.
     */
    private fun updateCalendarSchemes(listDurusma: List<Durusma>) {
        val eventMapTemp: MutableMap<String, MutableList<Durusma>> = mutableMapOf()

        for (item in listDurusma) {
            val dateTimeDb = item.tarihSaat
            val timeFormat = SimpleDateFormat("yy-MM-dd HH:mm:ss.S")
            val formatY = SimpleDateFormat("dd.MM.yyyy")

            // A tarihSaat that does not fit the pattern makes parse throw, so the observer stops
            // before marks or monthCases are updated.
            val date: Date = timeFormat.parse(dateTimeDb)!!
            val startDate: String = formatY.format(date)
            eventMapTemp.getOrPut(startDate) { mutableListOf() }.add(item)
        }

        // The immutable copy replaces the whole map, so days from an earlier result never linger.
        eventsByDate = eventMapTemp.toMap()
        val schemeMap = HashMap<String, CalendarDay>()
        eventsByDate?.let { eventMap ->
            for ((startDate, _) in eventMap) {
                val arrayStartDate =
                    startDate.splitDateParts()
                val day = arrayStartDate.first
                val month = arrayStartDate.second
                val year = arrayStartDate.third
                val startScheme = CalendarDay()
                startScheme.day = day.toInt()
                startScheme.month = month.toInt()
                startScheme.year = year.toInt()
                startScheme.schemeColor = -12526811
                startScheme.scheme = ""
                // The map is keyed by the day's toString(), the form setSchemeDate matches days
                // by.
                schemeMap[startScheme.toString()] = startScheme
            }
        }
        calendarView.setSchemeDate(schemeMap)
    }

    /**
     * Clears the month's hearings, the day's list and the marks before a month is loaded.
     */
    private fun resetCalendarState() {
        monthCases = null
        dayCases = null
        eventsByDate = null
        calendarView.clearSchemeDate()
    }

    fun onPreviousMonthClick(view: View?) = calendarView.scrollToPre()

    fun onTodayClick(view: View?) = calendarView.scrollToCurrent()

    fun onNextMonthClick(view: View?) = calendarView.scrollToNext()

    override fun onYearChange(year: Int) {

    }

    override fun onCalendarOutOfRange(calendar: CalendarDay) {
    }

    /**
     * Stores the day and reloads its list. loadEventsForDate sets the same two fields again, so
     * both paths leave them equal.
     */
    override fun onCalendarSelect(calendar: CalendarDay, isClick: Boolean) {
        selectedDate = calendar.formatCalendarDay()
        selectedDateLabel = calendar.formatCalendarDay()
        loadEventsForDate(calendar.formatCalendarDay())
    }

    /**
     * A null date only clears the list. Otherwise the device calendar events for the day are read
     * first, then the day's hearings are shown with those events.
     */
    private fun loadEventsForDate(date: String?) {
        if (date == null) {
            listView.adapter = null
            return
        }

        selectedDate = date
        selectedDateLabel = date

        val activity = requireActivity()
        val cr = activity.contentResolver

        val data: MutableList<GoogleCalendar> = mutableListOf()
        try {
            val id: Long = findCalendarId(activity)

            val projection = arrayOf(
                "_id",
                "title",
                "description",
                "dtstart",
                "organizer"
            )

            // The window starts at midnight of the date and ends one day after whatever time
            // parseDisplayDate gives, because cal2's time fields are not reset.
            val cal: Calendar = date.parseDisplayDate()
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            val dateLong = cal.timeInMillis

            val cal2: Calendar = date.parseDisplayDate()
            cal2.add(Calendar.DATE, 1)
            val dateLong2 = cal2.timeInMillis

            // Both bounds are inclusive, rows marked deleted are skipped, and only the calendar
            // from findCalendarId is searched.
            val selection = "(calendar_id=" + id + " AND ( dtstart >= " + dateLong +
                    " ) AND ( dtstart <= " + dateLong2 + " ) AND ( deleted != 1 ))"

            val cursor: Cursor? = cr.query(
                CalendarContract.Events.CONTENT_URI, projection, selection, null,
                "dtstart DESC"
            )

            // These indexes follow the order of the projection array and must change with it.
            val idCol: Int = 0
            val titleCol: Int = 1
            val descCol: Int = 2
            val dtstartCol: Int = 3
            val organizerCol: Int = 4

            // An empty result or a null cursor leaves data empty.
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val googleEvent: GoogleCalendar = GoogleCalendar()

                    googleEvent.event_id = cursor.getInt(idCol)

                    // Only non-null columns are copied, so missing values keep GoogleCalendar's
                    // defaults.
                    if (cursor.getString(titleCol) != null) {
                        googleEvent.title = cursor.getString(titleCol)
                    }

                    if (cursor.getString(descCol) != null) {
                        googleEvent.description = cursor.getString(descCol)
                    }

                    if (cursor.getString(dtstartCol) != null) {
                        googleEvent.dtstart = cursor.getString(dtstartCol)
                    }

                    if (cursor.getString(organizerCol) != null) {
                        googleEvent.organizer = cursor.getString(organizerCol)
                    }

                    data.add(googleEvent)
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: AssertionError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        googleEvents = data
        val events = eventsByDate?.get(date)
        // Without hearings the empty text is shown even when the device has events that day, since
        // the list only exists for hearings.
        if (events.isNullOrEmpty()) {
            dayCases = null
            listView.adapter = null
            binding.emptyTextview.makeVisible()
        } else {
            binding.emptyTextview.makeGone()
            dayCases = events
            val adapter = DurusmaAdapter(events, googleEvents)
            adapter.setListener(object : DurusmaAdapter.DurusmaActionListener {
                override fun onDurusmaClick(item: Durusma) {
                    // Opens the hearing list with just the clicked hearing and the currently
                    // selected date.
                    val action = ActionCalendarToDurusmaList(
                        arrayOf(item),
                        null,
                        null,
                        selectedDate,
                        selectedDateLabel,
                        SorgulamaType.DurusmaSorgulama,
                        null
                    )
                    findNavController().navigate(action)
                }

                // Asks for confirmation, then treats a device event as the same hearing when
                // title, start millis and the "dosyaNo dosyaTurKodAciklama" description all match
                // what the insert writes. For example, dosyaNo 123 with description "X" gives "123
                // X". A match triggers a second dialog to add anyway.
                override fun onCalendarClick(item: Durusma) {
                    MaterialDialog(requireActivity()).apply {
                        title(R.string.add_google_calendar)
                        message(R.string.you_want_add_to_google_calendar)
                        negativeButton(R.string.cancel)
                        positiveButton(R.string.add, null) {
                            val dateTimeDb = item.tarihSaat
                            val events = googleEvents?.filter { event ->
                                (event.title == item.islemTuruAciklama
                                        && event.dtstart == dateTimeDb.parseTimestampMillis().toString()
                                        && event.description == item.dosyaNo.toString() + " " + item.dosyaTurKodAciklama)
                            }
                            if(events.isNullOrEmpty()) {
                                requestCalendarPermissionAndInsert(listOf(item))
                            } else {
                                MaterialDialog(requireActivity()).apply {
                                    title(R.string.add_google_calendar)
                                    message(R.string.event_is_exist)
                                    negativeButton(R.string.ok)
                                    positiveButton(R.string.add_anyway, null) {
                                        requestCalendarPermissionAndInsert(listOf(item))
                                    }
                                    show()
                                }
                            }
                        }
                        show()
                    }
                }
            })
            listView.adapter = adapter
            listView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            listView.viewTreeObserver.addOnGlobalLayoutListener(CalendarShowcaseListener(this@CalendarFragment))
        }
    }

    /**
     * Requests read and write calendar access, with PermissionX's rationale and settings callbacks
     * set. The cases travel with the request to ResultForwarder.
     */
    fun requestCalendarPermissionAndInsert(cases: List<Durusma>?) {
        val builder = PermissionX.init(requireActivity())
            .permissions(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
        builder.explainReasonCallback = PermissionRationale
        builder.forwardToSettingsCallback = PermissionSettingsPrompt.INSTANCE
        builder.request(ResultForwarder(this, cases))
    }

    /**
     * The permission answer: only if all are granted, one event per case is written.
     */
    fun onCalendarPermissionResult(cases: List<Durusma>?, allGranted: Boolean) {
            // Nothing happens unless every requested permission was granted.
            if (allGranted) {
                val cr: ContentResolver = requireActivity().contentResolver
                val uri: Uri = Uri.parse("content://com.android.calendar/calendars")
                val calendarsCursor: Cursor? = cr.query(
                    uri, arrayOf("_id"),
                    null, null, "_id"
                )
                // A null cursor or no calendar at all is taken as having no active account. The
                // user is offered account setup and nothing is inserted.
                val noCalendar = calendarsCursor == null || calendarsCursor.count <= 0
                calendarsCursor?.close()
                if (noCalendar) {
                    MaterialDialog(requireActivity()).apply {
                        title(R.string.add_google_calendar)
                        message(R.string.is_your_google_account_active)
                        negativeButton(R.string.cancel)
                        positiveButton(R.string.add_google_account, null) {
                            val intent = android.content.Intent(android.provider.Settings.ACTION_ADD_ACCOUNT)
                            intent.putExtra(android.provider.Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
                            startActivity(intent)
                        }
                        show()
                    }
                } else {
                    // Each hearing becomes a zero-length busy event, with start equal to end, in
                    // the "Turkey" time zone. A null cases list inserts nothing but still shows
                    // the success dialog.
                    cases?.forEach { durusma: Durusma ->
                        val calId = findCalendarId(requireActivity())
                        val eventValues = ContentValues()
                        eventValues.put(
                            "dtstart",
                            durusma.tarihSaat.parseTimestampMillis()
                        ) // Timestamp of event start
                        eventValues.put(
                            "dtend",
                            durusma.tarihSaat.parseTimestampMillis()
                        ) // Timestamp of event end
                        eventValues.put("title", durusma.islemTuruAciklama)
                        eventValues.put(
                            "description",
                            durusma.dosyaNo.toString() + " " + durusma.dosyaTurKodAciklama
                        )
                        eventValues.put("calendar_id", calId)
                        eventValues.put("eventTimezone", "Turkey")
                        eventValues.put("eventLocation", durusma.yerelBirimAd)
                        eventValues.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                        val newEvent: Uri? = requireActivity().contentResolver.insert(
                            CalendarContract.Events.CONTENT_URI,
                            eventValues
                        )
                        val id: Long? = newEvent?.lastPathSegment?.toLong()
                        cr.notifyChange(newEvent!!, null, false)
                    }
                    // Reloading the day refreshes googleEvents, so a later duplicate check sees
                    // the events just added.
                    loadEventsForDate(selectedDate)
                    MaterialDialog(requireActivity()).apply {
                        title(R.string.success)
                        message(R.string.successfully_added)
                        positiveButton(R.string.ok)
                        show()
                    }
                }
            }
    }

}
