/*
 * Shows a full-height bottom-sheet calendar for choosing one date, restoring an earlier arrival
 * date from the user database when the arguments say Arrival or Departure. onCreateView builds
 * everything: it fetches dependencies by hand, sizes the sheet, sets the minimum selectable date
 * and wires the arrow buttons, month listener and date listener. The minimum date drives three
 * places that must agree: the grey back arrow, the MinDateDecorator highlight and the forward
 * handler's re-enabling of the arrow. Confirming goes through SelectDateDoneClickHandler, which
 * reads the selected date from the binding and hands it to iDateSelectListener before dismissing.
 */
package ag.app.android.view.Grab.SelectDateFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CalendarDialogFragmentBinding
import ag.app.android.view.Base.BaseSheetFragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.CalendarView2
import com.ptrstovka.calendarview2.OnDateSelectedListener

import java.util.Date

import javax.inject.Inject

import org.joda.time.base.BaseDateTime

class SelectDateFragment : BaseSheetFragment() {
    /**
     * Filled from the default display in onCreateView and used here for the sheet's pixel height.
     */
    @JvmField val displayMetrics = DisplayMetrics()

    /**
     * Declares no members; the done handler casts the listener to GrabDetermineBookingFragment to
     * deliver the date.
     */
    interface DateSelectListener {}

    /**
     * Although marked for injection, this and userDb are assigned by hand from the application
     * component in onCreateView.
     */
    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var userDb: UserDb

    /**
     * Assigned in onCreateView; the click handlers, decorator and setMonthText all read it, so
     * none may run before the view exists.
     */
    lateinit var binding: CalendarDialogFragmentBinding

    /**
     * Set by the caller after newInstance; it must be a GrabDetermineBookingFragment when Done is
     * pressed, or the done handler throws.
     */
    @JvmField var iDateSelectListener: DateSelectListener? = null

