/*
 * Connects the Adyen Drop-in card checkout to the app's own payment backend for a single bill.
 * setupAdyen builds the DropInConfiguration from a Bill and packs the bill id, receiver id and
 * billing address into a Bundle that Drop-in hands back to each service call through
 * getAdditionalData. makePaymentsCall sends the chosen payment method to the v7 payment API and
 * stores the returned payment id in PaymentDb under "PaymentId" plus the bill id. It then either
 * finishes or returns a challenge action. For an action, makeDetailsCall reads that stored id back
 * and posts the action details to fetch the final result code. Each entry point injects the
 * service's dependencies itself before touching any injected field.
 */
package ag.app.android.Service

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.PaymentDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Integration.api.PaymentApi
import ag.app.android.Integration.api.V2UserApi
import ag.app.android.Integration.api.V6PaymentApi
import ag.app.android.Integration.api.V7PaymentApi
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.Model.Payment.ThreeDSecureLookupRequest
import ag.app.android.Model.Payment.adyen.AdyenPaymentResultRequest

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.KCPAuthVisibility
import com.adyen.checkout.card.SocialSecurityNumberVisibility
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.base.AddressVisibility
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.google.gson.Gson

import java.math.BigDecimal
import java.util.Locale

import javax.inject.Inject

import org.json.JSONObject

class AdyenDropInService : DropInService() {

    //region Members

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var adyenApi: PaymentApi

    @Inject
    lateinit var paymentDb: PaymentDb

    @Inject
    lateinit var logger: AGLogger

    @Inject
    lateinit var v6PaymentApi: V6PaymentApi

    @Inject
    lateinit var v7paymentApi: V7PaymentApi

    @Inject
    lateinit var userApi: V2UserApi

    @JvmField
    @Inject
    var gson: Gson? = null

    /**
     * Assigned only by setupAdyen, and only when that method reaches the builder without an
     * exception or early return; reading it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var dropInConfiguration: DropInConfiguration
    /**
     * Reused between setups; setupAdyen overwrites its currency and minor-unit value before
     * handing it to the Drop-in builder.
     */
    private val amount = Amount()
    /**
     * setupAdyen puts this field's current value into the Bundle, so a caller must set it
     * beforehand; makePaymentsCall replaces it with the copy read back from the Bundle.
     */
    var billingAddress: BillingAddress? = null

    //endregion Members

    // region DropInService

    override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
        (application as AeroGuestApplication).component.inject(this)
        // The Bundle built in setupAdyen, carrying "BillId", "HotelId" and "BillingAddress".
        val additionalData: Bundle? = getAdditionalData()
        Log.d("AdyenDropInServiceTag", "makeDetailsCall: ")
        val actionComponentData = ActionComponentData.SERIALIZER.deserialize(actionComponentJson)
        val billId: String? = additionalData?.getString("BillId")
        val receiverId: String? = additionalData?.getString("HotelId")

        // Each detail key that is absent becomes an empty string; details itself must be non-null
        // for these checks.
        val threeDSResult: String = if (actionComponentData.details?.has("threeDSResult")!!) actionComponentData.details!!.getString("threeDSResult") else ""
        val payload: String = if (actionComponentData.details?.has("payload")!!) actionComponentData.details!!.getString("payload") else ""
        val redirectResult: String = if (actionComponentData.details?.has("redirectResult")!!) actionComponentData.details!!.getString("redirectResult") else ""

        var paymentId: String? = null
        try {
            // The key matches the one written in makePaymentsCall; if the lookup or cast fails,
            // paymentId stays null and the request is still sent.
            paymentId = paymentDb.db.getData(String::class.java, "PaymentId${billId}") as String
        } catch (ex: Exception) {
        }

        val request = AdyenPaymentResultRequest(
                redirectResult,
                threeDSResult,
                payload,
                actionComponentData.paymentData,
                receiverId,
                billId,
                paymentId)

