/*
 * Fetches a hotel's room service menu and places room service orders through the PoS API, then
 * passes the results to an attached RoomServiceView. Each request is enqueued with a nested
 * callback class that holds the presenter. Every callback checks isViewAttached before touching
 * the view, so a response that arrives after the view detaches never reaches it. A successful
 * order's bill is stored in PaymentDb before the view check, so the bill is saved even with no
 * view attached. The injected fields must be set before getMenu or createOrder runs, because
 * lateinit throws on early access.
 */
package ag.app.android.view.inRoomDining.roomService

import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.PoSApi
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel
import ag.app.android.Model.PoS.roomService.RoomServiceOrderRequestModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.mvp.BasePresenter

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject

import javax.inject.Inject

class RoomServicePresenter : BasePresenter<RoomServiceView>() {
    
    @Inject
    lateinit var poSApi: PoSApi
    
    @Inject
    lateinit var paymentDb: PaymentDb
    
    @Inject
    lateinit var gson: Gson
    
    /**
     * Holds the last menu received while a view was attached. It is null until then and is left
     * unchanged if the view had detached when the response arrived.
     */
    var menu: RoomServiceMenuModel? = null
    
    /**
     * Runs asynchronously. The result arrives in GetMenuCallback, which hides loading and calls
     * setup on the view.
     */
    fun getMenu(hotelId: String) {
        poSApi.getRoomServiceForHotel(hotelId).enqueue(GetMenuCallback(this))
    }

    fun createOrder(request: RoomServiceOrderRequestModel) {
        poSApi.createRoomServiceOrder(request).enqueue(CreateOrderCallback(this))
    }

    class GetMenuCallback(private val presenter: RoomServicePresenter) : ApiCallback<RoomServiceMenuModel>() {
        override fun onSuccess(result: RoomServiceMenuModel?) {
            val menu = result as RoomServiceMenuModel?
            if(!presenter.isViewAttached) return
            // This line is only reached with a view attached, so caching the menu and setting up
            // the view happen together. Setup can receive null when the response had no body.
            presenter.menu = menu
            presenter.view.hideLoading()
            presenter.view.setup(menu)
        }

        override fun onError(e: ApiError) {
            if(!presenter.isViewAttached) return
            Log.e("TAG", "onCustomServerError: ")
            presenter.view.hideLoading()
        }

        override fun onCustomServerError(serverErrorResponse: ServerErrorResponse?) {
            if(!presenter.isViewAttached) return
            Log.e("TAG", "onCustomServerError: ")
            presenter.view.hideLoading()
        }
    }

    class CreateOrderCallback(private val presenter: RoomServicePresenter) : ApiCallback<JsonObject>() {
        override fun onSuccess(result: JsonObject?) {
            val res = result as JsonObject?
            Log.d("TAG", "onSuccess: ")
            // OrderId is read as a string when present. If the field is missing, orderId is null,
            // which onOrderPlacedSuccess accepts.
            val orderId: String? = res?.get("OrderId")?.asString
            val bill : Bill = presenter.gson.fromJson(res?.get("Bill"), Bill::class.java)
            // The Bill in the response is parsed with the injected Gson and stored under its own
            // id before the view check.
            presenter.paymentDb.storeBill(bill.id, bill)
            if(presenter.isViewAttached) {
                presenter.view.onOrderPlacedSuccess(orderId, bill.id)
                presenter.view.hideLoading()
            }
        }

        /**
         * Both failure paths only log and hide loading. No error details are passed to the view.
         */
        override fun onError(e: ApiError?) {
            Log.d("TAG", "onError: ")
            if(presenter.isViewAttached) {
                presenter.view.hideLoading()
            }
        }

        override fun onCustomServerError(serverErrorResponse: ServerErrorResponse?) {
            Log.d("TAG", "onCustomServerError: ")
            if (presenter.isViewAttached) {
                presenter.view.hideLoading()
            }
        }

    }

}
