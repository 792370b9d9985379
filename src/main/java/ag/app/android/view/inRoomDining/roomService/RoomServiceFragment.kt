/*
 * Runs a hotel room-service ordering screen for one booking. It loads the booking from the local
 * database, asks the presenter for the hotel's menu, and builds the menu list, opening hours and a
 * pay button from it. Item edits come back from bottom sheets into a keyed cart, and
 * calculateTotal derives price, VAT, preparation times and the button label from that cart. A
 * where/when sheet sets the delivery target and scheduled time, and it prunes cart items that fall
 * outside the chosen day's hours. The pay button turns the cart into one reused order request for
 * the presenter; a successful order opens the payment screen as a child fragment, whose completion
 * ends the flow.
 */
package ag.app.android.view.inRoomDining.roomService

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.BookingsDb
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.PoS.roomService.ChosenDay
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderRequestModel
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RoomServiceLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.AGSelectableItem
import ag.app.android.view.Components.AGSelectableItem.AGSelectableImageType
import ag.app.android.view.Components.AGSelectableItem.AGSelectableImageType.DeliverLater
import ag.app.android.view.Components.AGSelectableItem.AGSelectableImageType.DeliverRightAway
import ag.app.android.view.Components.AGSelectableItem.AGSelectableImageType.ToRoom
import ag.app.android.view.Components.roomService.OpeningHourItem
import ag.app.android.view.Hotel.CheckIn.LoaderFragment
import ag.app.android.view.Payment.FragmentClickListener
import ag.app.android.view.inRoomDining.ItemModificationSheetFragment
import ag.app.android.view.inRoomDining.WhereWhenSheetFragment
import ag.app.android.view.inRoomDining.adapters.RoomServiceItemAdapter
import ag.app.android.view.inRoomDining.adapters.RoomServiceMenuAdapter
import ag.app.android.view.inRoomDining.roomServicePayment.RoomServicePaymentFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Acts as the listener for the where/when sheet, the item adapters, the item modification sheet
 * and the payment fragment, so all their callbacks land on this one instance and share its cart
 * state.
 */