        // Injection runs at the top of this method, so this branch is reached only if the
        // component did not supply the payment API.
        if (!this::adyenApi.isInitialized) {
            logger.logE("getAdyenPaymentResult Api was not init for bill with id: $billId - isInit: ${this::adyenApi.isInitialized}")
            return DropInServiceResult.Error("Internal Error")
        } else {
            gson?.let {
                val requestJson = it.toJson(request)
                logger.logI("getAdyenPaymentResult making request: $requestJson")
            }
            // execute() blocks until the backend answers.
            val response = adyenApi.getAdyenPaymentResult(request).execute()
            return if (response.isSuccessful) {
                try {
                    logger.logI("getAdyenPaymentResult success for bill with id: $billId, response was success - body: ${Gson().toJson(response.body())}")

                    // The backend's "resultCode" is passed through to Drop-in; a missing or
                    // non-string value throws and lands in the catch below.
                    return DropInServiceResult.Finished(response.body()?.asJsonObject?.get("resultCode")?.asString!!)
                } catch (ex: Exception) {
                    // A successful response without a readable result code is treated as an error
                    logger.logE("getAdyenPaymentResult Failed for bill with id: $billId, but response was successful - body: ${Gson().toJson(response.body())} - error: ${ex.message}, toString: $ex")
                    return DropInServiceResult.Error()
                }
            } else {
                logger.logE("getAdyenPaymentResult Failed for bill with id: $billId, response was negative - body: ${Gson().toJson(response.errorBody())}")
                DropInServiceResult.Error()
            }
        }
    }

    override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
        (application as AeroGuestApplication).component.inject(this)

        val additionalData: Bundle? = getAdditionalData()
        val billId: String? = additionalData?.getString("BillId")

        val paymentMethod = PaymentComponentData.SERIALIZER.deserialize(paymentComponentJson)
        // The Bundle must hold a BillingAddress, because this non-null cast sits outside the try
        // and throws on null.
        billingAddress = (additionalData?.getSerializable("BillingAddress") as BillingAddress)
        try {
            // The return URL is built from the app's package name so a redirect can come back to
            // this app.
            val request = ThreeDSecureLookupRequest(billId, preferences.currentUser.phoneNumber, "AndroidSession", paymentMethod.paymentMethod, billingAddress, "123", "adyencheckout://$packageName")

            val response = v7paymentApi.payWithAdyen(request).execute()

            return if (response.isSuccessful) {
                val threeDsLookupResponse = response.body()

                // Saved so that makeDetailsCall can send the same payment id after any challenge.
                paymentDb.db.putData(threeDsLookupResponse?.paymentId, "PaymentId$billId")

                // A completed payment without a challenge ends the flow here; otherwise the
                // challenge's Action JSON is deserialized and handed to Drop-in, which later calls
                // makeDetailsCall with the outcome.
                if (threeDsLookupResponse!!.isPaymentCompleted && threeDsLookupResponse.adyenChallengeResponse == null) {
                    return DropInServiceResult.Finished(threeDsLookupResponse.resultCode)
                } else {
                    val action = Action.SERIALIZER.deserialize(JSONObject(threeDsLookupResponse.adyenChallengeResponse!!.Action.toString()))
                    return DropInServiceResult.Action(action)
                }
            } else {
                // A rejected request is reported as Finished with the backend's "ReasonCode"; a
                // missing body, non-JSON text or a missing key throws and becomes Error in the
                // catch below.
                val json = response.errorBody()!!.string()
                val reasonCode = JSONObject(json).getString("ReasonCode")
                val resultCode: String = reasonCode ?: "Error"

                DropInServiceResult.Finished(resultCode)
            }
        } catch (ex: Exception) {
            logger.logE("makePaymentsCall failed for bill with id: $billId")
            return DropInServiceResult.Error()
        }
    }

    /**
     * Returns early, leaving dropInConfiguration unset, when the bill, its credentials or their
     * environment is null; all exceptions are printed and swallowed, so callers must not assume
     * the configuration exists afterwards.
     */
    fun setupAdyen(context: Context, application: Application?, bill: Bill?) {
        (application as AeroGuestApplication).component.inject(this)

        try {
            val msisdn = preferences.currentUser.phoneNumber
            logger.logI("Setting up Adyen for user with phone number: $msisdn")

            if (bill == null) return

            if (bill.adyenAuthenticationCredentials == null || bill.adyenAuthenticationCredentials?.environment == null) {
                logger.logI("Country or Bill was null in SetupAdyenConfig for user with phone number: $msisdn")
                return
            }

            logger.logI("Country is: " + bill.adyenAuthenticationCredentials?.environment + " for user with phone number: $msisdn")

            // The environment is upper-cased before mapping, so "europe" becomes "EUROPE" and then
            // Environment.EUROPE.
            val environment: Environment = parseEnv(bill.adyenAuthenticationCredentials!!.environment?.toString()!!.toUpperCase(Locale.getDefault()))

            val clientKey = bill.adyenAuthenticationCredentials!!.clientKey

            val additionalData = Bundle()
            additionalData.putString("BillId", bill.id)
            additionalData.putString("HotelId", bill.receiverId)
            additionalData.putSerializable("BillingAddress", billingAddress)
            // setShowStorePaymentField is called twice, and the later false value is the one that
            // takes effect.
            val cardConfiguration = CardConfiguration.Builder(context, clientKey).apply {
                setSupportedCardTypes()
                setShowStorePaymentField(true)
                setSocialSecurityNumberVisibility(SocialSecurityNumberVisibility.HIDE)
                setKcpAuthVisibility(KCPAuthVisibility.HIDE)
                setAddressVisibility(AddressVisibility.NONE)
                setEnvironment(environment)
                setHolderNameRequired(true)
                setShowStorePaymentField(false)
            }.build()

            val isPreAuth = bill.isPreAuthorizationEnabled

            try {
                // A pre-authorization bill with a zero total charges preAuthAmount; every other
                // bill charges totalAmountBD.
                if (isPreAuth && bill.totalAmount == 0.toDouble()) {
                    try {
                        amount.currency = bill.currencyCode
                        // Converts to minor units: 12.34 becomes 1234. intValueExact throws on a
                        // leftover fraction or int overflow, e.g. 12.345 gives 1234.5. The
                        // fallback then truncates with toInt to 1234.
                        amount.value = bill.preAuthAmount.multiply(BigDecimal(100)).intValueExact()
                    } catch (ex: Exception) {
                        amount.currency = bill.currencyCode
                        amount.value = bill.preAuthAmount.multiply(BigDecimal(100)).toInt()
                    }
                } else {
                    try {
                        amount.currency = bill.currencyCode
                        // Same minor-unit conversion and truncating fallback as the
                        // pre-authorization branch, applied to the bill total.
                        amount.value = bill.totalAmountBD.multiply(BigDecimal(100)).intValueExact()
                    } catch (ex: java.lang.Exception) {
                        amount.currency = bill.currencyCode
                        amount.value = bill.totalAmountBD.multiply(BigDecimal(100)).toInt()
                    }
                }

                // A null clientKey throws here and the inner catch swallows it, so the
                // configuration is never built.
                dropInConfiguration = DropInConfiguration.Builder(context, AdyenDropInService::class.java, clientKey!!).apply {
                    setAdditionalDataForDropInService(additionalData)
                    addCardConfiguration(cardConfiguration)
                    setAmount(this@AdyenDropInService.amount)
                    setEnvironment(environment)
                }.build()

            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    // endregion DropInService

    companion object {
        /**
         * Maps an upper-cased region name to an Adyen Environment; null or any unknown name, such
         * as "ASIA", falls back to Environment.TEST.
         */
        @JvmStatic
        fun parseEnv(env: String?): Environment {
            return when (env) {
                "TEST" -> return Environment.TEST
                "UNITEDSTATES" -> return Environment.UNITED_STATES
                "EUROPE" -> return Environment.EUROPE
                "AUSTRALIA" -> return Environment.AUSTRALIA
                else -> Environment.TEST
            }
        }
    }
}