    companion object {
        @JvmStatic
        fun newInstance(title: String?, toFrom: String?, dateMonth: String?, toFromNavbar: String?): SelectDateFragment {
            val selectDateFragment =
                SelectDateFragment()
            val bundle = Bundle()
            bundle.putString("DateContextKey", title)
            bundle.putString("TitleKey", toFrom)
            bundle.putString("SubTitleKey", dateMonth)
            bundle.putString("HotelColorKey", toFromNavbar)
            selectDateFragment.arguments = bundle
            return selectDateFragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateDialog, so the dialog and its window exist when the animation style
        // is set.
        dialog!!.window!!.getAttributes().windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        )
        bottomSheetDialog.dismissWithAnimation = true
        // The internal sheet view exists only once the dialog is shown, so the hide-to-dismiss
        // callback is attached here.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior
                .from(bottomSheetInternal!!)
                .addBottomSheetCallback(DismissOnHiddenCallback(this))
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            CalendarDialogFragmentBinding.inflate(
                inflater,
                container,
                false
            )

        val applicationComponent =
            (activity!!.application as AeroGuestApplication).component
        fontProvider = applicationComponent.fontProvider.get()
        userDb = applicationComponent.userDbProvider.get()

        // Assumes the context is an Activity; the root view is given the full display height in
        // pixels.
        val display = (context as Activity).windowManager.defaultDisplay
        display.getMetrics(displayMetrics)

        val height = (displayMetrics.heightPixels)
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        fontProvider.setFont(binding.toFromDate, "Poppins-Bold")
        fontProvider.setFont(binding.monthView, "Poppins-Bold")
        fontProvider.setFont(binding.calendarDoneButton, "Poppins-Bold")

        binding.selectDateNavbar.hideLeftActionIcon()

        // The subtitle stored under SubTitleKey becomes the navbar body text only when present.
        if (arguments != null && arguments?.getString("SubTitleKey") != null) {
            binding.selectDateNavbar.setActivityTitleBody("${arguments?.getString("SubTitleKey")}")
        }

        // Steps back one month with java.util.Calendar, which shares the zero-based months,
        // handles the year rollover and pins the day to the month's end, so a day 31 moved into a
        // 30-day month becomes the 30th.
        binding.leftArrowBtn.setOnClickListener{
            val previousMonth = java.util.Calendar.getInstance()
            previousMonth.set(
                binding.bookAStayCalendarView.currentDate.year,
                binding.bookAStayCalendarView.currentDate.month,
                binding.bookAStayCalendarView.currentDate.day
            )
            previousMonth.add(java.util.Calendar.MONTH, -1)
            val target = CalendarDay.from(previousMonth.time)
            binding.bookAStayCalendarView.setCurrentDate(target)
            // Only disables; re-enabling happens in the month listener and the forward handler.
            if (target.month == binding.bookAStayCalendarView.minimumDate.month &&
                target.year == binding.bookAStayCalendarView.minimumDate.year) {
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_arrow_left_grey))
                binding.leftArrow.isEnabled = false
            }
        }

        binding.rightArrowBtn.setOnClickListener(SelectDateClickHandler(this,0))

        binding.calendarDoneButton.setOnClickListener(SelectDateDoneClickHandler(this,0))

        // Stays disabled until a date is selected or restored below.
        binding.calendarDoneButton.setEnabled(false)
        binding.calendarDoneButton.setButtonText(Utils.getString(context, R.string.grab_selectDate))
        binding.bookAStayCalendarView.setTopbarVisible(false)
        binding.bookAStayCalendarView.setAllowClickDaysOutsideCurrentMonth(false)

        // Any failure while restoring is printed and skipped, leaving the calendar in whatever
        // state it had reached.
        try {
            // A stored arrival date is looked up only when arguments exist; a failing lookup
            // counts as no date.
            val previousArrivalDate = if (arguments != null) {
                try {
                    userDb.db.getData(
                        Date::class.java,
                        "DATEArrivalDateKey"
                    ) as Date?
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val dateStatus = if (arguments != null) {
                arguments?.getString("DateContextKey")
            } else {
                null
            }
            // Shows the current month first; selecting a date later moves the view to that date's
            // month.
            binding.bookAStayCalendarView.setCurrentDate(Date())
            // Without both a stored arrival date and a date context, the minimum defaults to
            // today; any other context value matches neither case and leaves the minimum unset.
            if (previousArrivalDate != null && dateStatus != null) {
                when (dateStatus) {
                    "Arrival" -> {
                        // Arrival shows the stored date as both label and selection, then limits
                        // selection to today onward and enables Done.
                        val viewFromString =
                            "" + DateUtils.formatDate(
                                previousArrivalDate,
                                "dd MMMM"
                            )
                        binding.toFromDate.setText(
                            Html.fromHtml(
                                viewFromString,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                        binding.bookAStayCalendarView.setSelectedDate(
                            CalendarDay.from(
                                previousArrivalDate
                            )
                        )
                        // Minimum date changes go through state().edit() and take effect on
                        // commit().
                        val last = binding.bookAStayCalendarView.state()
                        val minBuilder = last.edit()
                        minBuilder.setMinimumDate(CalendarDay.from(Date()))
                        minBuilder.commit()
                        binding.calendarDoneButton.setEnabled(true)
                    }
                    "Departure" -> {
                        // Departure starts one day after the stored arrival using Joda day
                        // arithmetic; for an arrival on the 10th, the selection, minimum and label
                        // all become the 11th, so no day up to the arrival can be picked.
                        var previousDepartureDateObj: BaseDateTime = org.joda.time.DateTime(previousArrivalDate)
                        val departureDateObj = previousDepartureDateObj.chronology.days().add(1,previousDepartureDateObj.millis)
                        // A new DateTime is built only when adding the day changed the instant.
                        if (departureDateObj != previousDepartureDateObj.millis) {
                            previousDepartureDateObj = org.joda.time.DateTime(departureDateObj,previousDepartureDateObj.chronology)
                        }

                        binding.bookAStayCalendarView.setSelectedDate(
                            CalendarDay.from(
                                Date(
                                    previousDepartureDateObj.millis
                                )
                            )
                        )

                        val last = binding.bookAStayCalendarView.state()
                        val minBuilder = last.edit()
                        minBuilder.setMinimumDate(
                            CalendarDay.from(
                                Date(previousDepartureDateObj.millis)
                            )
                        )
                        minBuilder.commit()
                        binding.calendarDoneButton.setEnabled(true)
                        val viewFromString =
                            "" +
                                    DateUtils.formatDate(
                                        Date(
                                            previousDepartureDateObj.millis
                                        ), "dd MMMM"
                                    )
                        binding.toFromDate.setText(
                            Html.fromHtml(
                                viewFromString,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                    }
                }
            }
            else {
                val last = binding.bookAStayCalendarView.state()
                val minBuilder = last.edit()
                minBuilder.setMinimumDate(CalendarDay.from(Date()))
                minBuilder.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.bookAStayCalendarView.setTileHeightDp(45)
        binding.bookAStayCalendarView.setTileWidthDp(45)
        binding.bookAStayCalendarView.setWeekDayTextAppearance(R.style.CalendarWeekdayAppearance)
        binding.bookAStayCalendarView.setDateTextAppearance(R.style.CalendarDateAppearance)
        // single date selection
        binding.bookAStayCalendarView.setSelectionMode(1)
        // Highlights whichever day is the minimum date; the decorator reads it from the view each
        // time it checks a day.
        binding.bookAStayCalendarView.addDecorators(
            MinDateDecorator(this)
        )

        // The label starts from the shown month; later changes come from the month listener.
        setMonthText(
            binding.bookAStayCalendarView.currentDate.month,
            binding.bookAStayCalendarView.currentDate.year
                .toString()
        )

        // Same minimum-month test as the arrow handlers, so the back arrow starts disabled when
        // the view already shows the earliest month.
        if (binding.bookAStayCalendarView.currentDate.month == binding.bookAStayCalendarView.minimumDate.month &&
            binding.bookAStayCalendarView.currentDate.year == binding.bookAStayCalendarView.minimumDate.year) {
            binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_arrow_left_grey))
            binding.leftArrow.isEnabled = false
        }

        // Keeps the label and back arrow in step with the month shown: on the minimum month the
        // arrow is greyed and disabled, on any other it is restored and enabled.
        binding.bookAStayCalendarView.setOnMonthChangedListener {
                widget: CalendarView2?,
                date: CalendarDay ->
                setMonthText(
                    date.month,
                    date.year.toString()
                )
                if (binding.bookAStayCalendarView.currentDate.month == binding.bookAStayCalendarView.minimumDate.month &&
                    binding.bookAStayCalendarView.currentDate.year == binding.bookAStayCalendarView.minimumDate.year) {
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_arrow_left_grey))
                binding.leftArrow.isEnabled = false
            } else {
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_sheet_arrow_left))
                binding.leftArrow.isEnabled = true
            }
        }

        // Each selection updates the date label, enables Done and moves the view to the selected
        // date's month.
        binding.bookAStayCalendarView.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(widget: CalendarView2, date: CalendarDay, selected: Boolean) {
                val toFromDateString =
                    "" + DateUtils.formatDate(
                        date.date,
                        "dd MMMM"
                    )
                binding.toFromDate.setText(
                    Html.fromHtml(
                        toFromDateString,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )

                binding.calendarDoneButton.setEnabled(true)
                binding.bookAStayCalendarView.setCurrentDate(date)
            }
        })
        return binding.root
    }
    /**
     * monthPosition is zero-based, so 0 picks the January string and 4 the May string, with the
     * year string formatted in; values outside 0 to 11 leave the label unchanged.
     */
    fun setMonthText(monthPosition: Int,dateString:String){
        when(monthPosition){
            0 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_january_year, dateString)
            1 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_february_year, dateString)
            2 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_march_year, dateString)
            3 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_april_year, dateString)
            4 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_may_year, dateString)
            5 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_june_year, dateString)
            6 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_july_year, dateString)
            7 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_august_year, dateString)
            8 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_september_year, dateString)
            9 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_october_year, dateString)
            10 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_november_year, dateString)
            11 -> binding.monthView.text = Utils.getString(context, R.string.bookAStay_december_year, dateString)
        }
    }
}
