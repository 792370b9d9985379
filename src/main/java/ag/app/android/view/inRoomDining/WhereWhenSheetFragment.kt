/*
 * Shows a bottom-sheet dialog where a guest picks where a room-service order goes (a pickup point
 * or the room) and when (right away, or a later day and time slot). onCreateView reads the menu,
 * item map, booking id and preselected where/when names from the arguments and loads the hotel's
 * opening hours. It then builds the day list and slot labels through getOrderingFromDay and
 * getTimeIntervalForDay. The date and time pickers write into the shared day, pickedDate and
 * dateString fields, and the selection callbacks keep whereItem and whenItem with exclusive
 * checkmarks. confirmClicked turns that state into a LocalTime and LocalDate for the listener, and
 * openingHours must be loaded before any slot is built.
 */
package ag.app.android.view.inRoomDining

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.PoS.roomService.ChosenDay
import ag.app.android.Model.PoS.roomService.OpeningHour
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.WhereWhenSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Components.AGSelectableItem
import ag.app.android.view.Components.WhereWhenSheetClickListener
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import android.widget.FrameLayout
import android.view.animation.OvershootInterpolator

/**
 * Acts as the IAGSelectableItem callback for every where and when item it creates, so taps on them
 * arrive in onWhereItemSelected and onWhenItemSelected.
 */
class WhereWhenSheetFragment: BaseSheetFragment(), AGSelectableItem.IAGSelectableItem {
    lateinit var menuModel: RoomServiceMenuModel
    lateinit var map: HashMap<String, RoomServiceItem>
    lateinit var binding: WhereWhenSheetLayoutBinding
    /**
     * One day in milliseconds, 86,400,000. The largest product used is 6 × 86,400,000 =
     * 518,400,000, which still fits in an Int.
     */
    private val dayInMs = 24*60*60*1000
    /**
     * Filled from the activity's display at the end of onCreateView and used only to set the
     * sheet's height.
     */
    private val displayMetrics = DisplayMetrics()
    /**
     * Holds the weekday ordering and the chosen hour and minute. Both pickers write it and
     * confirmClicked reads it. It is assigned first thing in the picker setup, so it exists even
     * when the rest of that setup fails.
     */
    lateinit var day: ChosenDay
    private var whereItem: AGSelectableItem? = null
    private var whenItem: AGSelectableItem? = null
    /**
     * ISO yyyy-MM-dd date of the chosen day. LocalDate.parse reads it in confirmClicked, so it
     * must keep that format.
     */
    var pickedDate = ""
    /**
     * Label of the chosen day as the date picker shows it; it is passed unchanged to the listener.
     */
    var dateString = ""
    /**
     * Replaced by the menu's timeZoneName in onCreateView. The slot code and roundToQuarter read
     * the current time in this zone.
     */
    private var timeZone = "Europe/London"
    /**
     * Enum names of the preselected items, matched against each item's imageType name in
     * onCreateView.
     */
    private var whereValue = ""
    private var whenValue = ""
    var listener: IWhereWhenSheet? = null
    /**
     * One entry per listed day: the picker label, the full weekday name (later resolved to an
     * ordering), and the ISO date.
     */
    lateinit var dayPickerVals: Array<Triple<String, String, String>>
    /**
     * Slot labels for the selected day in the localized time format; the time picker shows them by
     * index.
     */
    lateinit var timeIntervals: Array<String>
    @Inject
    lateinit var fontProvider: FontProvider
    private var booking: ReservationModel? = null
    @Inject
    var bookingDb: BookingsDb? = null
    @Inject
    var hotelDb: HotelDb? = null
    /**
     * Each entry's weekDays is either one ordering or an inclusive from–to pair, with 0 as Monday
     * and 6 as Sunday per getOrderingFromDay. Its ranges give the open times.
     */
    private lateinit var openingHours: List<OpeningHour>

    /**
     * Receives the final choice from confirmClicked. day is the shared ChosenDay and dateString is
     * the date picker label.
     */
    interface IWhereWhenSheet {
        fun onDoneClicked(whenItem: AGSelectableItem,
                          whereItem: AGSelectableItem,
                          day: ChosenDay?,
                          time: LocalTime,
                          date: LocalDate,
                          dateString: String)
    }