class RoomServiceFragment : BaseFragment(), WhereWhenSheetFragment.IWhereWhenSheet,
    RoomServiceView, RoomServiceItemAdapter.IRoomServiceItemAdapter,
    RoomServicePaymentFragment.IOrderCompleted, ItemModificationSheetFragment.IItemModificationSheet {

    /**
     * Taken from the BookingIdKey argument; it is used to look up booking and is also passed on to
     * the payment fragment.
     */
    internal var bookingId: String? = null
    lateinit var booking: ReservationModel
    var adapter: RoomServiceMenuAdapter? = null

    /**
     * The cart. itemUpdated writes each entry under the key it is given, so a repeated key
     * replaces the earlier item. An entry is removed once its quantity reaches zero or its item is
     * unavailable at the chosen time.
     */
    internal val map = HashMap<String, RoomServiceItem?>()
    /**
     * Preparation times are kept as HH:mm strings because they are parsed with LocalTime.parse;
     * maximumPrep is also added to the current time when scheduling.
     */
    private var maximumPrep = "00:00"
    private var minimumPrep = "00:00"
    /**
     * Rebuilt from map on every calculateTotal and sent as the request's item list.
     */
    internal val itemsToBeBought = ArrayList<RoomServiceItem>()
    private var price = 0.0
    private var vat = 0.0
    internal lateinit var whenItem: AGSelectableItem
    internal lateinit var whereItem: AGSelectableItem
    /**
     * Default accent colour, replaced by the booking's hotel colour in onCreateView when one is
     * set; used for the pay button and the menu adapter.
     */
    private var color: Int = Color.parseColor("#333333")
    internal lateinit var binding: RoomServiceLayoutBinding
    interface IRoomServiceFragment {
        fun flowFinished()
    }

    internal var listener: IRoomServiceFragment? = null

    /**
     * Lets the progress loader and skeleton appear only on the first showLoading call.
     */
    private var firstTime = true
    private lateinit var skeleton: RecyclerViewSkeletonScreen

    @Inject
    lateinit var presenter: RoomServicePresenter
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var hotelDb: HotelDb
    @Inject
    lateinit var bookingsDb: BookingsDb
    @Inject
    lateinit var fontProvider: FontProvider

    private var showPayBtnAnimation: Animation? = null
    private var hidePayBtnAnimation: Animation? = null

    /**
     * One request object is reused for every tap of the pay button, so fields not set on a tap
     * keep their earlier values.
     */
    private val request = RoomServiceOrderRequestModel()
    /**
     * Set after a successful order and then copied into every later request, so a repeated tap
     * carries the same order id.
     */
    private var orderId: String? = null

    /**
     * Delivery time picked in the where/when sheet, already moved forward to the earliest allowed
     * time; it is read only when delivery is not right away.
     */
    private var scheduledTime: ZonedDateTime? = null
    /**
     * The item adapter that last opened an item sheet; itemUpdated inserts, replaces and removes
     * rows in this adapter.
     */
    private var currentAdapter: RoomServiceItemAdapter? = null

    companion object {
        // Returns whichever of the two times is later
        fun comparePrepTimes(time1: String?, time2: String?): String {

            // Both inputs must be parseable times such as "00:45"; a null or malformed string
            // makes LocalTime.parse throw.
            val localTime1 = LocalTime.parse(time1)
            val localTime2 = LocalTime.parse(time2)

            val duration = Duration.between(localTime1, localTime2)

            // A negative duration means time2 is earlier, so time1 wins; equal times return time2.
            // With "00:30" and "00:45" the result is "00:45".
            return if (duration.isNegative) time1!! else time2!!
        }

        fun parseTimeToMinutes(time: String?): Long {
            // Minutes since midnight of an HH:mm string, e.g. "01:30" gives 90.
            return (LocalTime.parse(time).hour * 60 + LocalTime.parse(time).minute).toLong()
        }
    }

    /**
     * Recomputes totals, the list to buy and the preparation times from map, then shows, relabels
     * or hides the pay button. Must run after setup, since it uses the button animations.
     */
    private fun calculateTotal() {
        itemsToBeBought.clear()
        var currency = ""
        var currentPriceSum = 0.0
        var vatSum = 0.0
        for ((_, value) in map) {
            // Sums the prices of the chosen modifications, treating a missing price as zero.
            var itemPriceAdditions = value?.orderModificationItems?.map { it?.price ?: 0.0 }?.sum() ?: 0.0
            // Modification prices are added per unit before multiplying by quantity: price 10 with
            // additions 2 and 1.5 at quantity 2 adds 27.
            currentPriceSum = (value?.price!! + itemPriceAdditions) * value.quantity!!.toDouble() + currentPriceSum
            // VAT is counted per unit of the base item only; modifications add no VAT here.
            vatSum = value.vat!! * value.quantity!!.toDouble() + vatSum
            // The currency is the last non-blank code met while iterating, and HashMap order is
            // not defined, so mixed currencies give no fixed choice.
            if (!value.currencyCode.isNullOrBlank()) {
                currency = value.currencyCode!!
            }
            value.let { itemsToBeBought.add(it) }
            // The prep fields are not reset at the start of a pass; each pass keeps the later of
            // the stored value and each item's time.
            maximumPrep = comparePrepTimes(maximumPrep, value.maximumPreparationTime)
            minimumPrep = comparePrepTimes(minimumPrep, value.minimumPreparationTime)
        }
        price = currentPriceSum
        vat = vatSum
        // A zero total hides the container with its animation only if it is visible, so repeated
        // zero totals do not replay the animation.
        if (currentPriceSum == (0.0)) {
            if (binding.buttonContainer.visibility == View.VISIBLE) {
                binding.buttonContainer.startAnimation(hidePayBtnAnimation)
                binding.fillerView.visibility = GONE
                binding.buttonContainer.visibility = GONE
            }
        } else {
            binding.button.setButtonText(
                Utils.getString(
                    context,
                    R.string.bookAStay_continueWithPrice,
                    Utils.getString(
                        context,
                        R.string.common_two_dynamic_words,
                        currency,
                        (currentPriceSum)
                    )
                )
            )
            // The show animation plays only on the change from hidden to visible; the label is
            // updated on every non-zero total.
            if (binding.buttonContainer.visibility != View.VISIBLE) {
                binding.buttonContainer.startAnimation(showPayBtnAnimation)
                binding.fillerView.visibility = VISIBLE
                binding.buttonContainer.visibility = VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = RoomServiceLayoutBinding.inflate(inflater, container, false)
        (requireActivity().application as AeroGuestApplication).component.inject(this)
        // The isInitialized checks let the view still inflate if a field was not injected.
        if (::presenter.isInitialized) {
            presenter.attachView(this)
        }
        // bookingId stays null when the argument is missing.
        if (arguments?.getString("BookingIdKey") != null) {
            bookingId = arguments?.getString("BookingIdKey")
        }
        // Without a booking for bookingId, booking stays unset and the hotel colour is not read.
        if (::bookingsDb.isInitialized) {
            bookingsDb.getBooking(bookingId)?.let {
                booking = it
            }
        }
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws on a string it
        // cannot read.
        if (::booking.isInitialized && booking.hotelColor != null)
            color = Color.parseColor(booking.hotelColor)
        return binding.rootView!!
    }

    /**
     * Each part is hidden only if it is showing, and the skeleton only if showLoading created one.
     */
    override fun hideLoading() {
        if (binding.button.visibility == VISIBLE) {
            binding.button.hideLoading()
        }
        if (binding.progressLoader.visibility == VISIBLE) {
            binding.progressLoader.visibility = GONE
        }
        if (::skeleton.isInitialized) {
            skeleton.hide()
        }
    }

    override fun onDoneClicked(
        whenItem: AGSelectableItem,
        whereItem: AGSelectableItem,
        day: ChosenDay?,
        time: LocalTime,
        date: LocalDate,
        dateString: String,
    ) {
        // 12-hour format with a dot, e.g. 14:30 becomes 02.30 PM in an English locale.
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh.mm a")
        val where: String?
        val roomNumber: String = if (booking.room != null) booking.room.number else ""
        where = if (whereItem.imageType == AGSelectableImageType.ToRoom) {
            Utils.getString(context, whereItem.imageType!!.textForType, roomNumber)
        } else {
            // For any choice other than ToRoom, the menu's pickup point fills the text, or an
            // empty string when the menu has none.
            val pickup = presenter.menu?.rules?.pickUpPoint ?: ""
            Utils.getString(context, whereItem.imageType!!.textForType, pickup)
        }
        val `when`: String = if (whenItem.imageType == DeliverLater) {
            Utils.getString(
                context,
                R.string.pos_room_service_pickUpTime,
                dateString,
                time.format(formatter)
            )
        } else {
            Utils.getString(context, whenItem.imageType!!.textForType)
        }
        binding.changeButton.setLabel(
            Utils.getString(context, R.string.common_twoWords_withBullet, where, `when`)
        )
        // this.whenItem must already be set, which setup does before its first call here. The menu
        // adapter gets the new item and day and is redrawn only when the delivery type changes.
        if (this.whenItem.imageType!! != whenItem.imageType) {
            adapter?.apply {
                this.whenItem = whenItem
                this.day = day
                notifyDataSetChanged()
            }
        }
        this.whenItem = whenItem
        this.whereItem = whereItem

        // The menu's timeZoneName must be a valid zone id; it is the zone for both the scheduled
        // time and the earliest-time bound.
        val zoneId = ZoneId.of(presenter.menu?.timeZoneName)
        // The earliest allowed time is now plus the maximum prep time. With now 12:00 and
        // maximumPrep "00:45", a choice of 12:30 today becomes 12:45, while any time on a later
        // date is kept as chosen. Now is read in the menu's zone.
        scheduledTime = if (time.isAfter(LocalTime.now(zoneId).plusMinutes(parseTimeToMinutes(maximumPrep))) || date.isAfter(
                LocalDate.now(zoneId)
            )
        ) {
            ZonedDateTime.of(date, time, zoneId)
        } else {
            ZonedDateTime.of(
                date,
                LocalTime.now(zoneId).plusMinutes(parseTimeToMinutes(maximumPrep)),
                zoneId
            )
        }
        // Drop items that are not available at the chosen day and time
        with(map.iterator())
        {
            forEach {
                val value = it.value ?: RoomServiceItem()
                // Opening days are matched on ordering with the chosen day; the check below uses
                // the hour and minute stored in day, not the time argument.
                val dayItems = value.openingDays.filter { openingDay ->
                    openingDay.ordering == day?.ordering
                }
                var isTimeInBetween = false
                if (!dayItems.isNullOrEmpty()) {
                    for (hourItem in dayItems) {
                        // Times are compared as hour*100+minute, so 09:30 is 930 and 14:05 is
                        // 1405. Both ends are inclusive, so a choice exactly at closing time
                        // passes.
                        if ((hourItem.startTime!!.hour * 100 + hourItem.startTime!!.minute <= day!!.hour * 100 + day.minute) &&
                            (day.hour * 100 + day.minute <= hourItem.endTime!!.hour * 100 + hourItem.endTime!!.minute)
                        ) {
                            isTimeInBetween = true
                            break
                        }
                    }
                }
                // An item with no matching opening day, or no range covering the time, is zeroed,
                // has its modifications cleared and loses its entry. The item object itself is
                // changed, so any list holding it sees quantity 0.
                if (!isTimeInBetween) {
                    it.value?.quantity = 0
                    it.value?.orderModificationItems = null
                    // remove here is the iterator's own remove, which deletes the current entry
                    // without breaking the loop over map.
                    remove()
                }
            }
        }
        adapter?.notifyDataSetChanged()
        // Recomputing after the pruning drops removed items from the total and may hide the pay
        // button.
        calculateTotal()
    }

    override fun onOrderPlacedSuccess(orderId: String?, billId: String) {
        // orderId must be non-null here; it is kept so later requests reuse it.
        this.orderId = orderId!!
        val bundle = Bundle()
        bundle.putString("OrderIdKey", orderId)
        bundle.putString("BookingIdKey", bookingId)
        bundle.putString("BillIdKey", billId)
        bundle.putSerializable("MenuModelKey", presenter.menu)
        val roomServicePaymentFragment = RoomServicePaymentFragment()
        roomServicePaymentFragment.arguments = bundle
        // The payment fragment reports completion back through orderComplete on this fragment.
        roomServicePaymentFragment.listener = this
        // The payment screen is added over frameLayout with a back stack entry, so back returns to
        // the menu; commitAllowingStateLoss lets the commit go through even after state was saved.
        childFragmentManager
            .beginTransaction().setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
            .add(
                binding.frameLayout.id,
                roomServicePaymentFragment,
                "RoomServicePaymentFragment"
            )
            .addToBackStack("RoomServicePaymentFragment")
            .commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // showLoading runs before the menu request so this first call shows the progress loader.
        showLoading()
        // Without a booking the menu is never requested and the loader stays visible.
        if (::booking.isInitialized) {
            presenter.getMenu(booking.hotelId)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun openSheet(position: Int, item: RoomServiceItem?, adapter: RoomServiceItemAdapter) {
        val bundle = Bundle()
        // item must be non-null and booking loaded. The sheet receives the item, its position, the
        // hotel colour and isAdditionalItemKey false, which is true in createNewSheet.
        bundle.putSerializable("ItemKey", item!!)
        bundle.putInt("PositionKey", position)
        bundle.putString("ColorKey", booking.hotelColor)
        bundle.putBoolean("isAdditionalItemKey", false)
        val sheet = ItemModificationSheetFragment()
        sheet.arguments = bundle
        sheet.listener = this
        // Remembered so that itemUpdated changes the list of the adapter that opened this sheet.
        currentAdapter = adapter
        DateUtils.showBottomSheetFragment(sheet, childFragmentManager)
    }

    override fun itemUpdated(
        position: Int,
        roomServiceItem: RoomServiceItem,
        key: String,
        isNewItemInserted: Boolean,
    ) {
        // A new item is inserted at position, and the rows from there on are rebound because their
        // positions shift.
        if (isNewItemInserted) {
            currentAdapter?.let {
                it.list?.add(position, roomServiceItem)
                it.notifyItemInserted(position)
                it.notifyItemRangeChanged(
                    position,
                    it.list!!.size
                )
            }
            map[key] = roomServiceItem
            // A quantity of zero removes both the cart entry and the adapter row, so a
            // just-inserted item with zero quantity disappears again.
            if (map[key]?.quantity!! == 0) {
                map.remove(key)
                currentAdapter?.removeAt(position, roomServiceItem)
            }
            calculateTotal()
        } else {
            // An existing item is replaced in place and only its row is redrawn; zero quantity
            // removes it as above.
            currentAdapter?.let {
                it.list?.set(position, roomServiceItem)
                it.notifyItemChanged(position)
            }
            map[key] = roomServiceItem
            if (map[key]?.quantity!! == 0) {
                map.remove(key)
                currentAdapter?.removeAt(position, roomServiceItem)
            }
            calculateTotal()
        }
    }

    /**
     * Opens a sheet for an extra item, with isAdditionalItemKey true. It leaves currentAdapter
     * unchanged, so itemUpdated still works on the adapter of the last openSheet call. The booking
     * must be loaded.
     */
    override fun createNewSheet(position: Int, roomServiceItem: RoomServiceItem) {
        val color = booking.hotelColor
        val bundle = Bundle()
        bundle.putSerializable("ItemKey", roomServiceItem)
        bundle.putInt("PositionKey", position)
        bundle.putString("ColorKey", color)
        bundle.putBoolean("isAdditionalItemKey", true)
        val sheet = ItemModificationSheetFragment()
        sheet.arguments = bundle
        sheet.listener = this
        // Shown with show under AdditionalSheetTag rather than through
        // DateUtils.showBottomSheetFragment.
        sheet.show(childFragmentManager, "AdditionalSheetTag")
    }

    override fun orderComplete() {
        // The outer listener is told first; then a LoaderFragment is added over frameLayout
        // without a back stack entry.
        listener?.flowFinished()
        val loaderFragment = LoaderFragment.newInstance("RoomService", true)
        childFragmentManager.beginTransaction().add(binding.frameLayout.id, loaderFragment, "LoaderFragment").commitAllowingStateLoss()
    }

    override fun showLoading() {
        if (firstTime) {
            binding.progressLoader.visibility = VISIBLE
            firstTime = false
            // The skeleton is bound only if adapter already exists on this first call; later calls
            // never bind it, since firstTime is then false.
            if (adapter != null) {
                skeleton =
                    Skeleton.bind(binding.recyclerView).adapter(adapter).load(R.layout.skeleton_hotel_layout).show()
            }
        }
        // On every call the pay button shows its spinner if visible, which hideLoading and the
        // closed dialog undo.
        if (binding.button.visibility == VISIBLE) {
            binding.button.showLoading(true)
        }
    }

    override fun setup(model: RoomServiceMenuModel?) {
        // The defaults are delivery right away, to the room. Both items must be set before the
        // onDoneClicked call below, which reads them.
        whenItem = AGSelectableItem(context)
        whenItem.setupItem("", DeliverRightAway)
        whereItem = AGSelectableItem(context)
        whereItem.setupItem("", ToRoom)
        if (::fontProvider.isInitialized) {
            fontProvider.setPoppinsBold(binding.roomServiceHeader)
            fontProvider.setPoppinsMedium(binding.roomServiceDescription)
        }
        showPayBtnAnimation = AnimationUtils.loadAnimation(context, R.anim.push_in_from_bottom)
        hidePayBtnAnimation = AnimationUtils.loadAnimation(context, R.anim.pushed_out_bottom)
        binding.button.setColor(color)
        binding.timeLayout.setOnClickListener(FragmentClickListener(1, this))
        binding.changeButton.setOnClickListener(FragmentClickListener(1, this))
        // Builds the request from the cart and the choices, then sends it. Without a booking, only
        // orderId is added before sending.
        binding.button.setOnClickListener {
            if (::booking.isInitialized) {
                request.bookingId = booking.id
                // Delivery counts as right away when whenItem is not set.
                request.deliverRightAway =
                    if (::whenItem.isInitialized) whenItem.imageType!! == DeliverRightAway else true
                // Sent as the enum constant name of the chosen delivery type, e.g. ToRoom.
                request.deliveryPoint = if (::whereItem.isInitialized) whereItem.imageType?.name else ""
                if (booking.primaryGuest != null) {
                    val firstName = booking.primaryGuest.firstName
                    val lastName = booking.primaryGuest.lastName
                    // When there is no primary guest, the guest fields keep their earlier values.
                    request.guestName = "$firstName $lastName"
                    request.guestId = booking.primaryGuest.id
                }
                request.guestNote = ""
                request.items = itemsToBeBought
                request.userId = preferences.currentUser.userId
                request.hotelId = booking.hotelId
                booking.room?.let { request.roomNumber = it.number }
                // Totals and prep times come from the last calculateTotal.
                request.totalAmount = price
                request.scheduledTime = ""
                request.vatAmount = vat
                request.maximumPreparationTime = maximumPrep
                request.minimumPreparationTime = minimumPrep
                request.status = "InCart"
                if (::whenItem.isInitialized) {
                    if (whenItem.imageType!! == DeliverRightAway) {
                        val zoneId = ZoneId.of(presenter.menu?.timeZoneName)
                        // Now plus max prep, written as an ISO UTC timestamp.
                        // The same value is used as the scheduled time.
                        val estimatedDeliveryTime = ZonedDateTime.ofInstant(
                            ZonedDateTime.now(zoneId).plusMinutes(parseTimeToMinutes(maximumPrep))
                                .toInstant(), ZoneOffset.UTC
                        ).toString()
                        request.estimatedDeliveryTime = estimatedDeliveryTime
                        request.scheduledTime = estimatedDeliveryTime
                    } else {
                        // For a later delivery, both times are the picked scheduledTime in UTC. If
                        // none was picked, scheduledTime stays empty and estimatedDeliveryTime
                        // keeps any earlier value.
                        if (scheduledTime != null) {
                            request.scheduledTime = ZonedDateTime.ofInstant(
                                scheduledTime?.toInstant(),
                                ZoneOffset.UTC
                            ).toString()
                            request.estimatedDeliveryTime = ZonedDateTime.ofInstant(
                                scheduledTime?.toInstant(),
                                ZoneOffset.UTC
                            ).toString()
                        }
                    }
                }
            }
            // Reuses the id of an order already placed from this screen.
            if (orderId != null) {
                request.orderId = orderId as String
            }
            presenter.createOrder(request)
        }
        binding.navBar.setOnCloseButtonClickedListener { activity?.onBackPressed() }
        // Runs the where/when logic once with today, now and a null day, which sets the label and
        // scheduledTime for the defaults; adapter is assigned only below this call.
        onDoneClicked(
            whenItem,
            whereItem,
            null,
            LocalTime.now(),
            LocalDate.now(),
            Utils.getString(context, R.string.common_today)
        )
        binding.contentItems.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.roomServiceDescription.text = model?.rules?.description
        binding.roomServiceHeader.text = model?.rules?.header
        binding.changeButton.setIconDrawable(
            Utils.getDrawable(
                context,
                R.drawable.ic_hotel_bell
            )
        )
        val errorImage = Utils.getDrawable(context, R.drawable.ic_no_image)
        val imageRequestBuilder = Glide.with(this)
            .load(model?.rules?.imageUrl)
            .apply(RequestOptions().placeholder(errorImage).error(errorImage))
        imageRequestBuilder.into(binding.roomServiceHeaderImage)
        val list = model?.menus
        // The menu adapter shares whenItem, colour and time zone, and passes item events to this
        // fragment; a missing timeZoneName throws here.
        adapter = RoomServiceMenuAdapter().apply {
            this.list = list
            this.context = requireContext()
            this.whenItem = this@RoomServiceFragment.whenItem
            this.listener = this@RoomServiceFragment
            this.color = this@RoomServiceFragment.color
            this.timeZone = presenter.menu?.timeZoneName!!
        }
        binding.recyclerView.isNestedScrollingEnabled = false
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(false)
        // model must be non-null. One row is added per opening-hour entry, and each entry covering
        // today is marked and copied into the date/hour line, so the last match wins.
        for (hour in model!!.openingHour) {
            val openingHourItem = OpeningHourItem(context)
            openingHourItem.setupItem(presenter.menu?.timeZoneName!!)
            openingHourItem.setupDay(hour.weekDays)
            openingHourItem.setupTime(hour.ranges)
            val weekDays = hour.weekDays!!
            // Monday maps to 0 and Sunday to 6 in the menu's zone. On Wednesday currentDay is 2,
            // which lies in a range [0, 4] but does not match a single entry [5].
            val currentDay = LocalDateTime.now(ZoneId.of(presenter.menu?.timeZoneName)).dayOfWeek.value - 1
            // Two entries describe a range of week days, otherwise only the first day counts
            val isCurrentDay =
                if (weekDays.size == 2) if (currentDay in weekDays[0]..weekDays[1]) true else false else if (weekDays[0] == currentDay) true else false
            if (isCurrentDay) {
                openingHourItem.setAsCurrentTimeSlot()
                binding.roomServiceDateHour.text = openingHourItem.text
            }
            binding.contentItems.addView(openingHourItem)
        }
    }

    /**
     * Warns, with the given time, that the service is unavailable; confirming only stops the pay
     * button spinner.
     */
    override fun showClosed(time: String?) {
        val openWarning = ConfirmationDialog.Builder(fontProvider, context)
        openWarning.title = Utils.getString(
            context,
            R.string.pos_room_service_availability,
            time
        )
        openWarning.infoText = Utils.getString(context, R.string.pos_room_service_changeTime)
        openWarning.confirmationText = Utils.getString(context, R.string.common_ok)
        openWarning.showSkipTextButton = false
        openWarning.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
            override fun onActionConfirmed() {
                binding.button.hideLoading()
            }
        }
        openWarning.show()
    }

}
