/*
 * Binds canceled reservations into small booking cards in a RecyclerView. The owner must set
 * `list` and `activity` before the adapter is attached. onCreateViewHolder inflates the card
 * binding and copies its views into the holder's lateinit fields, and onBindViewHolder fills those
 * fields from the reservation at that position. Tapping a card opens HotelUniverseActivity for a
 * result with request code 200, passing the booking id, the hotel id and the reservation itself.
 * Every card shows the status text and hides the action button.
 */
package ag.app.android.view.stays

import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SmallBookingCardBinding
import ag.app.android.view.Components.CheckInOutText
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class CanceledStaysAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The owning fragment shares this list by reference and appends pages to it before notifying
     * this adapter. It must be set before the RecyclerView asks for the item count.
     */
    var list: MutableList<NewReservationModel>? = null
    /**
     * Serves as the Intent context and is cast to NavigationDrawerActivity to launch the screen,
     * so it must be assigned before any card is tapped.
     */
    lateinit var activity: FragmentActivity
    override fun getItemCount() = list!!.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CanceledStaysViewHolder
        // extra spacing above the first and below the last card
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Holders are recycled, so other positions are reset to 0; otherwise a holder that last
        // showed position 0 would keep its 32dp gap.
        params.topMargin = if (position == 0) {
            Utils.dpToPx(32f, holder.itemView.context).toFloat().toInt()
        } else {
            0
        }
        // With a single item both conditions hold, so that card gets a 32dp top margin and a 40dp
        // bottom margin.
        params.bottomMargin = if (position == list?.lastIndex) {
            Utils.dpToPx(40f, holder.itemView.context).toFloat().toInt()
        } else {
            0
        }
        holder.itemView.layoutParams = params

        val currentTrip = list?.get(position)

        currentTrip?.let { booking ->
            holder.hotelName.text = booking.hotelName
            holder.roomType.text = booking.roomTypeName

            // The listener captures this bind's booking and is replaced on every rebind, so a
            // recycled card opens the reservation it currently shows.
            holder.cardView.setOnClickListener {
                // The activity is cast to NavigationDrawerActivity; any exception from the cast or
                // the launch is caught and only logged.
                try {
                    val intent = Intent(activity, HotelUniverseActivity::class.java).apply {
                        putExtra("bookingId", booking.bookingId)
                        putExtra("HotelId", booking.hotelId)
                        putExtra("Reservation", booking)
                    }
                    (activity as NavigationDrawerActivity).startActivityForResult(
                        intent,
                        200
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //format dates in date range object
            val dateFormat = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault())
            // Both strings are parsed as ISO zoned date-times, and only the local date part is
            // kept. It is shown as short weekday, short month, day and year in the device locale.
            val startDate = ZonedDateTime.parse(booking.startDate).toLocalDate().format(dateFormat)
            val endDate = ZonedDateTime.parse(booking.endDate).toLocalDate().format(dateFormat)

            holder.checkInOutText.setupSmallBooking(startDate, endDate)

            //load hotel image
            try {
                // The same drawable is used as the placeholder while loading and as the error
                // image when the load fails.
                val noImage = Utils.getDrawable(holder.itemView.context, R.drawable.ic_no_image)
                Glide
                    .with(holder.itemView.context)
                    .load(booking.imageUrl)
                    .apply(RequestOptions().error(noImage))
                    .placeholder(noImage)
                    .into(holder.hotelImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //determine which button to show
            holder.statusText.visibility = View.VISIBLE
            // Both visibilities are set on every bind because holders are reused, and canceled
            // stays offer no action button.
            holder.dynamicButton.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SmallBookingCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The holder is created from the root view, and all its lateinit fields are filled here,
        // so binding never sees an unset field.
        return CanceledStaysViewHolder(binding.root).apply {
            cardView = binding.backgroundCardView
            hotelName = binding.hotelName
            roomType = binding.roomType
            hotelImage = binding.hotelImage
            statusText = binding.statusText
            checkInOutText = binding.checkInOutText
            dynamicButton = binding.dynamicButton
        }
    }

    /**
     * Keeps direct references to the card's views so that binding does no view lookups.
     */
    class CanceledStaysViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var cardView: CardView
        lateinit var hotelName: TextView
        lateinit var roomType: TextView
        lateinit var hotelImage: ImageView
        lateinit var statusText: TextView
        lateinit var checkInOutText: CheckInOutText
        lateinit var dynamicButton: LinearLayout
    }
}