    /**
     * Opens the sheet fully expanded. Because skipCollapsed is set, dragging down goes to the
     * hidden state, which dismisses the fragment. Settling slides the sheet back to zero offset,
     * and expanding nudges it down 50 px with an overshoot over 400 ms.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.dismissWithAnimation = true
        // The bottom-sheet frame can only be looked up once the dialog is shown, so the behavior
        // is configured here.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(ag.app.android.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(view: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                        if (newState == BottomSheetBehavior.STATE_SETTLING) {
                            it.animate()
                                .translationY(0F)
                                .setInterpolator(OvershootInterpolator())
                        }

                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            it.animate()
                                .setDuration(400)
                                .translationY(50F)
                                .setInterpolator(OvershootInterpolator())
                        }
                    }

                    override fun onSlide(view: View, slideOffset: Float) {}
                })

            }
        }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WhereWhenSheetLayoutBinding.inflate(inflater, container,false)
        val view = binding.root

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        // The injected fields are filled from the application component here, before bookingDb and
        // hotelDb are read below.
        val component = (activity?.application as AeroGuestApplication).component
        fontProvider = component.getFontProvider().get()
        hotelDb = component.getHotelDb()
        bookingDb = component.getBookingsDb()

        binding.sheetNavBar.setLeftActionIcon(Icons.close) {
            dismiss()
        }
        binding.sheetNavBar.setNavBarText(Utils.getString(context, R.string.pos_room_service_where_when))

        // On API 33 and above a missing menu becomes an empty RoomServiceMenuModel; on older
        // versions the !! throws instead.
        menuModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("MenuKey", RoomServiceMenuModel::class.java) ?: RoomServiceMenuModel()
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("MenuKey")!! as RoomServiceMenuModel
        }
        // booking is null when the id is absent or unknown. Its hotelId forms the opening-hours
        // key, and its color falls back below.
        booking = bookingDb?.getBooking(arguments?.getString("BookingIdKey"))
        map = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let {
                it.getSerializable("MapKey", HashMap<String, RoomServiceItem>().javaClass)
            }!!
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            arguments?.getSerializable("MapKey")!! as HashMap<String, RoomServiceItem>
        }

        // Opening hours are stored per hotel under a key built from the booking's hotelId. Any
        // failure in the read or the cast becomes null, and the !! turns that into an exception,
        // so stored hours are a precondition for this screen.
        hotelDb?.let {
            @Suppress("UNCHECKED_CAST")
            openingHours = try {
                it.db?.getData(ArrayList::class.java, "OPENING_HOURS${booking?.hotelId}") as ArrayList<OpeningHour>
            } catch (e: Exception) {
                null
            }!!
        }


        val defaultLocalization = Resources.getSystem().configuration.locales.get(0)
        timeZone = menuModel.timeZoneName
        // Both keys are required: the !! throws when either argument is absent.
        whenValue = arguments?.getString("WhenKey")!!
        whereValue = arguments?.getString("WhereKey")!!

        // The button color falls back to a fixed hex value when the booking or its color is null.
        binding.confirmBtn.setColor(booking?.hotelColor ?: "#61566E")
        binding.confirmBtn.setButtonText(Utils.getString(context, R.string.common_confirm))
        binding.confirmBtn.setOnClickListener(WhereWhenSheetClickListener(this))
        // Starts empty; each += below builds a new array with one more entry.
        dayPickerVals = arrayOf()
        // Offers at most the next seven days, today first. A day is listed only if the first
        // opening-hours entry matching its weekday has a range and the day has a slot left. The
        // break means later matching entries are never consulted.
        for (i in 0..6) {
            // Offset of day i from now in ms; for i = 3 that is 259,200,000. It is handed to
            // DateUtils with the EEEE pattern to get the weekday name.
            val dayInMillis = i*dayInMs
            val ordering = getOrderingFromDay(DateUtils.getDateWithForwardOffset(dayInMillis, "EEEE"))
            for (openingDay in openingHours) {
                // A two-entry weekDays is an inclusive span, so [0, 4] matches an ordering of 2.
                // The equality check covers single-day entries and reads weekDays[0], so every
                // entry needs at least one value.
                val isProximate = openingDay.weekDays.size == 2 && openingDay.weekDays[0] <= ordering && ordering <= openingDay.weekDays[1]
                if (isProximate || openingDay.weekDays[0] == ordering) {
                    // Today's slot list depends on the current time, so today drops out once its
                    // last range has ended.
                    if (openingDay.ranges.isNotEmpty() && getTimeIntervalForDay(ordering).isNotEmpty()) {
                        // if there are slots for this day then add this day to the date picker values
                        when (i) {
                            0 -> dayPickerVals += Triple(
                                getString(R.string.common_today),
                                DateUtils.getDateWithForwardOffset(0, "EEEE"),
                                DateUtils.getDateWithForwardOffset(0, "yyyy-MM-dd")
                            )
                            1 -> dayPickerVals += Triple(
                                getString(R.string.bookings_laterTomorrow),
                                DateUtils.getDateWithForwardOffset(dayInMs, "EEEE"),
                                DateUtils.getDateWithForwardOffset(dayInMillis, "yyyy-MM-dd")
                            )
                            else -> dayPickerVals += Triple(
                                DateUtils.getDateWithForwardOffset(dayInMillis, "EEE, MMM d"),
                                DateUtils.getDateWithForwardOffset(dayInMillis, "EEEE"),
                                DateUtils.getDateWithForwardOffset(dayInMillis, "yyyy-MM-dd")
                            )
                        }
                    }
                    break
                }
            }
        }

        // Init delivery options
        for (deliveryItem in menuModel.rules.deliveryOptions) {
            val item = AGSelectableItem(this@WhereWhenSheetFragment.context)
            item.setListener(this@WhereWhenSheetFragment)
            item.setColor(booking?.hotelColor)
            // Option names are compared in upper case with the root locale, so "pickUp" and
            // "toRoom" also match.
            when (deliveryItem.uppercase(Locale.ROOT)) {
                "PICKUP" -> {
                    item.setupItem("",
                        AGSelectableItem.AGSelectableImageType.AtReception,
                        menuModel.rules.pickUpPoint)
                }
                "TOROOM" -> {
                    // Combines the menu currency and the delivery fee through a two-placeholder
                    // string for the item's subtitle.
                    val deliveryFeeText = Utils.getString(context, R.string.common_two_dynamic_words, menuModel.currency, menuModel.rules.deliveryFee)
                    item.setupItem(deliveryFeeText, AGSelectableItem.AGSelectableImageType.ToRoom)
                }
            }
            binding.whereContainer.addView(item)
        }

        // Preselects the where item whose imageType name equals whereValue. This only sets a
        // checkmark and does not go through onWhereItemSelected.
        for (subView in binding.whereContainer.children) {
            if (subView is AGSelectableItem) {
                if (subView.imageType?.name == whereValue) {
                    whereItem = subView
                    subView.toggleCheckmark(true)
                }
            }
        }

        // Init 'when' options
        val right = AGSelectableItem(this@WhereWhenSheetFragment.context)
        val later = AGSelectableItem(this@WhereWhenSheetFragment.context)
        right.setListener(this@WhereWhenSheetFragment)
        later.setListener(this@WhereWhenSheetFragment)
        right.setupItem("", AGSelectableItem.AGSelectableImageType.DeliverRightAway)
        later.setupItem("", AGSelectableItem.AGSelectableImageType.DeliverLater)
        binding.whenContainer.addView(right)
        binding.whenContainer.addView(later)
        // Preselects the when item through onWhenItemSelected so the picker area's visibility
        // follows it. If whenValue matches neither item, whenItem stays null and confirmClicked
        // calls no listener until the guest picks one.
        for (subView in binding.whenContainer.children) {
            if (subView is AGSelectableItem) {
                if (subView.imageType?.name == whenValue) {
                    whenItem = subView
                    onWhenItemSelected(subView)
                }
            }
        }
        // Exceptions during picker setup are caught so the sheet still opens, offering right away
        // only.
        try {
            day = ChosenDay()
            var displayed = arrayOf<String>()
            for (day in dayPickerVals) displayed += day.first
            // An empty day list makes setMaxValue(-1) or the dayPickerVals[0] read below throw,
            // which sends control to the catch.
            binding.datePicker.setDisplayedValues(displayed)
            binding.datePicker.setMaxValue(displayed.size - 1)
            pickedDate = dayPickerVals[0].third
            dateString = dayPickerVals[0].first
            // These defaults match picker index 0, the first listed day.
            day.setOrdering(getOrderingFromDay(dayPickerVals[0].second))
            // On a day change, reads the label, ISO date and ordering from the new index, rebuilds
            // the slots and resets the time picker to its first slot.
            binding.datePicker.setOnValueChangedListener { picker: NumberPicker, oldVal: Int, newVal: Int ->
                dateString = dayPickerVals[picker.value].first
                val fullDay = dayPickerVals[picker.value].second
                pickedDate = dayPickerVals[picker.value].third
                day.setOrdering(getOrderingFromDay(fullDay))
                timeIntervals = getTimeIntervalForDay(day.getOrdering())
                // timepicker init reset
                binding.timePicker.displayedValues = null
                // The labels were cleared first so the old array is never matched against the new
                // range. Zero or one slot both give a max of 0, and the new labels are set last.
                if (timeIntervals.size > 1) binding.timePicker.maxValue = timeIntervals.size - 1 else binding.timePicker.maxValue = 0
                binding.timePicker.value = 0
                // With no slots the picker stays empty, and day keeps the hour and minute of the
                // previously chosen day.
                if (timeIntervals.isEmpty()) return@setOnValueChangedListener
                val split = timeIntervals[0].split(":")
                // The hour is read back with the formatter that wrote the label ("09:45" or
                // "01:45 PM"); the minute is the first two characters after ':'.
                day.hour = LocalTime.parse(timeIntervals[0], DateUtils.getLocalisedFormatter(context)).hour
                day.minute = split[1].substring(0, 2).toInt()
                binding.timePicker.displayedValues = timeIntervals
            }
            // generate initial time interval and set min time
            binding.timePicker.visibility = View.VISIBLE
            binding.timePicker.minValue = 0
            binding.timePicker.value = 0
            // Slots for the first listed day, which the date picker shows by default.
            timeIntervals = getTimeIntervalForDay(day.getOrdering())
            // An empty slot list sets max 0 and an empty array, so displayedValues[0] below throws
            // and the catch offers right away only.
            if (timeIntervals.isEmpty()) {
                binding.timePicker.maxValue = timeIntervals.size
            } else {
                binding.timePicker.maxValue = timeIntervals.size - 1
            }
            binding.timePicker.displayedValues = timeIntervals
            val split =
                if (binding.timePicker.displayedValues[0].split(":").isNotEmpty()) binding.timePicker.displayedValues[0].split(":")
                else binding.timePicker.displayedValues[0].split(".")
            day.hour = LocalTime.parse(binding.timePicker.displayedValues[0], DateUtils.getLocalisedFormatter(context)).hour
            // For "09:45", split[1] is "45", and its first two characters give minute 45.
            day.minute = split[1].substring(0, 2).toInt()
            binding.timePicker.setOnScrollListener { picker: NumberPicker, scrollState: Int ->

            }
            // Updates day from whichever label the time picker now shows. It relies on
            // displayedValues having been set for the current day.
            binding.timePicker.setOnValueChangedListener { picker: NumberPicker, oldVal: Int, newVal: Int ->
                val s = binding.timePicker.displayedValues[picker.value]
                val split0 = s.split(":")
                day.hour = LocalTime.parse(s, DateUtils.getLocalisedFormatter(context)).hour
                day.minute = split0[1].substring(0, 2).toInt()
            }
        } catch (ex: Exception) {
            // Fallback when the pickers cannot be set up: "later" is hidden, right away is
            // selected, and the date is today.
            later.visibility = View.GONE
            onWhenItemSelected(right)
            pickedDate = DateUtils.getDateWithForwardOffset(0, "yyyy-MM-dd")
        }

        // size the sheet to the screen height
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Height is the screen height in pixels from displayMetrics minus 50.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            displayMetrics.heightPixels - 50
        )
        return view
    }

    /**
     * Shows the picker container only for DeliverLater, sliding it from the top over 400 ms. It
     * then checks the tapped item and unchecks every other item in the when container. allViews
     * also yields the container itself, which the type check skips.
     */
    override fun onWhenItemSelected(item: AGSelectableItem) {
        val visibility = if (item.imageType!! == AGSelectableItem.AGSelectableImageType.DeliverLater) View.VISIBLE else View.GONE
        val animationRoot = binding.pickerContainer

        TransitionManager.beginDelayedTransition(binding.animationRoot,
            Slide(Gravity.TOP).apply {
                setDuration(400)
                addTarget(animationRoot)
            })
        animationRoot.visibility = visibility
        for (subView in binding.whenContainer.allViews) {
            if (subView is AGSelectableItem) {
                if (subView == item) {
                    whenItem = subView
                    subView.toggleCheckmark(true)
                } else subView.toggleCheckmark(false)
            }
        }
    }

