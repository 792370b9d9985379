/*
 * Shows past reservations as booking cards in a RecyclerView. Each card has the hotel name, room
 * type, a checked-out badge, an image loaded with Glide, formatted stay dates and up to two action
 * buttons. The host must set list, activity and listener before the RecyclerView binds or a card
 * is tapped. onCreateViewHolder copies the binding's views into the holder, and onBindViewHolder
 * fills them for each position. Taps on the buttons go to the listener. Taps on a previous-stay
 * card go through enterHotelUniverse, which starts HotelUniverseActivity for a result.
 */
package ag.app.android.view.stays

import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SmallBookingCardBinding
import ag.app.android.view.Components.AgButton
import ag.app.android.view.Components.CheckInOutText
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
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

class PreviousStaysAdapter: RecyclerView.Adapter<PreviousStaysAdapter.PreviousStaysViewHolder>() {
    /**
     * getItemCount applies !! to this, so it must be assigned before the adapter is measured, or a
     * NullPointerException is thrown.
     */
    var list: MutableList<NewReservationModel>? = null
    /**
     * Must be a NavigationDrawerActivity, because enterHotelUniverse casts it to that type. Any
     * other type fails the cast inside the try block.
     */
    lateinit var activity: FragmentActivity
    /**
     * Read on every bind. An unset lateinit throws UninitializedPropertyAccessException on the
     * first onBindViewHolder.
     */
    lateinit var listener: StaysFragment.IStaysAdapter
    /**
     * Ensures the data observer is registered only once, on the first onCreateViewHolder call,
     * even though many holders are created.
     */
    private var observerRegistered = false

