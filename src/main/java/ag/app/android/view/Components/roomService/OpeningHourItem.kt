/*
 * Shows one row of room-service opening hours: a day or day-range label plus one
 * OpeningHourTimeItem per time range, and works out whether the service is open now. Callers are
 * expected to call setupItem with a zone to capture the current time, then setupDay and setupTime
 * to fill the row, then setAsCurrentTimeSlot to mark the matching slot, and finally read text.
 * setAsCurrentTimeSlot stores the chosen child in currentHours. text then reports that slot's
 * hours as open or, when the chosen child is closed, asks getNextOpeningHour for the next range
 * from the stored ranges, using the hour and minute from setupItem.
 */
package ag.app.android.view.Components.roomService

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.PoS.roomService.OpeningHourRange
import ag.app.android.Model.PoS.roomService.RoomServiceTime
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.OpeningHourItemLayoutBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.allViews

import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import javax.inject.Inject

class OpeningHourItem : LinearLayout {

    /**
     * Child picked by setAsCurrentTimeSlot: an open match, or else the last closed child it
     * passed. text returns empty while this is null.
     */
    var currentHours: OpeningHourTimeItem? = null
    /**
     * Current time and weekday captured by setupItem. day runs from 0 for Monday to 6 for Sunday,
     * the same indices setupDay uses. Until setupItem runs they stay 0, which reads as Monday
     * 00:00.
     */
    var hour: Int = 0
    var minute: Int = 0
    var day: Int = 0

    /**
     * These are filled by setupTime, setupDay and setupItem. Reading text or calling
     * setAsCurrentTimeSlot before then throws UninitializedPropertyAccessException.
     */
    lateinit var ranges: List<OpeningHourRange>
    lateinit var openDays: List<Int>
    lateinit var localDateTime: LocalDateTime
    lateinit var binding: OpeningHourItemLayoutBinding