    /**
     * Same exclusive checkmark rule for the where container, without animation; whereItem becomes
     * the tapped item.
     */
    override fun onWhereItemSelected(item: AGSelectableItem) {
        for (subView in binding.whereContainer.allViews) {
            if (subView is AGSelectableItem) {
                if (subView == item) {
                    whereItem = subView
                    subView.toggleCheckmark(true)
                } else subView.toggleCheckmark(false)
            }
        }
    }

    /**
     * Maps a weekday name to 0 (Monday) through 6 (Sunday) by comparing it, in upper case, with
     * the app's localized day strings; a name equal to menuPay_wednesday gives 2. Any unmatched
     * name falls back to 0, so the names from DateUtils must be in the same language as these
     * strings.
     */
    private fun getOrderingFromDay(dayName: String): Int {
        return when (dayName.uppercase(Locale.getDefault())) {
            Utils.getString(context, R.string.menuPay_monday).uppercase(Locale.getDefault()) -> 0
            Utils.getString(context, R.string.menuPay_tuesday).uppercase(Locale.getDefault()) -> 1
            Utils.getString(context, R.string.menuPay_wednesday).uppercase(Locale.getDefault()) -> 2
            Utils.getString(context, R.string.menuPay_thursday).uppercase(Locale.getDefault()) -> 3
            Utils.getString(context, R.string.menuPay_friday).uppercase(Locale.getDefault()) -> 4
            Utils.getString(context, R.string.menuPay_saturday).uppercase(Locale.getDefault()) -> 5
            Utils.getString(context, R.string.menuPay_sunday).uppercase(Locale.getDefault()) -> 6
            else -> 0
        }
    }