    /**
     * The action is set as both the intent action and the "Action" extra, and only when it is
     * non-null. The result comes back to the drawer activity under request code 200. Any
     * exception, including a failed cast, is printed and swallowed, so the tap then has no visible
     * effect.
     */
    fun enterHotelUniverse(action: String?,reservationModel: NewReservationModel?) {
        try {
            val i = Intent(activity, HotelUniverseActivity::class.java)
            action?.let {
                i.action = it
                i.putExtra("Action",it)
            }
            i.putExtra("bookingId", reservationModel?.bookingId)
            i.putExtra("HotelId", reservationModel?.hotelId)
            i.putExtra("Reservation", reservationModel)
            (activity as NavigationDrawerActivity).startActivityForResult(i, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The view references are filled once in onCreateViewHolder. booking, previousStaysAdapter and
     * listener are reassigned on every bind, so they always match the current position.
     */
    class PreviousStaysViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        lateinit var booking: NewReservationModel
        lateinit var previousStaysAdapter: PreviousStaysAdapter
        lateinit var listener: StaysFragment.IStaysAdapter
        lateinit var hotelName: TextView
        lateinit var roomType: TextView
        lateinit var cardView: CardView
        lateinit var hotelImage: ImageView
        lateinit var checkInOutText: CheckInOutText
        lateinit var dynamicButton: LinearLayout
        lateinit var statusText: TextView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PreviousStaysViewHolder {

        if (!observerRegistered) {
            observerRegistered = true
            // The observer only logs range changes and ignores removals. It has no effect on what
            // is shown.
            this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    Log.d("TAG", "onItemRangeChanged: " + "hehe")
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {}
            })
        }

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = SmallBookingCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviousStaysViewHolder(view.rootView).also {
            it.cardView = view.backgroundCardView
            it.hotelName = view.hotelName
            it.roomType = view.roomType
            it.hotelImage = view.hotelImage
            it.checkInOutText = view.checkInOutText
            it.dynamicButton = view.dynamicButton
            it.statusText = view.statusText
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: PreviousStaysViewHolder, position: Int) {
        // extra space above the first item and below the last one
        holder.itemView.apply {
            // Margins are written on every bind, with 0 in the else branches, because a recycled
            // view keeps the margins from its earlier position. A one-item list gets both the 32dp
            // top margin and the 40dp bottom margin.
            layoutParams = (layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = if (position == 0) {
                    Utils.dpToPx(32F, context).toInt()
                } else {
                    0
                }
                bottomMargin = if (position == list?.lastIndex) {
                    Utils.dpToPx(40F, context).toInt()
                } else{
                    0
                }
            }
        }

        // If list is null, binding stops after the margins, so the holder keeps whatever it showed
        // before.
        val reservationModel = list?.get(position)
        val listener = listener
        reservationModel?.let { reservation ->
            val view = holder.itemView

            //set values
            holder.previousStaysAdapter = this
            holder.booking = reservation
            holder.listener = listener
            holder.hotelName.text = reservation.hotelName
            holder.roomType.text = reservation.roomTypeName

            //set onclick

            holder.cardView.let { cardView ->
                cardView.setOnClickListener {
                    // Cards whose reservation is not a previous stay still get a click listener,
                    // but it does nothing.
                    if (reservation.isPreviousStay) {
                        enterHotelUniverse("Poll",reservation)
                    }
                }
            }

            //set status
            val backgroundColor = Utils.getColor(view.context, R.color.AG_LightGreen)
            // The badge is the same for every reservation: checked-out text in dark green on a
            // light-green tint.
            holder.statusText.apply {
                backgroundTintList = ColorStateList.valueOf(backgroundColor)
                setTextColor(Utils.getColor(view.context, R.color.AG_DarkGreen))
                setText(Utils.getString(view.context, R.string.booking_checkedOut))
                visibility = View.VISIBLE
            }

            //set image
            try {
                // One drawable serves as both the loading placeholder and the error image.
                val placeHolder = Utils.getDrawable(holder.itemView.context, R.drawable.ic_no_image)
                val requestOptions = RequestOptions()
                    .error(placeHolder)
                Glide.with(holder.itemView.context)
                    .load(holder.booking.imageUrl)
                    .apply(requestOptions)
                    .placeholder(placeHolder)
                    .into(holder.hotelImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //set checkInOut text
            val formatter =
                DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.getDefault())
            // startDate and endDate must be text that ZonedDateTime.parse accepts. A parse failure
            // is not caught here and propagates out of onBindViewHolder. toLocalDate keeps the
            // calendar date in the stored zone, and the formatter uses the device locale.
            val checkInText =
                ZonedDateTime.parse(holder.booking.startDate).toLocalDate().format(formatter)
            val checkOutText =
                ZonedDateTime.parse(holder.booking.endDate).toLocalDate().format(formatter)
            holder.checkInOutText.setupSmallBooking(checkInText, checkOutText)

            // Setup dynamic button
            val buttons = ArrayList<Pair<Int, AgButton>>()
            if (holder.booking.rateStayEnabled) {
                buttons.add(
                    Pair(1, AgButton(view.context).apply {
                        setOnClickListener { holder.listener.showRatingDialog(holder.booking) }
                        setButtonText(Utils.getString(view.context, R.string.hotelUniverse_rateHotel))
                    })
                )
            }
            if (holder.booking.directBookingEnabled) {
                buttons.add(
                    Pair(2, AgButton(view.context).apply {
                        setButtonText(Utils.getString(view.context, R.string.booking_bookAgain))
                        setOnClickListener {
                            holder.listener.rebookStay(holder.booking)
                        }
                    })
                )
            }

            // With both flags on, buttons[0] is rate and buttons[1] is book again. Book again is
            // added first, in grey with weight 0.6, then rate in the hotel colour with weight 0.4,
            // so rate sits to the right. With one flag on, only that button is added, in the hotel
            // colour.
            if (buttons.isNotEmpty()) {
                holder.dynamicButton.visibility = View.VISIBLE
                Log.d("TAG", "assignButtonWeights: $buttons")
                val hotelColor = holder.booking.hotelColor

                // Only values starting with "#" are passed to Color.parseColor, which throws
                // IllegalArgumentException for malformed hex. Anything else falls back to black.
                val backgroundColor: Int = if (hotelColor != null && hotelColor.startsWith("#")) {
                    Color.parseColor(hotelColor)
                } else
                    Utils.getColor(view.context, R.color.AG_Black)

                // A recycled row still holds the previous binding's buttons, and new AgButtons are
                // created on every bind. Without this clear, buttons would pile up.
                holder.dynamicButton.removeAllViews()


                if (buttons.size > 1) {
                    buttons[1].second.apply {
                        setButtonTextColor(Utils.getColor(view.context, R.color.AG_Black))
                        setColor(Utils.getColor(view.context, R.color.AG_Neutral_Grey))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            Utils.dpToPx(58F, view.context).toInt(),
                            0.6f
                        ).apply {
                            marginStart = Utils.dpToPx(8F, view.context).toInt()
                        }
                    }
                    holder.dynamicButton.addView(buttons[1].second)
                }

                buttons[0].second.apply {
                    setButtonTextColor(Utils.getColor(view.context, R.color.AG_PureWhite))
                    setColor(backgroundColor)

                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        Utils.dpToPx(58F, view.context).toInt(),
                        0.4f
                    ).apply {
                        marginStart = Utils.dpToPx(8F, view.context).toInt()
                    }
                }
                holder.dynamicButton.addView(buttons[0].second)
            } else {
                // GONE rather than INVISIBLE, so a card with no actions takes up no space for the
                // button row.
                holder.dynamicButton.visibility = View.GONE
            }
        }
    }


}
