/*
 * Hosts the check-out flow: it turns the booking's list of steps into screens and hands the
 * control of step order to the presenter. onCreate builds the presenter by hand from the
 * application component and attaches this view. onAttachedToWindow reads the booking, builds the
 * step list, adds a "CheckOut" step and starts the flow. Each step the presenter picks comes back
 * through a show* method, which adds a fragment over fragment_container on the back stack. Back
 * presses rewind the presenter's list iterator through wentBackInSteps. Both finish paths store
 * the booking and return its id to the caller.
 */
package ag.app.android.view.Hotel.CheckOut

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Model.Hotel.Booking.CheckOutFlow
import ag.app.android.Model.Hotel.Booking.JourneyTypeModel
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CheckInActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Components.ProgressBar.StepProgressBar
import ag.app.android.view.GenericInterfaces.Loading
import ag.app.android.view.Hotel.CheckIn.LoaderFragment
import ag.app.android.view.Hotel.CheckOut.minibar.MinibarFragment
import ag.app.android.view.Hotel.CheckOut.rateHotel.RateHotelFragment
import ag.app.android.view.Payment.PayFragment.PaymentFragment
import ag.app.android.view.Payment.PayFragment.PaymentResultFragment
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject

/** CheckOut Activities is the manager of the check out flow, it delegates processes to the other sub components **/