    /**
     * Formats the calendar time as HH.mm and swaps the dot for a colon so LocalTime.parse accepts
     * it, then applies the localized formatter. For example, 14:15 goes "14.15" → "14:15" → the
     * localized label.
     */
    private fun getLocalisedFormat(calendar: Calendar): String {
        val formatter = DateUtils.getLocalisedFormatter(context)
        val date = DateUtils.formatDate(calendar.time, "HH.mm")
        return formatter.format(LocalTime.parse(date.replace(".", ":")))
    }

    /**
     * Builds slot labels for a weekday ordering from every matching opening-hours entry, not only
     * the first. Each range's first slot is 45 minutes after its start, then one follows every 15
     * minutes. The loop stops after the slot that reaches or passes the range end, so 12:00–15:00
     * gives ten labels, 12:45 to 15:00.
     */
    private fun getTimeIntervalForDay(day: Int): Array<String> {
        // today's intervals depend on the current time
        val calendar = Calendar.getInstance()
        // "Now" is taken in the hotel's zone, so today's slots follow the hotel clock; the
        // calendar only carries the hour and minute for formatting.
        val time = LocalDateTime.now(ZoneId.of(timeZone))
        val displayed = mutableListOf<String>()
        // Compared by ordering, so only a request for today takes the time-dependent branch.
        val todayDay = DateUtils.getDateWithForwardOffset(0, "EEEE")
        // Today only: ranges that have already ended are skipped. A range whose start hour is
        // later than now starts from its own start time. Otherwise the current hour in timeZone is
        // used with the minute rounded up to a quarter. For example, at 13:20 in 12:00–15:00 the
        // minute becomes 30, so the first slot is 14:15.
        if (day == getOrderingFromDay(todayDay)) {
            // match if the day for which interval is asked is matching
            for (openDay in openingHours) {
                val isProximate = openDay.weekDays.size == 2 && openDay.weekDays[0] <= day && day <= openDay.weekDays[1]
                if (isProximate || openDay.weekDays[0] == day) {
                    for (range in openDay.ranges) {
                        // Times are compared as hhmm integers: 13:20 is 1320, so a range ending at
                        // 13:00 (1300) is skipped.
                        if ((time.hour * 100 + time.minute) > (range.endTime.hour*100 + range.endTime.minute)) continue
                        // Only hours are compared here, so within the start hour itself the
                        // current time is used rather than the range start.
                        if (range.startTime.hour > time.hour) {
                            calendar[Calendar.HOUR_OF_DAY] = range.startTime.hour
                            calendar[Calendar.MINUTE] = range.startTime.minute
                        } else {
                            calendar[Calendar.HOUR_OF_DAY] = time.hour
                            calendar[Calendar.MINUTE] = roundToQuarter()
                            // A rounded minute of 0 comes from minute 0 or minutes 46–59, so the
                            // hour moves on: at 13:50 the holder becomes 14:00 and the first slot
                            // is 14:45.
                            if (roundToQuarter() == 0) calendar.add(Calendar.HOUR_OF_DAY, 1)
                        }
                        calendar.add(Calendar.MINUTE, 45)
                        displayed.add(getLocalisedFormat(calendar))
                        // Besides the range end, the loop stops once a slot after 23:30 is added.
                        // The last label is therefore at most 23:45, and the hhmm value never
                        // wraps past midnight back to small numbers.
                        do {
                            if (calendar[Calendar.HOUR_OF_DAY]*100 + calendar[Calendar.MINUTE] >= (range.endTime.hour*100 + range.endTime.minute)) break
                            calendar.add(Calendar.MINUTE, 15)
                            displayed.add(getLocalisedFormat(calendar))
                        } while (calendar[Calendar.HOUR_OF_DAY]*100 + calendar[Calendar.MINUTE] <= 2330)
                    }
                }
            }
        } else {
            // any other day
            for (openDay in openingHours) {
                val isProximate = openDay.weekDays.size == 2 && openDay.weekDays[0] <= day && day <= openDay.weekDays[1]
                if (isProximate || openDay.weekDays[0] == day) {
                    for (range in openDay.ranges) {
                        // Other days ignore the current time and start each range at its opening
                        // time; the shared calendar is reset for each range.
                        calendar[Calendar.HOUR_OF_DAY] = range.startTime.hour
                        calendar[Calendar.MINUTE] = range.startTime.minute
                        calendar.add(Calendar.MINUTE, 45)
                        displayed.add(getLocalisedFormat(calendar))
                        val end = range.endTime.hour*100 + range.endTime.minute
                        do {
                            if (calendar[Calendar.HOUR_OF_DAY]*100 + calendar[Calendar.MINUTE] >= end) break
                            calendar.add(Calendar.MINUTE, 15)
                            displayed.add(getLocalisedFormat(calendar))
                        } while (calendar[Calendar.HOUR_OF_DAY]*100 + calendar[Calendar.MINUTE] <= 2330)
                    }
                }
            }
        }
        return displayed.toTypedArray()
    }