    @Inject
     lateinit var fontProvider: FontProvider

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The layout is inflated unattached and then added, so its root becomes a child of this
        // view before binding.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.opening_hour_item_layout, this, false)
        addView(view);
        binding = OpeningHourItemLayoutBinding.bind(view);
        // The font provider comes from the application component, so the application context must
        // be an AeroGuestApplication or the cast throws.
        fontProvider = (context!!.applicationContext as AeroGuestApplication).component.fontProvider.get()
    }


    fun setupItem(zoneId: String) {
        val now = LocalDateTime.now(ZoneId.of(zoneId))
        localDateTime = now
        hour = now.hour
        minute = now.minute
        // dayOfWeek.value is 1 for Monday to 7 for Sunday, so Saturday (6) becomes 5.
        day = now.dayOfWeek.value - 1
    }


    fun setupDay(days: List<Int>) {
        // days needs at least one entry or days[0] throws. An index outside 0..6 gives an empty
        // label.
        var dayLabel = when (days[0]) {
            0 -> Utils.getString(context, R.string.menuPay_monday)
            1 -> Utils.getString(context, R.string.menuPay_tuesday)
            2 -> Utils.getString(context, R.string.menuPay_wednesday)
            3 -> Utils.getString(context, R.string.menuPay_thursday)
            4 -> Utils.getString(context, R.string.menuPay_friday)
            5 -> Utils.getString(context, R.string.menuPay_saturday)
            6 -> Utils.getString(context, R.string.menuPay_sunday)
            else -> ""
        }

        // Exactly two entries become a from–to label, e.g. [0, 4] joins Monday and Friday through
        // the shared range string. Any other size shows the first day only, and a second index
        // outside 0..6 keeps the single label.
        if (days.size == 2) {
            dayLabel = when (days[1]) {

                0 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_monday)
                )
                1 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_tuesday)
                )
                2 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_wednesday)
                )
                3 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_thursday)
                )
                4 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_friday)
                )
                5 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_saturday)
                )
                6 -> Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    dayLabel,
                    Utils.getString(context, R.string.menuPay_sunday)
                )
                else -> dayLabel
            }
        }
        // Kept for setAsCurrentTimeSlot, which reads only the first and last entries as an
        // inclusive day range.
        openDays = days
        binding.day.text = dayLabel
    }

    fun setAsCurrentTimeSlot() {
        if(this::fontProvider.isInitialized) {
            fontProvider.setFont(binding.day, "Poppins-Bold")
            // allViews walks the container and all its descendants. Only OpeningHourTimeItem
            // children are checked, in the order setupTime added them.
            for (view in binding.hourContainer.allViews) {
                if (view is OpeningHourTimeItem) {
                    if (view.binding.startTime.text.isNotEmpty() && view.binding.endTime.text.isNotEmpty()) {
                        // Shown times are parsed back with the same localized formatter, and
                        // LocalTime.toString gives HH:mm. So 09:30 becomes the number 930,
                        // comparable with hour * 100 + minute.
                        val startTime = LocalTime.parse(
                            view.binding.startTime.text,
                            DateUtils.getLocalisedFormatter(context)
                        ).toString().replace(":", "").toInt()
                        val endTime = LocalTime.parse(
                            view.binding.endTime.text,
                            DateUtils.getLocalisedFormatter(context)
                        ).toString().replace(":", "").toInt()

                        val currentTime = hour * 100 + minute
                        // Inclusive at both ends, so at 15:00 a 12:00–15:00 slot still counts as
                        // open. The break makes the first match win.
                        if (currentTime in startTime..endTime) {
                            fontProvider.setFont(view.binding.startTime, "Poppins-Bold")
                            fontProvider.setFont(view.binding.endTime, "Poppins-Bold")
                            fontProvider.setFont(view.binding.space, "Poppins-Bold")

                            currentHours = view
                            view.setItemClosed(false)
                            break
                        }
                    }
                    // A slot that does not hold now is marked closed. On a day inside openDays its
                    // times stay visible; otherwise they are hidden behind the closed label. E.g.
                    // openDays [0, 4] with day 5 hides them.
                    if (openDays.first() <= day && day <= openDays.last()) {
                        view.setItemClosed(true)
                    } else {
                        view.setItemClosed(closed = true, willOpen = false)
                    }

                    // Each closed slot passed becomes currentHours, so without an open match the
                    // last child is the one text reports.
                    if (view.isClosed) {
                        fontProvider.setPoppinsBold(view.binding.closedText)
                        currentHours = view
                    }
                }
            }
        }
    }

    /**
     * One time item is appended per range, in list order. The container is not cleared, so
     * repeated calls add more rows.
     */
    fun setupTime(ranges: List<OpeningHourRange>) {
        ranges.forEach { task ->
            val timeItem = OpeningHourTimeItem(context)
            timeItem.setup(task.startTime, task.endTime)
            timeItem.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.hourContainer.addView(timeItem)

        }

        // With no ranges, a single item with hidden times and the closed label is added, so
        // setAsCurrentTimeSlot still finds a child to pick.
        if(ranges.isEmpty()){
            val timeItem = OpeningHourTimeItem(
                context,
                null
            )
            timeItem.setItemClosed(true, willOpen = false)
            timeItem.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            binding.hourContainer.addView(timeItem)
        }
        this.ranges = ranges
    }


    val text: String get() {
        // The open text uses today's short weekday from the zone given to setupItem plus the current
        // item's stored start and end strings. The result is empty when setAsCurrentTimeSlot
        // picked no item.
        val dayFormatter = DateTimeFormatter.ofPattern("EEE,")
        // A closed pick hands over to getNextOpeningHour; an open pick shows its own stored times.
        return currentHours?.let {
            if (it.isClosed) {
                getNextOpeningHour()
            } else {
                Utils.getString(
                    context,
                    R.string.common_twoWords_withBullet,
                    Utils.getString(context, R.string.common_open),
                    Utils.getString(
                        context,
                        R.string.common_two_dynamic_words,
                        localDateTime.format(dayFormatter),
                        currentHours!!.getTime()
                    )
                )
            }
        } ?: ""
    }

    /**
     * Walks ranges in list order, so they are expected sorted by time. It finds the first range
     * ending after now by comparing HHmm values (14:05 against an end of 15:00 is 1405 < 1500). If
     * that range has not started yet it is returned. Otherwise, if
     * another range follows, that following range is returned unless the current hour is past its
     * end hour. The loop then continues after it, so that range is never checked as
     * currentElement. If none qualifies, or anything throws, the result is the plain closed text
     * with today's weekday.
     */
    private fun getNextOpeningHour(): String {
        val iterator = ranges.listIterator()

        try {
            while (iterator.hasNext()) {
                val currentElement = iterator.next()
                if (hour * 100 + minute < currentElement.endTime.hour * 100 + currentElement.endTime.minute) {
                    if (hour * 100 + minute < currentElement.startTime.hour * 100 + currentElement.startTime.minute) {
                        return getNextOpeningHourString(currentElement)
                    }
                    when {
                        iterator.hasNext() -> {
                            val nextItem = iterator.next()
                            // Only hours are compared for the following range, so at 14:30 a range
                            // ending at 14:00 still passes (14 > 14 is false).
                            if (hour > nextItem.endTime.hour) {
                                continue
                            }
                            return getNextOpeningHourString(nextItem)
                        }
                        else -> {
                            return getNextOpeningHourString(currentElement)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return Utils.getString(
            context,
            R.string.menuPay_closed,
            localDateTime.format(DateTimeFormatter.ofPattern("EEE"))
        )
    }

    /**
     * Builds the closed-then-open message for one range. It joins the closed label, by a bullet,
     * to the open label, the short weekday and the range's start and end. The weekday always comes
     * from the localDateTime captured by setupItem.
     */
    fun getNextOpeningHourString(nextItem: OpeningHourRange) = Utils.getString(
        context,
        R.string.common_twoWords_withBullet,
        Utils.getString(context, R.string.menuPay_closed),
        Utils.getString(
            context,
            R.string.common_two_dynamic_words,
            Utils.getString(context, R.string.common_open),
            Utils.getString(
                context,
                R.string.common_two_dynamic_words,
                localDateTime.format(DateTimeFormatter.ofPattern("EEE,")),
                Utils.getString(
                    context,
                    R.string.bookAStay_toFromDateSelected,
                    formatTime(
                        nextItem.startTime
                    ),
                    formatTime(
                        nextItem.endTime
                    )
                )
            )
        )
    )

    companion object {
        // Zero-pads single-digit hour and minute and joins them with a dot, e.g. 9:05 gives 09.05.
        // It uses no locale, unlike OpeningHourTimeItem.formatTime, so text built here can differ
        // in style from the times shown in the row.
        fun formatTime(startTime: RoomServiceTime): String {
            val minStr = if (startTime.minute.toString().length == 2) {
                startTime.minute.toString()
            } else {
                "0" + startTime.minute
            }
            val hourStr = if (startTime.hour.toString().length == 2) {
                startTime.hour.toString()
            } else {
                "0" + startTime.hour
            }
            return "$hourStr.$minStr"
        }
    }

}
