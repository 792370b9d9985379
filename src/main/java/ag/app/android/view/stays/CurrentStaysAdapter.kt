/*
 * Shows the current stays in a RecyclerView, binding each NewReservationModel in list to a
 * ReservationLayout inflated from BookingListItemBinding. The owner must assign list and activity
 * before the RecyclerView binds rows, since both are read with no fallback. The adapter makes
 * itself the click target of every bound layout, so a button press comes back to onButtonClicked.
 * That method opens HotelUniverseActivity with the reservation and a shared-element transition,
 * then re-enables the layout's booking buttons after a delay.
 */
package ag.app.android.view.stays

import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.BookingListItemBinding
import ag.app.android.view.Components.ReservationLayout
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for current Stays List
 */
class CurrentStaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReservationLayout.IOnClick {
    /**
     * List of Stays Items
     */
    var list: MutableList<NewReservationModel>? = null

    /**
     * The observer registered on the adapter itself only logs range changes; it does not alter
     * data or layout.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                Log.d("TAG", "onItemRangeChanged: hehe")
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {

            }
        })
    }

    /**
     * create holder in list, set everything that needs a
     * click listener or will need to changed to a member variable
     */
    class CurrentStaysViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned in onCreateViewHolder right after construction, and onBindViewHolder reads it,
         * so a holder built any other way would throw on its first bind.
         */
        lateinit var reservationLayout: ReservationLayout
    }

    /**
     * The non-null assertion means list must be set before the adapter is attached, or measuring
     * the list throws.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Take holder from adapter, set margins, assign position, call setup
     * method
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CurrentStaysViewHolder
        val root = viewHolder.itemView
        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
        // Margins are set on every bind, including back to zero, because recycled holders keep
        // their old layout params; with three items, position 0 gets a 32 dp top margin, position
        // 2 a 40 dp bottom margin and position 1 neither, while a single item gets both.
        if (position == 0) {
            layoutParams.topMargin =
                    Utils.dpToPx(32.0f, root.context).toInt()
        } else {
            layoutParams.topMargin = 0
        }
        if (list != null && position == list!!.lastIndex) {
            layoutParams.bottomMargin =
                    Utils.dpToPx(40.0f, root.context).toInt()
        } else {
            layoutParams.bottomMargin = 0
        }
        root.layoutParams = layoutParams
        // Each bound layout reports button presses to this adapter, which is how onButtonClicked
        // is reached.
        viewHolder.reservationLayout.setListener(this)
        //get items from list, pass to the builders
        val item: NewReservationModel?
        item = list?.get(position)
        // Setup and enabling happen only for a non-null item; setActivity reads the lateinit
        // activity, which throws if it was never assigned.
        if (item != null) {
            viewHolder.reservationLayout.setupListView(item)
            viewHolder.reservationLayout.isEnabled = true
            viewHolder.reservationLayout.setActivity(activity)
        }
    }

    /**
     * the activity for passing to intents
     */
    lateinit var activity: FragmentActivity

    /**
     * the Listener from the parent Fragment
     */
    lateinit var listener: StaysFragment.IStaysAdapter

    /**
     * Data Binder and ViewHolder creator
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false so the RecyclerView attaches the row itself and the root gets
        // RecyclerView.LayoutParams, which onBindViewHolder casts.
        val binding: BookingListItemBinding = BookingListItemBinding.inflate(inflater, parent, false)
        val viewHolder = CurrentStaysViewHolder(binding.root)
        viewHolder.reservationLayout = binding.bookingLayout
        return viewHolder
    }

    /**
     * Opens HotelUniverseActivity for the clicked reservation with request code 200, passing the
     * action, the booking, image and hotel ids and the whole model as extras.
     */
    override fun onButtonClicked(
        action: String?,
        model: NewReservationModel?,
        layout: ReservationLayout?
    ) {
        val act = activity
        try {
            // The "booking" name pairs the clicked layout with the shared element in the opened
            // screen; layout!! throws on null, and the catch below then absorbs it so nothing
            // opens.
            val transitionActivityOptions = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(act, layout!!, "booking")
            val reservationIntent = Intent(act, HotelUniverseActivity::class.java)
            // The action is set both as the intent action and as the "Action" extra, only when
            // non-null; a null model turns every id extra into null.
            if (action != null) {
                reservationIntent.action = action
                reservationIntent.putExtra("Action", action)
            }
            reservationIntent.putExtra("bookingId", model?.bookingId)
            reservationIntent.putExtra("ImageId", model?.imageUrl)
            reservationIntent.putExtra("HotelId", model?.hotelId)
            reservationIntent.putExtra("Reservation", model)
            (act as NavigationDrawerActivity).startActivityForResult(
                    reservationIntent, 200,
                    transitionActivityOptions.toBundle()
            )
            // After 2000 ms on the main looper, the secondary, primary and full booking buttons of
            // the clicked layout are enabled again.
            Handler(Looper.getMainLooper()).postDelayed({
                layout.binding.bookingButton.secondaryButton.isEnabled = true
                layout.binding.bookingButton.primaryButton.isEnabled = true
                layout.binding.bookingButton.fullButton.isEnabled = true
            }, 2000)

        } catch (e: Exception) {
            // Any failure, including an activity that is not a NavigationDrawerActivity, is only
            // printed, so no screen opens and the delayed re-enable is never scheduled.
            e.printStackTrace()
        }
    }

    /**
     * Image clicks need no handling in this list.
     */
    override fun onImagesClicked(position: Int) {}
}
