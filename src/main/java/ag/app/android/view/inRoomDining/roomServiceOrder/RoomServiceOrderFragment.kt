/*
 * Shows one room service order's details, reading the order and its menu from the fragment
 * arguments under "OrderKey" and "MenuKey". onCreateView fills the header, delivery time, location
 * and status rows from that order. It then adds a cart row for each listed item and each fee bill
 * item, and a total price row at the end.
 */
package ag.app.android.view.inRoomDining.roomServiceOrder

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.Payment.PaymentDetail
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderModel
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.RoomServiceOrderLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Components.CartItem
import ag.app.android.view.Components.PriceDetailItem

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class RoomServiceOrderFragment : BaseFragment() {
    lateinit var binding:RoomServiceOrderLayoutBinding
    var menu:RoomServiceMenuModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binderView = inflater.inflate(R.layout.room_service_order_layout, container, false)
        binding = RoomServiceOrderLayoutBinding.bind(binderView)

        val application = requireActivity().application as AeroGuestApplication
        val db = application.component.paymentDbProvider.get()

        val order:RoomServiceOrderModel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed getSerializable is used. Here !! throws if an argument is
            // missing, and below the cast throws if it is absent or of another type.
            order =  arguments?.getSerializable("OrderKey", RoomServiceOrderModel::class.java)!!
            menu = arguments?.getSerializable("MenuKey", RoomServiceMenuModel::class.java)!!
        } else {
            order =  arguments?.getSerializable("OrderKey") as RoomServiceOrderModel
            menu = arguments?.getSerializable("MenuKey") as RoomServiceMenuModel
        }


        // Formats as the abbreviated month, the day and the year, then a 12-hour time with a dot
        // between hours and minutes and an AM/PM marker.
        val formatter = DateTimeFormatter.ofPattern("MMM, dd, yyyy, hh.mm a")
        // scheduledTime must be an ISO date-time with an offset or zone, or parse throws
        // DateTimeParseException.
        val date = ZonedDateTime.parse(order.scheduledTime)

        binding.orderHeader.text = menu?.rules?.header ?: ""
        binding.orderDeliveryHeader.text = "Delivery"
        binding.timeLeft.text = "Expected Delivery"
        binding.timeRight.text = date.format(formatter)
        binding.locationLeft.text = order.deliveryPoint
        // Matched ignoring case; for any other delivery point, locationRight keeps the text it was
        // inflated with.
        if (order.deliveryPoint?.lowercase() == "toroom") {
            binding.locationRight.text = order.roomNumber
        } else if (order.deliveryPoint?.lowercase() == "pickup") {
            binding.locationRight.text = order.deliveryPoint
        }

        binding.statusLeft.text = "Status"
        binding.statusRight.text = order.status

        // Clears any children the inflated layout already holds, so only the rows added below are
        // shown.
        binding.itemsLayout.removeAllViews()

        for (i in order.items!!) {
            // Items with no description and a price of zero or less get no row; a null element
            // throws on !!.
            if (i!!.description == null && i.price <= 0) {
                continue
            }
            val cartItem = CartItem(requireContext())

            cartItem.setupItem(i)
            binding.itemsLayout.addView(cartItem)
        }

        for (i in order.billItems!!) {
            // Only bill items whose type is "Fee", ignoring case, get a row. A "deliveryfee"
            // header is replaced by the localized string, and any other header is shown as is.
            if (i!=null && i.type != null && i.type.equals("Fee",true)) {
                val cartItem = CartItem(requireContext())
                cartItem.setupItem(i.amount,order.currencyCode,i.header.let {
                    if (it.equals("deliveryfee",true)) {
                        Utils.getString(context, R.string.pos_deliveryFee)
                    } else {
                        it
                    }
                })
                binding.itemsLayout.addView(cartItem)
            }
        }

        // The total row is added only if the last child is not already a PriceDetailItem. With no
        // children, getChildAt(-1) returns null, so the row is added.
        if (binding.paymentDetailItemsLayout.getChildAt((binding.paymentDetailItemsLayout.childCount - 1)) !is PriceDetailItem) {
            val priceDetailItem = PriceDetailItem(context)
            // A null totalAmount throws here.
            val paymentDetail = PaymentDetail("LocalPrice",order.currencyCode, order.totalAmount!!)
            priceDetailItem.setupView(paymentDetail)
            binding.paymentDetailItemsLayout.addView(priceDetailItem)
        }

        return binding.rootView
    }
}
