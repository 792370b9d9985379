/*
 * Lets a guest rate a stay with a star rating and a comment, through a RateHotelPresenter that
 * loads any existing rating and submits new ones. On creation the fragment wires its dependencies,
 * attaches itself to the presenter and asks whether the booking from the "BookingId" argument is
 * already rated. setupView and setupAlreadyRated build the screen. finishActivity may offer an app
 * review for high ratings, then shows success and leaves. Leaving means the next checkout step
 * inside CheckOutActivity, or going back anywhere else.
 */
package ag.app.android.view.Hotel.CheckOut.rateHotel

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.FirebaseUtils.Remote.FirebaseRemote
import ag.app.android.Control.Preferences
import ag.app.android.Control.RateApp.RateAppController
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Hotel.RateHotelResponse
import ag.app.android.Model.RemoteConfig.KeyUnlock.RemoteConfigAppReviewShell
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RateHotelLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.HotelRatingLayout
import ag.app.android.view.Hotel.CheckOut.CheckOutActivity
import ag.app.android.view.Hotel.CheckOut.CheckOutView
import ag.app.android.view.Hotel.HotelUniverse.HotelUniverseActivity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class RateHotelFragment : BaseFragment(), RateHotelView, HotelRatingLayout.RatingSelectedListener {

    lateinit var binding: RateHotelLayoutBinding
    @Inject lateinit var presenter: RateHotelPresenter
    @Inject lateinit var bookingsDb: BookingsDb
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var fontProvider: FontProvider
    @Inject lateinit var rateAppController : RateAppController
    @Inject lateinit var firebaseRemote: FirebaseRemote

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = RateHotelLayoutBinding.inflate(inflater, container, false)
        (activity?.application as AeroGuestApplication).component.apply {
            val ratePresenter = RateHotelPresenter()
            ratePresenter.hotelApi = providesHotelApiProvider.get()
            ratePresenter.context = providesContextProvider.get()
            ratePresenter.preferences = preferences()
            presenter = ratePresenter
            this@RateHotelFragment.bookingsDb = bookingsDbProvider.get()
            this@RateHotelFragment.fontProvider = fontProvider.get()
            preferences = preferences()
            rateAppController = rateAppController()
        }
        firebaseRemote = FirebaseRemote()

        presenter.attachView(this)
        presenter.getAlreadyRated(getBookingFromDb())

        return binding.rootView
    }

    /**
     * Keeps submit enabled only while a rating above zero is selected. setupView registers this
     * listener and disables the button while the rating is 0.
     */
    override fun onRatingSelected() {
        binding.submitButton.isEnabled = binding.ratingLayout.rating > 0
    }

    override fun onResume() {
        super.onResume()
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.RateStay.label)
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label)
    }

    /**
     * Builds the normal view first so that its button texts can be overridden here. The stored
     * rating and comment are then shown, submit is hidden, skip becomes a back button and
     * blockingView is made visible. The response must be non-null, because the !! throws
     * otherwise.
     */
    override fun setupAlreadyRated(alreadyRatedResponse: RateHotelResponse?) {
        setupView(getBookingFromDb())
        binding.ratingLayout.rating = alreadyRatedResponse!!.rating
        binding.commentField.setText(alreadyRatedResponse.comment)
        binding.submitButton.visibility = View.GONE
        binding.skipButton.setButtonText(Utils.getString(context, R.string.common_back))
        binding.blockingView.visibility = View.VISIBLE
    }

    override fun setupView(booking: ReservationModel?) {

        binding.submitButton.setOnClickListener {
            presenter.rateHotel(binding.ratingLayout.rating, binding.commentField.text.toString())
        }
        // Inside the checkout flow, skipping advances to the next step; anywhere else it just goes
        // back.
        binding.skipButton.setOnClickListener {
            if (activity is CheckOutActivity) {
                (activity as CheckOutView).progressStep()
            } else {
                activity?.onBackPressed()
            }
        }

        if(binding.ratingLayout.rating == 0) {
            binding.submitButton.isEnabled = false
        }

        // The nav bar with a back arrow appears only when the fragment is hosted by
        // HotelUniverseActivity.
        if(activity is HotelUniverseActivity) {
            binding.navBar.visibility = View.VISIBLE
            binding.navBar.setLeftActionIcon(Icons.backArrow) { activity?.onBackPressed() }
        }

        booking?.let {

            // A non-blank hotelColor that Color.parseColor refuses leaves the stars on their
            // fallback colour and the button on its own.
            if(!it.hotelColor.isBlank()) {
                binding.ratingLayout.setHotelColor(it.hotelColor)
                try {
                    binding.submitButton.setColor(Color.parseColor(it.hotelColor))
                } catch (e: IllegalArgumentException) {
                }
            }

            val hotelName = it.hotelName
            if(hotelName?.isNotEmpty() == true) {
                fontProvider.setPoppinsRegular(binding.rateHotelTitle)
                // The name is formatted into the localized description, then its first occurrence
                // is searched for to bold it. For example, with the name "Ritz" found at index 10,
                // the span covers indices 10 up to 14, end exclusive.
                val ratingDescription = SpannableString(Utils.getString(context, R.string
                    .bookings_rateHotelDescription, hotelName))
                val hotelNameIndex = ratingDescription.indexOf(hotelName)
                // If indexOf finds no match (-1), the title keeps its previous text and setupView
                // returns at once.
                if(hotelNameIndex == -1) {
                    return
                }
                ratingDescription.setSpan(
                    StyleSpan(Typeface.BOLD),
                    hotelNameIndex,
                    hotelNameIndex + hotelName.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                binding.rateHotelTitle.text = ratingDescription
            }
        }
        binding.submitButton.setButtonText(Utils.getString(context, R.string.bookings_submitRating))
        // Skip reads "close" when the fragment is opened with FromArchive true, and "skip"
        // otherwise.
        if (arguments != null && requireArguments().getBoolean("FromArchive")){
            binding.skipButton.setButtonText(Utils.getString(context, R.string.bookings_close))}
        else{
            binding.skipButton.setButtonText(Utils.getString(context, R.string.common_skip))}
        binding.ratingLayout.setRatingSelectedListener(this)
    }

    override fun finishActivity() {
        try {
            // Only ratings of 4 or more try the app-review prompt; a rating of 3, for example,
            // goes straight to the success message. The config is read from the
            // "AppReviewConfiguration" remote key. Any exception while parsing or casting it is
            // caught and printed, so the success message and navigation still run.
            if (binding.ratingLayout.rating >= 4 ) {
                firebaseRemote.let { remote ->
                    (remote.parseToInstance(RemoteConfigAppReviewShell::class.java, "AppReviewConfiguration") as RemoteConfigAppReviewShell).let { response ->
                        if (response.ratedHotelStayConfiguration != null) {
                            rateAppController.handleAppRateRequest(response.ratedHotelStayConfiguration, activity)
                        }

                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        showSuccess(Utils.getString(context, R.string.rateHotelDialog_success))
        // Inside checkout, success advances to the next step; otherwise the fragment goes back.
        if(activity is CheckOutActivity) {
            val parentView = activity as CheckOutView?
            parentView!!.progressStep()
        }
        else {
            activity?.onBackPressed()
        }
    }

    /**
     * Looks up the booking by the "BookingId" argument, using an empty id when the fragment has no
     * arguments.
     */
    fun getBookingFromDb(): ReservationModel {
        val bundle = arguments
        val bookingId = when {
            bundle != null -> {
                bundle.getString("BookingId")
            }
            else -> {
                ""
            }
        }
        return bookingsDb.getBooking(bookingId)

    }

    companion object {
        /**
         * Builds the fragment with its booking id and FromArchive set to false, so the secondary
         * button reads skip rather than close.
         */
        fun newInstance(bookingId: String): RateHotelFragment {
            val args = Bundle()
            args.putString("BookingId", bookingId)
            args.putBoolean("FromArchive", false)

            val view = RateHotelFragment()
            view.arguments = args
            return view
        }
    }


}
