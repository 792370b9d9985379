/*
 * Hosts room service. The activity's own layout is an overview with the menu header, order-more
 * and see-orders buttons and a nav bar, and fragments for the menu and the order list are swapped
 * into frameLayout. onCreate reads BookingId, HotelId and HasOrders from the intent, then either
 * loads the overview through getOrders or goes straight to RoomServiceFragment. onBackPressed
 * chooses its action from the fragment on top and its child fragments. When the order flow
 * finishes, a delayed task on the main looper pops the top entry and reloads the overview. The
 * task is cancelled in onPause and posted again in onResume while it is still pending.
 */
package ag.app.android.view.inRoomDining.roomServiceActivity

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Dialog.ConfirmationDialog.IConfirmationDialogListener
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PoSApi
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RoomServiceActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Payment.FillPayAddressFragment
import ag.app.android.view.inRoomDining.roomService.RoomServiceFragment
import ag.app.android.view.inRoomDining.roomServiceOrder.RoomServiceOrderFragment
import ag.app.android.view.inRoomDining.roomServiceOrder.RoomServiceOrderListFragment
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Explode
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import java.util.ArrayList

import javax.inject.Inject

/**
 * Room service activity is the activity that the user navigates to that has the room service
 */
class RoomServiceActivity : BaseActivity(),
    RoomServiceFragment.IRoomServiceFragment, RoomServiceActivityView {

    lateinit var binding: RoomServiceActivityBinding
    
    @Inject
    lateinit var poSApi: PoSApi
    
    /**
     * This field is nullable. If it is null, getOrders skips reading stored orders but still
     * fetches the menu.
     */
    @Inject
    @JvmField
    var hotelDb: HotelDb? = null
    
    @Inject
    lateinit var bookingsDb: BookingsDb
    
    private val gson = Gson()
    
    // region Fields
    
    private lateinit var hotelId: String

    /**
     * Assigned, together with hotelId, only in onCreate on a fresh start. It is not restored when
     * savedInstanceState is non-null.
     */
    private lateinit var bookingId: String
    
    /**
     * Holds the menu from the last successful getOrders response. It supplies the overview texts
     * and is passed to RoomServiceOrderListFragment.
     */
    private var model: RoomServiceMenuModel? = null

    /**
     * Comes from the HasOrders extra and defaults to false. It decides whether onCreate opens the
     * overview, and whether back from the menu pops to the overview or closes the activity.
     */
    private var hasOrders: Boolean = false

    private var showNavBarAnimation: Animation? = null
    private var hideNavBarAnimation: Animation? = null

    /**
     * flowPending records that the delayed task is still owed, so onResume can post it again after
     * onPause removed it. The task clears the flag before doing its work.
     */
    private val flowHandler = Handler(Looper.getMainLooper())
    private var flowPending = false
    private val flowFinishedTask = Runnable {
        flowPending = false
        // Pops the top back-stack entry, then calls getOrders to fetch the menu again and rebind
        // the overview.
        supportFragmentManager.popBackStack()
        getOrders()
    }
    
    // endregion

    /**
     * Handles back navigation
     */
    override fun onBackPressed() {
        // Acts on the fragment currently in frameLayout. With none, the activity finishes.
        // RoomServiceFragment, and an order list that shows an order detail, are handled here. Any
        // other fragment falls through to the default handling.
        val roomServiceFragments =
            binding.frameLayout.id.let { supportFragmentManager.findFragmentById(it) }
        if(roomServiceFragments == null) {
            finish()
        } else if(roomServiceFragments is RoomServiceFragment) {
            // Inside the menu fragment, a payment child tagged RoomServicePaymentFragment is
            // checked before leaving the menu.
            val f = roomServiceFragments.childFragmentManager.findFragmentByTag("RoomServicePaymentFragment")
            if(f is RoomServicePaymentFragment) {
                val addressFrag = f.childFragmentManager.findFragmentById(R.id.pay_frame)
                // When the address form is shown in pay_frame, the user must confirm cancelling.
                // Confirming hides the payment loading and pops the address form. Skipping leaves
                // everything as it is.
                if(addressFrag is FillPayAddressFragment) {
                    val cancelDialogue =
                        ConfirmationDialog.Builder(null, this)
                    cancelDialogue.infoText = Utils.getString(this, R.string.interact_passport_cancelDialogue_title)
                    cancelDialogue.confirmationText = Utils.getString(this, R.string.interact_passport_cancelDialogue_primary)
                    cancelDialogue.skipText = Utils.getString(this, R.string.interact_passport_cancelDialogue_secondary)
                    cancelDialogue.showSkipTextButton = true
                    cancelDialogue.confirmationDialogListener = object : IConfirmationDialogListener {
                        override fun onActionSkipped() {

                        }

                        override fun onActionConfirmed() {
                            f.hideLoading()
                            f.childFragmentManager.popBackStack()
                        }

                    }
                    cancelDialogue.show()
                } else {
                    // In any other payment state, back steps one entry back in the menu fragment's
                    // child stack.
                    roomServiceFragments.childFragmentManager.popBackStack()
                }
            } else if(hasOrders) {
                // When orders exist, leaving the menu slides the nav bar back in and pops to the
                // overview underneath.
                showNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.push_in_from_top)
                binding.navBar.startAnimation(showNavBarAnimation)
                binding.navBar.visibility = View.VISIBLE
                supportFragmentManager.popBackStack()
            } else {
                // With no orders, the activity closes with an explode exit transition instead of
                // popping.
                window.exitTransition = Explode()
                finish()
            }
            return
        } else if(roomServiceFragments is RoomServiceOrderListFragment && (roomServiceFragments.childFragmentManager.findFragmentByTag("RoomServiceOrderFragment") is RoomServiceOrderFragment)) {
            // When the order list shows an order detail tagged RoomServiceOrderFragment, back pops
            // that detail from the list's child stack and stays on the list.
            roomServiceFragments.childFragmentManager.popBackStack()
            return
        }
        // Reached for an order list with no detail shown, or for any other fragment. The default
        // handling pops the activity back stack or finishes.
        super.onBackPressed()
    }

    /**
     * Callback method for on Activity Creation
     *
     * @param savedInstanceState saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //  Bind content view
        binding = RoomServiceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //  DI
        val mComponent = (application as AeroGuestApplication).component

        // Base-class dependencies and this class's injected fields are set here by hand from the
        // application component.
        preferences = mComponent.preferences()
        oneSignalManager = mComponent.oneSignalManager()
        fontProvider = mComponent.fontProvider.get()
        v2SecurityApi = mComponent.providesSecurityApiProvider.get()
        v2UserApi = mComponent.providesUserApiV2Provider.get()
        agLogger = mComponent.providesLoggerProvider.get()
        userDb = mComponent.userDbProvider.get()
        bookingsDb = mComponent.bookingsDbProvider.get()
        hotelDb = mComponent.hotelDbProvider.get()
        poSApi = mComponent.providesPoSApiProvider.get()
        
        // After recreation, the fragment manager restores the fragments itself. Only the nav bar
        // is hidden, and the intent is not read again, so hotelId and bookingId stay unset on this
        // path.
        if(savedInstanceState != null) {
            binding.navBar.visibility = View.GONE
            return
        }

        //  Load bundle
        bookingId = intent.extras?.getString("BookingId")!!
        hotelId = intent.extras?.getString("HotelId")!!
        hasOrders = intent.extras?.getBoolean("HasOrders", false)!!

        // If orders exist, the overview opens first. Otherwise the menu is shown straight away.
        if (hasOrders)
            getOrders()
        else
            this.showRoomServiceFragment()
    }

    /**
     * Method to create a room service fragment and transitions to it
     */
    fun showRoomServiceFragment() {
        // Stores the booking again under its own id before the menu opens.
        bookingsDb.storeBooking(bookingId, bookingsDb.getBooking(bookingId))
        // The nav bar slides out and is set to GONE while the menu is shown. Back from the menu,
        // or the order list listener, makes it visible again.
        hideNavBarAnimation = AnimationUtils.loadAnimation(this, R.anim.pushed_out_top)
        binding.navBar.startAnimation(hideNavBarAnimation)
        binding.navBar.visibility = View.GONE
        val bundle = Bundle()
        val fragment = RoomServiceFragment()
        // The menu fragment reads the booking id under BookingIdKey. The activity is set as the
        // listener, so it receives flowFinished.
        bundle.putString("BookingIdKey", bookingId)
        fragment.arguments = bundle
        fragment.listener = this
        // Adding the transaction to the back stack lets onBackPressed and flowFinishedTask pop
        // back to the overview.
        supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, fragment)
            .addToBackStack(null).commit()
    }

    /**
     * Method to read the stored orders and fetch the room service menu of the hotel
     */
    fun getOrders() {
        hotelDb?.let {
            val ordersKey = "ORDERS$hotelId"
            try {
                val orders = it.db.getData(ArrayList::class.java, ordersKey)!!
            } catch (ignored: Exception) { }
        }
        
        // Fetches the menu and binds the overview on success. On failure it only logs, so earlier
        // texts and click handlers stay in place.
        poSApi.getRoomServiceForHotel(hotelId).enqueue(object : ApiCallback<RoomServiceMenuModel>() {
            override fun onSuccess(result: RoomServiceMenuModel?) {
                val menu = result as RoomServiceMenuModel?
                model = menu

                // Header and description fall back to the generic room service string when the
                // menu, its rules or the field itself is null.
                binding.roomServiceActivityHeader.text = model?.rules?.header
                    ?: Utils.getString(
                        this@RoomServiceActivity,R.string.pos_room_service
                    )
                binding.roomServiceActivityDescription.text = model?.rules?.description
                    ?: Utils.getString(
                        this@RoomServiceActivity,R.string.pos_room_service
                    )

                binding.orderMore.let {
                    it.setLabel(
                        Utils.getString(
                            it.context,R.string.pos_orderMore_header
                        )
                    )
                    // Order more opens the menu fragment again, hiding the nav bar.
                    it.setOnClickListener { _ ->
                        this@RoomServiceActivity.showRoomServiceFragment()
                    }
                }

                binding.seeOrders.let {
                    it.setLabel(
                        Utils.getString(
                            it.context,R.string.pos_seeOrders_description
                        )
                    )
                    // See orders hides the nav bar and shows the order list for this booking,
                    // using the menu just loaded.
                    it.setOnClickListener { _ ->

                        showNavBarAnimation = AnimationUtils.loadAnimation(this@RoomServiceActivity,
                                R.anim.pushed_out_top
                        )
                        binding.navBar.startAnimation(showNavBarAnimation)
                        binding.navBar.visibility = View.GONE

                        val fragment: Fragment = RoomServiceOrderListFragment.newInstance(
                            bookingId, model
                        )
                        (fragment as RoomServiceOrderListFragment).setListener {
                            // The list's listener shows the nav bar again and calls onBackPressed.
                            // With no order detail shown, that reaches the default branch and pops
                            // the list.
                            hideNavBarAnimation = AnimationUtils.loadAnimation(
                                this@RoomServiceActivity,
                                R.anim.push_in_from_top
                            )
                            binding.navBar.startAnimation(hideNavBarAnimation)
                            binding.navBar.visibility = View.VISIBLE
                            onBackPressed()
                        }
                        // commitAllowingStateLoss lets a click commit even after state was saved,
                        // though the transaction can then be lost on restore.
                        supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, fragment)
                                .addToBackStack(null).commitAllowingStateLoss()
                    }
                }

                binding.navBar.let {
                    it.setNavBarText(Utils.getString(
                        it.context,R.string.pos_room_service
                    ))
                    // The back arrow goes through the same onBackPressed logic as the system back
                    // button.
                    it.setLeftActionIcon(ag.app.android.Utils.Icons.backArrow) { _ -> onBackPressed() }
                }
            }

            override fun onError(e: ApiError) {
                Log.e("TAG", "onCustomServerError: ")
            }

            override fun onCustomServerError(serverErrorResponse: ServerErrorResponse?) {
                Log.e("TAG", "onCustomServerError: ")
            }
        })
    }

    /**
     * Implementation for on flow finished implemented by the room service fragment
     */
    override fun flowFinished() {
        // Waits 4 seconds (4_000 ms) after the order flow ends, then pops the menu and reloads the
        // overview. The task runs on the main looper.
        flowPending = true
        // Removing the task first keeps only one copy queued, so repeated calls restart the wait
        // instead of popping twice.
        flowHandler.removeCallbacks(flowFinishedTask)
        flowHandler.postDelayed(flowFinishedTask, 4_000L)
    }

    override fun onResume() {
        super.onResume()
        // While the task is pending, the full delay starts over on resume. For example, pausing
        // 3,000 ms into the wait and resuming later still waits another 4,000 ms.
        if (flowPending) {
            flowHandler.removeCallbacks(flowFinishedTask)
            flowHandler.postDelayed(flowFinishedTask, 4_000L)
        }
    }

    override fun onPause() {
        // Removing the task here keeps the pop and reload from running while the activity is
        // paused. flowPending stays true, so onResume posts the task again.
        flowHandler.removeCallbacks(flowFinishedTask)
        super.onPause()
    }
}