    /**
     * Runs on the availability dialog's confirm path. Pads hour and minute into an ISO HH:mm
     * string, so hour 9 and minute 5 give "09:05", and parses pickedDate as yyyy-MM-dd. The
     * listener is called only when both a where item and a when item are selected; the sheet is
     * dismissed either way.
     */
    fun confirmClicked() {
        val timeStr = "${if (day.hour < 10) ("0" + day.hour) else day.hour
            .toString()}:${if (day.minute < 10) ("0" + day.minute) else day.minute.toString()}"
        val localTime = LocalTime.parse(timeStr)
        val localDate = LocalDate.parse(pickedDate)

        listener?.let {
            if (whereItem != null && whenItem != null) {
                it.onDoneClicked(
                    whenItem!!,
                    whereItem!!,
                    day,
                    localTime,
                    localDate,
                    dateString
                )
            }
        }
        dismiss()
    }

    /**
     * Rounds the current minute in timeZone up to a quarter: 7 → 15, 30 → 30, 44 → 45. Minute 0
     * and minutes 46–59 give 0, and the caller then adds an hour.
     */
    private fun roundToQuarter(): Int {
        val time = LocalDateTime.now(ZoneId.of(timeZone))
        return when (time.minute) {
            in 1..15 -> 15
            in 16..30 -> 30
            in 31..45 -> 45
            else -> 0
        }
    }
}
