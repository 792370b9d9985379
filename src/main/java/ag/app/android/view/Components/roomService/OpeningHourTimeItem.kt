/*
 * Displays one opening-hours slot as a start time, a space view and an end time, with a closed
 * label that can replace them. Initial text can come from the startTime and endTime layout
 * attributes. setup overwrites both the shown text and the stored strings with locale-formatted
 * times. setItemClosed switches visibility and records isClosed, which OpeningHourItem reads to
 * pick the current slot and build its summary.
 */
package ag.app.android.view.Components.roomService

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.PoS.roomService.RoomServiceTime
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.R.styleable
import ag.app.android.aeroguest.databinding.OpeningHourTimeItemLayoutBinding

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import java.time.LocalTime

class OpeningHourTimeItem : LinearLayout {

    /**
     * Stored copies of the shown times, read by getTime. They are null if neither the attributes
     * nor setup supplied them.
     */
    var startTime: String? = null
    var endTime: String? = null
    var isClosed: Boolean = false

    lateinit var binding: OpeningHourTimeItemLayoutBinding


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val attributes = context!!.obtainStyledAttributes(attrs, styleable.OpeningHourTimeItem, 0, 0)
        startTime = attributes.getString(styleable.OpeningHourTimeItem_startTime)
        endTime = attributes.getString(styleable.OpeningHourTimeItem_endTime)

        val view = inflater.inflate(R.layout.opening_hour_time_item_layout, this, false)
        addView(view);
        binding = OpeningHourTimeItemLayoutBinding.bind(view);

        binding.startTime.text = startTime
        binding.endTime.text = endTime
        attributes.recycle();

        // In the layout editor preview, construction stops here, before the application context is
        // cast.
        if (isInEditMode) {
            return;
        }

        (context.applicationContext as AeroGuestApplication).component.run {
        }
    }

    fun setup(start: RoomServiceTime, end: RoomServiceTime) {
        binding.startTime.text = formatTime(start)
        binding.endTime.text = formatTime(end)
        this.startTime = formatTime(start)
        this.endTime = formatTime(end)
    }

    /**
     * Times are hidden only when closed and not going to open. Closed with willOpen keeps them
     * visible but still sets isClosed. INVISIBLE keeps the hidden views' space in the layout.
     */
    fun setItemClosed(closed: Boolean, willOpen: Boolean = true) {
        if (closed && !willOpen) {
            binding.startTime.visibility = View.INVISIBLE
            binding.endTime.visibility = View.INVISIBLE
            binding.space.visibility = View.INVISIBLE
            binding.closedText.visibility = View.VISIBLE
        } else {
            binding.startTime.visibility = View.VISIBLE
            binding.endTime.visibility = View.VISIBLE
            binding.space.visibility = View.VISIBLE
            binding.closedText.visibility = View.INVISIBLE
        }
        isClosed = closed
    }

    /**
     * Pads hour and minute to the two-digit HH:mm form that LocalTime.parse needs, e.g. 7 and 5
     * become 07:05, then formats it with the localized formatter. Any value that fails to parse,
     * such as hour 24, yields the fixed text 12.00.
     */
    fun formatTime(startTime: RoomServiceTime): String {
        try {
            val is24Hour = DateFormat.is24HourFormat(context)
            val minStr = if (startTime.minute.toString().length == 2) {
                startTime.minute.toString()
            } else {
                "0" + startTime.minute
            }
            val hourStr = if (startTime.hour.toString().length == 2) {
                startTime.hour.toString()
            } else {
                if (is24Hour) {
                    "0" + startTime.hour
                } else {
                    if (startTime.hour > 12) {
                        "0" + startTime.hour
                    } else {
                        "0" + startTime.hour
                    }
                }
            }
            val localTime = LocalTime.parse("$hourStr:$minStr")
            return DateUtils.getLocalisedFormatter(context).format(localTime)
        } catch (e: Exception) {
            return "12.00"
        }
    }

    /**
     * Joins the stored start and end with the same from–to string used for day ranges.
     */
    fun getTime(): String {
        return Utils.getString(
            context,
            R.string.bookAStay_toFromDateSelected,
            startTime,
            endTime
        )
    }

}
