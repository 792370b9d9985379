/*
 * Shows a full-height bottom-sheet calendar where the user picks a stay range starting no earlier
 * than today. When Done is pressed, it hands the first and last selected day to a host listener.
 * onCreateDialog builds the sheet, forces it open and closes it whenever it is dragged to
 * collapsed or hidden. onCreateView fills the binding, reads optional "FromDate"/"ToDate"
 * arguments, sets up the calendar and wires listeners that keep the month label, hint text, left
 * arrow and Done button in step with the selection. Both decorators read the binding lazily, so
 * they only work once onCreateView has assigned it.
 */
package ag.app.android.view.BookAStay.BookAStay

import ag.app.android.AeroGuestApplication
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Fonts.CustomTypeFaceSpan
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookAStayCalendarDialogBinding
import ag.app.android.view.Base.BaseSheetFragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ptrstovka.calendarview2.CalendarDay
import com.ptrstovka.calendarview2.CalendarView2
import com.ptrstovka.calendarview2.DayViewDecorator
import com.ptrstovka.calendarview2.DayViewFacade
import com.ptrstovka.calendarview2.OnDateSelectedListener
import com.ptrstovka.calendarview2.OnMonthChangedListener
import com.ptrstovka.calendarview2.OnRangeSelectedListener

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class BookCalendarSheetFragment : BaseSheetFragment() {

    /**
     * Assigned in onCreateView; the decorators and every listener read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BookAStayCalendarDialogBinding
    /**
     * Set by the host; while null, Done still dismisses the sheet but reports nothing.
     */
    var iDateFilterSheetFragment: IDateFilterSheetFragment? = null

    // Bold font for the first selectable day (the calendar's minimum date)
    val firstObjectDecorator = object : DayViewDecorator() {
        // Compares day, month and year one by one against minimumDate, which onCreateView sets to
        // today, so only today's tile matches; a tile with the same day number in another month
        // fails the month check.
        override fun shouldDecorate(day: CalendarDay): Boolean {
            if (day.day == binding.bookAStayCalendarView.minimumDate.day && day.month == binding.bookAStayCalendarView.minimumDate.month && day.year == binding.bookAStayCalendarView.minimumDate.year) {
                return true
            }
            return false
        }

        override fun decorate(view: DayViewFacade) {
            // The font is looked up on every decorate call through the fragment's context.
            val font = Utils.getFont(context, R.font.poppins_600)
            val span = CustomTypeFaceSpan(font)
            view.spans?.add(DayViewFacade.Span(span))
        }
    }

    /**
     * Returns true for every day, so every tile in the calendar gets the same selection drawable.
     */
    val quentinLies = object : DayViewDecorator() {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return true
        }

        override fun decorate(view: DayViewFacade) {
            val drawable = Utils.getDrawable(context, R.drawable.calendar_drawable_test)
                ?: throw IllegalArgumentException("Cannot be null")
            view.setSelectionDrawable(drawable)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Dismisses explicitly after the base cancel handling, so cancelling always tears the
        // fragment down.
        dismiss()

        iDateFilterSheetFragment?.let {
            // The listener is not notified on cancel
        }
    }

    /**
     * Reused buffer: the show listener copies the current resource metrics into it before reading
     * the screen height.
     */
    val displayMetrics = DisplayMetrics()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheetDialog = BottomSheetDialog(
            requireContext(), R.style.AppBottomSheetDialogTheme
        )

        bottomSheetDialog.dismissWithAnimation = true
        // A touch outside never closes the sheet; it closes only through the close icon, the
        // Cancel and Done buttons, the back key or a drag down.
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            displayMetrics.setTo(resources.displayMetrics)
            // Peek height is the full screen height, so the sheet opens at full height instead of
            // a partial peek.
            BottomSheetBehavior.from(bottomSheet!!).peekHeight = displayMetrics.heightPixels
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

            BottomSheetBehavior.from(bottomSheet)
                .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any drag to collapsed or hidden ends the fragment, so the sheet never
                        // rests in a half-shown state.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {

                            iDateFilterSheetFragment?.let {
                                // The listener is not notified on dismiss
                            }

                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })

        }

        return bottomSheetDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point the dialog from onCreateDialog exists, so its window can take the custom
        // enter and exit animation style.
        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookAStayCalendarDialogBinding.inflate(inflater, container, false)

        val application = requireActivity().application as AeroGuestApplication
        val fontProvider = application.component.fontProvider
        val userDb = application.component.userDb

        // The host gets the first and the last day of the chosen range.
        binding.calendarDoneButton.setOnClickListener {
            // Reports only when at least two days are selected. The host gets a new two-element
            // list: a range of days 3 to 6 arrives as [3, 6]. The sheet is dismissed either way.
            val days = binding.bookAStayCalendarView.selectedDates
            if (days.size > 1) iDateFilterSheetFragment?.onDoneClicked(mutableListOf(days.first(), days.last()))
            dismiss()
        }

        binding.leftArrowBtn.setOnClickListener {
            binding.bookAStayCalendarView.goToPrevious()
        }

        binding.rightArrowBtn.setOnClickListener {
            binding.bookAStayCalendarView.goToNext()
        }

        var fromDate: LocalDate? = null
        var toDate: LocalDate? = null
        // Reads the caller's preselected range; both keys must give a value for the range to be
        // applied at the end of this method.
        if (arguments != null) {
            fromDate = if(Build.VERSION.SDK_INT >= 33){
                requireArguments().getSerializable("FromDate",LocalDate::class.java) as LocalDate?
            } else {
                requireArguments().getSerializable("FromDate") as LocalDate
            }
            toDate = if(Build.VERSION.SDK_INT >= 33){
                requireArguments().getSerializable("ToDate",LocalDate::class.java) as LocalDate?
            } else {
                requireArguments().getSerializable("ToDate") as LocalDate
            }
        }

        binding.calendarNavBar.setLeftActionIcon(iconType = Icons.support) {
            EventBus.getDefault().post(ShowSupportFragment())
        }
        binding.calendarNavBar.setRightActionIcon(iconType = Icons.close) {
            dismiss()
        }
        binding.calendarNavBar.setSheetText(Utils.getString(context, R.string.common_when))

        binding.calendarCancelButton.setOnClickListener {
            dismiss()
        }

        // The built-in top bar is hidden because the sheet shows its own month label and arrow
        // buttons.
        binding.bookAStayCalendarView.setTopbarVisible(false)
        binding.bookAStayCalendarView.setAllowClickDaysOutsideCurrentMonth(false)
        binding.bookAStayCalendarView.setCurrentDate(Date())
        // Today becomes the earliest selectable day; the first-day decorator and the left-arrow
        // checks compare against this value.
        binding.bookAStayCalendarView.state().edit().setMinimumDate(CalendarDay.from(Date())).commit()
        binding.bookAStayCalendarView.setTileHeightDp(36)
        binding.bookAStayCalendarView.setTileWidthDp(42)
        binding.bookAStayCalendarView.setSelectionColor(Utils.getColor(context, R.color.AG_Black))

        binding.bookAStayCalendarView.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE)
        binding.bookAStayCalendarView.setWeekDayTextAppearance(R.style.CalendarWeekdayAppearance)
        binding.bookAStayCalendarView.setDateTextAppearance(R.style.CalendarDateAppearance)

        binding.bookAStayCalendarView.addDecorators(firstObjectDecorator)
        binding.bookAStayCalendarView.addDecorators(quentinLies)


        // The label shows the visible month as a three-letter month name and a four-digit year.
        binding.monthView.text = String.format(
            "%s", DateUtils.formatDate(
                binding.bookAStayCalendarView.currentDate.date,
                "MMM yyyy"
            )
        )

        // The check-in hint is lowercased in the device locale and kept so that the date listener
        // can restore it when a day is deselected.
        val checkIn = Utils.getString(context, R.string.bookAStay_selectSomeDate, getString(R.string.registrationCard_arrival)).lowercase(Locale.getDefault())
        binding.toFromDate.text = checkIn
        // At open, the current date and the minimum date are both today, so the left arrow starts
        // greyed and disabled.
        if (binding.bookAStayCalendarView.currentDate.month == binding.bookAStayCalendarView.minimumDate.month) {
            binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_arrow_left_grey))
            binding.leftArrow.isEnabled = false
        }

        // Nothing is selected yet, so Done starts disabled; the range listener turns it back on.
        if (binding.bookAStayCalendarView.selectedDates.size <= 1) {
            binding.calendarDoneButton.isEnabled = false
        }

        binding.bookAStayCalendarView.setOnMonthChangedListener(
            OnMonthChangedListener { widget, date ->
            binding.monthView.text = String.format("%s", DateUtils.formatDate(date.date, "MMM yyyy"))
            // Month and year are both compared, so the same month a year later keeps the arrow
            // enabled.
            if (binding.bookAStayCalendarView.currentDate.month == binding.bookAStayCalendarView.minimumDate.month && binding.bookAStayCalendarView.currentDate.year == binding.bookAStayCalendarView.minimumDate.year) {
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_arrow_left_grey)
                )
                binding.leftArrow.isEnabled = false
            } else {
                binding.leftArrow.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_sheet_arrow_left)
                )
                binding.leftArrow.isEnabled = true
            }
        })

        // A single tap removes all decorators and re-adds both so the tiles redraw. The hint
        // becomes the check-out prompt, or goes back to check-in if the tap deselected the day.
        // Done is disabled because one day is not a range. Moving currentDate to the tapped day
        // keeps the view on its month.
        binding.bookAStayCalendarView.setOnDateChangedListener(
            OnDateSelectedListener { widget, date, selected ->
            widget.removeDecorators()
            widget.addDecorators(firstObjectDecorator)
            widget.addDecorators(quentinLies)
            val checkOut = Utils.getString(context, R.string.book_select_checkOut)
            binding.toFromDate.text = checkOut
            if (!selected) {
                binding.toFromDate.text = checkIn
            }
            binding.calendarDoneButton.isEnabled = false
            widget.currentDate = date
        })

        // Done is enabled only for ranges of two or more days: 0 days gives false, 1 gives false,
        // and 5 gives true.
        binding.bookAStayCalendarView.setOnRangeSelectedListener(
            OnRangeSelectedListener { widget, dates ->
            binding.toFromDate.text = ""
            widget.addDecorators(firstObjectDecorator)
            widget.addDecorators(quentinLies)
            if (dates.isEmpty()) {
                binding.calendarDoneButton.isEnabled = false
            } else {
                binding.calendarDoneButton.isEnabled = dates.size != 1
            }

            if (dates.size > 0) {
                // The hint text below is updated only while a host listener is set.
                iDateFilterSheetFragment?.let {
                    if (dates.last() != null) {
                        // A one-day range is reselected as a range from that day to itself on API
                        // 26 and above, and the user is prompted for check-out.
                        if (dates.size == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                widget.selectRange(CalendarDay.from(dates.first()!!.date), CalendarDay.from(dates.first()!!.date))
                            }
                            binding.toFromDate.text = Utils.getString(context, R.string.book_select_checkOut)
                        } else {
                            // For two or more days, the hint shows the formatted span from the
                            // first day to the last.
                            binding.toFromDate.text = DateUtils.formatDateRangeFilter(
                                dates.first()!!.date,
                                dates.last()!!.date
                            )
                        }
                    }
                }
            } else {
                // An empty range clears the calendar and asks for a check-out day again.
                binding.bookAStayCalendarView.clearSelection()
                binding.toFromDate.text = Utils.getString(context, R.string.book_select_checkOut)
            }
        })

        if(fromDate != null && toDate != null){
            // Each LocalDate becomes a Date at the start of that day in the system time zone,
            // because CalendarDay is built from Date here.
            binding.bookAStayCalendarView.selectRange(CalendarDay.from(Date.from(fromDate.atStartOfDay(ZoneId.systemDefault()).toInstant())), CalendarDay.from(Date.from(toDate.atStartOfDay(ZoneId.systemDefault()).toInstant())))
        }

        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Passes "Date" to the base class on every resume, so the support context is set again
        // each time the sheet comes back to the front.
        this.setSubSupportFeatureContext("Date")
    }

    /**
     * Implemented by the host. It receives a two-element list of the check-in day and the
     * check-out day, sent only when Done is pressed with a range.
     */
    interface IDateFilterSheetFragment {
        fun onDoneClicked(tripList: MutableList<CalendarDay>?)
    }
}