class CheckOutActivity : BaseActivity(),
    CheckOutView,
    ConfirmFragment.ConfirmListener,
    StepProgressBar.StepperListener {

    /**
     * Inflated in onCreate; every view access in this class goes through it, so nothing here may
     * run before onCreate.
     */
    lateinit var binding: CheckInActivityBinding

    /**
     * Marked for injection but assigned by hand in onCreate from the application component.
     */
    @Inject
    lateinit var bookingsDb: BookingsDb

    /**
     * Replaced in onCreate by a presenter wired by hand, field by field, then attached to this
     * view.
     */
    @Inject
    lateinit var presenter: CheckOutPresenter

    /**
     * Booking loaded from bookingsDb in onAttachedToWindow; showCheckOutDisclaimer reads its
     * colour from here rather than from the presenter's copy.
     */
    var booking: ReservationModel? = null

    /**
     * Loaded once in onCreate and played by toggleStepProgressBar.
     */
    var hideNavBarAnimation: Animation? = null


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Inflate layout using VIEW BINDING: Replaces finViewByID() for each view
        this.binding = CheckInActivityBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)

        //Injects the dependencies from the application component
        val aeroGuestComponent = (this.application as AeroGuestApplication).component
        this.preferences = aeroGuestComponent.preferences()
        this.oneSignalManager = aeroGuestComponent.oneSignalManager()
        this.fontProvider = aeroGuestComponent.fontProvider.get()
        this.v2SecurityApi = aeroGuestComponent.providesSecurityApiProvider.get()
        this.v2UserApi = aeroGuestComponent.providesUserApiV2Provider.get()
        this.agLogger = aeroGuestComponent.providesLoggerProvider.get()
        this.userDb = aeroGuestComponent.userDbProvider.get()

        val checkInPresenter = CheckOutPresenter()
        checkInPresenter.context = aeroGuestComponent.providesContextProvider.get()
        checkInPresenter.paymentApi = aeroGuestComponent.providesPaymentApiProvider.get()
        checkInPresenter.v2PaymentApi = aeroGuestComponent.providesPaymentApiProvider2.get()
        checkInPresenter.guestApi = aeroGuestComponent.providesGuestApiProvider.get()
        checkInPresenter.V2guestApi = aeroGuestComponent.providesV2GuestApiProvider.get()
        checkInPresenter.hotelApi = aeroGuestComponent.providesHotelApiProvider.get()
        checkInPresenter.V3hotelApi = aeroGuestComponent.providesV3HotelApiProvider.get()
        checkInPresenter.logger = aeroGuestComponent.providesLoggerProvider.get()
        checkInPresenter.preferences = aeroGuestComponent.preferences()
        checkInPresenter.paymentDb = aeroGuestComponent.paymentDbProvider.get()
        checkInPresenter.keychainApi = aeroGuestComponent.providesKeychainApiProvider.get()
        checkInPresenter.v2UserApi = aeroGuestComponent.providesUserApiV2Provider.get()
        aeroGuestComponent.oneSignalManager()
        checkInPresenter.bookingApi = aeroGuestComponent.providesBookingApiProvider2.get()
        this.presenter = checkInPresenter

        aeroGuestComponent.providesLoggerProvider.get()
        this.bookingsDb = aeroGuestComponent.bookingsDbProvider.get()

        // Must run before onAttachedToWindow, which sets up the step list only while
        // presenter.isViewAttached() is true.
        this.presenter.attachView(this)



        this.binding.appBar.setNavBarText(Utils.getString(this@CheckOutActivity, R.string.bookings_checkOut))
        this.binding.appBar.setLeftActionIcon(Icons.backArrow) {
            onBackPressed()
        }


        AnimationUtils.loadAnimation(this, R.anim.push_in_from_top)
        this.hideNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.pushed_out_top)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The booking id comes from the "BookingId" intent extra; if no stored booking matches, no
        // flow is built and no step is shown.
        val booking = this.bookingsDb.getBooking(this.intent.getStringExtra("BookingId"))
        this.booking = booking


        if (booking != null) {
            presenter.booking = booking

            // Setup CheckOut Flow
            if (!Utils.isCollectionEmpty(booking.checkOutFlow)) {
                presenter.checkOutFlowList = booking.checkOutFlow
            } else {
                val steps = ArrayList<CheckOutFlow>()
                steps.add(CheckOutFlow("Info", false, false, 1))
                presenter.checkOutFlowList = steps
            }

            if (presenter.isViewAttached()) {
                // The step's number is the list size before it is inserted. For example, with
                // [Minibar, Payment, Ratestay] it is numbered 3 and goes in at index 2, giving
                // [Minibar, Payment, CheckOut, Ratestay]; with the default [Info] it is appended
                // as [Info, CheckOut].
                var checkoutDetails =
                    CheckOutFlow("CheckOut", false, false, presenter.checkOutFlowList!!.size)

                if (!presenter.checkOutFlowList!!.isEmpty() &&
                    presenter.checkOutFlowList!![presenter.checkOutFlowList!!.size - 1].step == "Ratestay"
                ) {
                    presenter.checkOutFlowList!!.add(presenter.checkOutFlowList!!.size - 1, checkoutDetails)
                    Log.d("CheckoutPresenter", "setupCheckInFlow: Ramt")
                } else {
                    presenter.checkOutFlowList!!.add(checkoutDetails)
                }

                // The iterator is created only after the insert, so that the presenter walks the
                // final list.
                presenter.listIterator = presenter.checkOutFlowList!!.listIterator()

                for (step in presenter.checkOutFlowList!!) {
                    step.isCompleted
                }

                // Starts the flow; the presenter answers by calling one of the show* methods
                // below.
                presenter.showNextStep()
            }
        }

        // When no booking was found, the !! calls throw here and are caught, so the support
        // details are skipped without closing the screen.
        try {
            supportFeatureContext = SupportEnums.SupportFeatures.CheckOut.label
            addAdditionalSupportInformation("BookingId", presenter.booking!!.id)
            addAdditionalSupportInformation("Hotel", presenter.booking!!.hotelName)
            addAdditionalSupportInformation("HotelId", presenter.booking!!.hotelId)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun finishedInitializing() {
        // Goes through setCurrentStep, which drops the value if the progress bar has not been set
        // up yet.
        setCurrentStep(presenter.currentStepCount)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus){
            // The bar is set up only once, at the first focus gain while it still has no steps;
            // later focus changes leave it alone.
            if (this.binding.stepProgressBar.totalSteps <= 0){
                this.binding.stepProgressBar.setListener(this)

                val steps = this.presenter.checkOutFlowList!!
                // Counts the steps to fill, leaving out the "CheckOut" and "Ratestay" steps
                val calculatedSteps = steps.iterator().asSequence().count { it.step != "CheckOut" && it.step != "Ratestay" }

                // If there is no booking, the colour falls back to an empty string so that
                // setupView still runs.
                val hotelColor = try {
                    this.presenter.booking!!.hotelColor
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                this.binding.stepProgressBar.setupView(calculatedSteps, hotelColor)
            }

        }
    }

    // region Navigation

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing animation replaces the default one; 0 means
        // no enter animation for the screen below.
        overridePendingTransition(0, R.anim.scale_down_from_center)
    }


    // endregion

    override fun onBackPressed() {

        // The top fragment in fragment_container decides how back is handled below.
        var currentFragment = this.supportFragmentManager.findFragmentById(R.id.fragment_container)


        // Each fragment that implements Loading has its spinner hidden before any navigation, and
        // a failure in one does not stop the others.
        supportFragmentManager.fragments.forEach { fragment ->
            // Runs through fragment's loading states and hides them
            if (fragment is Loading) {
                try {
                    fragment.hideLoading()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }

        }

        // When no step screen or only the first one is showing, back closes the activity here,
        // before the per-fragment handling below. Loading states are hidden first.
        if (currentFragment == null || supportFragmentManager.backStackEntryCount <= 1) {
            finish()
            return
        }
        // Disclaimer and loader screens swallow back. Minibar and payment screens rewind the
        // presenter's step and pop their own entry. Any other fragment falls to the default
        // handling, which pops the back stack without moving the step iterator.
        when (currentFragment) {


            is CheckOutDisclaimerFragment -> {
                return
            }

            is MinibarFragment -> {
                wentBackInSteps()
                supportFragmentManager.popBackStackImmediate()
                return
            }

            is LoaderFragment -> {
                return
            }


            is ConfirmFragment -> {
                // There is no return here, so super.onBackPressed() also runs after finish().
                finish()
            }

            is PaymentFragment -> {
                // The payment screen keeps its own pages in pay_frame; once its result page shows,
                // back closes the flow instead of returning to the previous step.
                val paymentFragment = currentFragment.childFragmentManager.findFragmentById(R.id.pay_frame)
                if (paymentFragment is PaymentResultFragment) {
                    finish()
                } else {
                    this.binding.appBar.setActivityTitleBody("")
                    wentBackInSteps()
                    supportFragmentManager.popBackStackImmediate()
                }
                return
            }

            else -> {
            }
        }
        super.onBackPressed()
    }

    override fun finishFlowWithError(errorMessage: String?) {
        val resultIntent = Intent()
        val booking = presenter.booking
        // The booking id is added only when a booking exists, and the message only when it is
        // non-null.
        booking?.let { resultIntent.putExtra("BookingId", it.id) }

        if (errorMessage != null) {
            resultIntent.putExtra("ErrorMessageKey", errorMessage)


        }

        //Stores updated reservation's data
        bookingsDb.storeBooking(presenter.booking!!.id, presenter.booking)
        // Uses the same result code as finishFlowWithSuccess; the caller can tell them apart
        // because only the success path adds "CompletedFlowKey".
        this.setResult(6734, resultIntent)
        finish()
    }


    override fun finishFlowWithSuccess() {
        val resultIntent = Intent()
        resultIntent.putExtra("BookingId", presenter.booking!!.id)
        resultIntent.putExtra("CompletedFlowKey", true)

        //Stores updated reservation's data
        bookingsDb.storeBooking(presenter.booking!!.id, presenter.booking)
        this.setResult(6734, resultIntent)
        finish()
    }

    // region ConfirmListener

    override fun clicked() {
        // Marks the current step done before asking for the next one; progressStep uses the same
        // order.
        presenter.setStepCompleted()
        presenter.showNextStep()
    }

    // endregion

    // region CheckOutView

    override fun setNavBarText(title: String?, subTitle: String?) {
        // Only the subtitle is shown; the title is ignored, and a null subtitle leaves the bar
        // unchanged.
        subTitle?.let {
            binding.appBar.setNavBarText(it)
        }
    }

    override fun showConfirmCheckOut(model: ReservationModel) {
        // Reports "StartedCheckOut" without waiting for a reply; the confirm screen is shown
        // whatever the call returns.
        this.presenter.V3hotelApi.updateJourneyType(
            JourneyTypeModel(
                "StartedCheckOut",
                this.presenter.booking!!.reservationNumber,
                this.presenter.booking!!.hotelId,
                this.presenter.booking!!.pmsBookingNumber
            )
        ).enqueue(CheckOutPresenter.UpdateJourneyTypeCallback())
        val hotelColor = model.hotelColor

        val fragmentData = bundleOf("ConfirmContextKey" to "CheckOut", "HotelColorKey" to hotelColor)
        val confirmFragment = ConfirmFragment()
        confirmFragment.arguments = fragmentData
        confirmFragment.listener = this

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        // Fragments are added, not replaced, so earlier step screens stay beneath and come back
        // when the back stack is popped.
        fragmentTransaction.add(R.id.fragment_container, confirmFragment).addToBackStack(null)
        // Allowing state loss lets this commit run even after the activity state has been saved,
        // for example from a network callback; such a commit may be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss()
    }


    override fun showMinibar(minibarModel: ReservationModel) {
        val fragmentData = Bundle()
        fragmentData.putString("BOOKINGID", minibarModel.id)

        // Stored first because the fragment gets only the booking id under "BOOKINGID".
        bookingsDb.storeBooking(minibarModel.id, minibarModel)
        setNavBarText(Utils.getString(this, R.string.bookAStay_secureCheckout), getString(R.string.payment_title))

        val fragment: Fragment = MinibarFragment()
        fragment.arguments = fragmentData

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    override fun showPayment(model: ReservationModel, bill: Bill) {

        // Stored first, as for the minibar screen, since PaymentFragment receives ids rather than
        // the model.
        this.bookingsDb.storeBooking(model.id, model)

        setNavBarText(
            Utils.getString(
                this@CheckOutActivity,
                R.string.bookAStay_secureCheckout
            ), getString(R.string.payment_title)
        )

        val paymentFragment = PaymentFragment.newInstance(
            model.id,
            model.hotelColor,
            bill.id,
            model.hotelId
        )


        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(R.id.fragment_container, paymentFragment)
            .addToBackStack("PaymentFragment")
            .commitAllowingStateLoss()
    }


    override fun showRateHotel(booking: ReservationModel) {
        //Stores updated reservation's data
        this.bookingsDb.storeBooking(booking.id, booking)

        // Shows the rate stay title in the navBar
        setNavBarText("", Utils.getString(this, R.string.checkOut_rateStay_title))

        val fragment: Fragment = RateHotelFragment.newInstance(booking.id)

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        fragmentTransaction.add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }




    override fun showCheckOutInProgress(booking: ReservationModel) {
        // The step bar is hidden for the rest of the flow, because the loader screen comes after
        // all counted steps.
        binding.stepProgressBar.visibility = View.GONE

        // onBackPressed ignores back while this loader is on top, so the user cannot leave while
        // the request runs.
        val fragment = LoaderFragment.newInstance("CheckOut", false)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        fragmentTransaction.add(R.id.fragment_container, fragment).addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()

        val presenter = this.presenter
        // The guest id is looked up for the signed-in user; the response is handled by the
        // presenter's CheckOutCallback for this booking.
        presenter.guestApi.checkOut(booking.getGuestId(presenter.preferences.currentUser.userId))
            .enqueue(presenter.CheckOutCallback(booking))
    }


    override fun showCheckOutSuccess(booking: ReservationModel) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        // With the back icon gone and the loader still on top, neither the app bar nor the back
        // key can leave during the delay below.
        binding.appBar.hideLeftActionIcon()
        if (fragment is LoaderFragment) {
            fragment.showCompleted()
        }

        //Updates the presenter's reservation data
        this.presenter.booking = booking

        // Waits 6000 ms on the main thread so the completed state stays visible before the
        // activity closes.
        Handler(mainLooper).postDelayed({ finishFlowWithSuccess() }, 6000)
    }
    override fun showCheckoutError(message: String?) {
        // Every check-out error ends the whole flow and passes the message back to the caller.
        finishFlowWithError(message)
    }


    override fun showCheckOutDisclaimer(
        iconType: CheckOutDisclaimerType
    ) {
        val hotelColor = booking!!.hotelColor
        val fragmentData = Bundle()
        fragmentData.putString("ColorKey", hotelColor)
        fragmentData.putSerializable("TypeKey", iconType)

        val fragment: Fragment =
            CheckOutDisclaimerFragment()
        fragment.arguments = fragmentData

        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_right
        )
        // Added to checkout_full_frame, not to fragment_container like the step screens.
        fragmentTransaction.add(R.id.checkout_full_frame, fragment).addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun showLoading() {
        this.binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        this.binding.progressBar.visibility = View.GONE
    }


    override fun setCurrentStep(currentStep: Int) {
        // Calls that arrive before onWindowFocusChanged sets up the bar are dropped.
        if (binding.stepProgressBar.totalSteps > 0){
            this.binding.stepProgressBar.setCurrentStep(currentStep)
        }

    }

    fun toggleStepProgressBar(show: Boolean) {
        this.binding.stepProgressBar.startAnimation(this.hideNavBarAnimation)
        // INVISIBLE keeps the bar's space in the layout, so the content below does not move.
        binding.stepProgressBar.visibility = View.INVISIBLE
    }

    //.. Step Progress bar listener
    override fun progressStep() {
        // Called by the step bar; same completion order as clicked().
        presenter.setStepCompleted()
        presenter.showNextStep()
    }

    fun wentBackInSteps() {
        if (presenter.isViewAttached()) {
            // previousIndex is the index of the element a call to previous() would return, that
            // is, the iterator's position minus one.
            val index = presenter.listIterator?.previousIndex()

            // With no iterator, or at index 0, nothing is rewound, so the first step cannot be
            // undone. If the iterator has returned indices 0 to 2, previousIndex is 2 and the
            // element at index 1 is marked not done.
            if (index != null && index > 0) {
                val currentStep = presenter.checkOutFlowList!![presenter.listIterator!!.previousIndex() - 1]
                currentStep?.isCompleted = false

                if (presenter.listIterator!!.hasPrevious()) {
                    // In that example the count becomes 2 and previous() moves the cursor back by
                    // one, so the next next() returns index 2 again. currentStep, though, is the
                    // element at index 1.
                    presenter.currentStepCount = presenter.listIterator!!.previousIndex()
                    presenter.listIterator!!.previous()
                    presenter.currentStep = currentStep
                    presenter.updateStepOverview(currentStep)
                }
            }
        }
    }
}
