/*
 * Runs a Viva Wallet payment page in a Custom Tab and reports the outcome to the calling activity.
 * onCreate reads the bill, billing address, booking and URL from the launch intent. setupView
 * binds to a Custom Tabs browser picked from the installed providers, and the tab opens once that
 * service connects. When the page redirects back, onNewIntent takes a transaction id from the
 * query and asks the payment API for its status; the presenter's view then gets Finished or Error,
 * which becomes RESULT_OK or RESULT_CANCELED. The isProcessing flag, shared by onResume and
 * onNewIntent, decides whether a resume ends the activity.
 */
package ag.app.android.view.Payment.vivaWallet

import ag.app.android.AeroGuestApplication
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Payment.Bill
import ag.app.android.Model.Payment.SubClasses.BillingAddress
import ag.app.android.R
import ag.app.android.aeroguest.databinding.VivaWalletLayoutBinding
import ag.app.android.view.Base.BaseActivity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection

import com.adyen.checkout.core.log.Logger

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VivaWalletActivity : BaseActivity(), VivaWalletView {

    /**
     * Finished puts its result under "payment_result" and returns RESULT_OK. Error goes through
     * terminateWithError. Any other subtype is ignored and leaves the activity open. It is reached
     * both from the status coroutine and from coroutineExceptionHandler.
     */
    override fun handleVivaWalletPaymentResult(vivaWalletPaymentResult: VivaWalletPaymentResult) {
        if (vivaWalletPaymentResult is VivaWalletPaymentResult.Finished) {
            val successResultIntent = Intent().putExtra(
                "payment_result",
                vivaWalletPaymentResult.result
            )
            setResult(Activity.RESULT_OK, successResultIntent)
            Logger.d("TAG", "terminateSuccessfully")
            terminate()
        } else {
            if (vivaWalletPaymentResult is VivaWalletPaymentResult.Error) {
                Logger.d("TAG", "handleDropInServiceResult ERROR - reason: ${vivaWalletPaymentResult.reason}")
                // A null reason, such as the one from the exception handler's bare Error(), is
                // reported as "Unspecified reason".
                terminateWithError(vivaWalletPaymentResult.reason ?: "Unspecified reason")
            }
        }
    }

    /**
     * Set when the Custom Tabs service connects and cleared on disconnect. setupView binds only
     * while this is null, so a live client stops a second bind.
     */
    private var mClient: CustomTabsClient? = null

    private lateinit var binding: VivaWalletLayoutBinding

    /**
     * sPackageNameToUse lives in the companion, so it persists across activity instances in the
     * process. Once a package is chosen, later setupView calls skip the package scan and bind to
     * it straight away.
     */
    companion object {
        /**
         * Package name we prefer to use when binding the Custom Tabs Service
         */
        private var sPackageNameToUse: String? = null
    }

    @Inject
    lateinit var presenter: VivaWalletPresenter

    private var billingAddress: BillingAddress? = null
    private var booking: ReservationModel? = null
    private var bill: Bill? = null
    private var url: String? = null

    //    coroutines
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Any exception thrown inside the status coroutine ends up here and finishes the activity as a
     * cancel with the fallback reason.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        handleVivaWalletPaymentResult(VivaWalletPaymentResult.Error())
    }
    private val TAG = "VivaWalletTag"

    /**
     * Starts true so that the first onResume after onCreate only clears it. Left true, the
     * activity would finish on its first resume.
     */
    private var isProcessing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VivaWalletLayoutBinding.inflate(layoutInflater)

        val rootView = binding.root
        setContentView(rootView)

        // Fields not declared in this class are filled from the application component by hand.
        val component = (application as AeroGuestApplication).component

        preferences = component.preferences()
        oneSignalManager = component.oneSignalManager()
        fontProvider = component.fontProvider.get()
        v2SecurityApi = component.providesSecurityApiProvider.get()
        v2UserApi = component.providesUserApiV2Provider.get()
        agLogger = component.providesLoggerProvider.get()
        userDb = component.userDbProvider.get()

        // The presenter is built here and replaces the injected field. paymentApi must be set
        // before onNewIntent uses it for the status call.
        presenter = VivaWalletPresenter().apply {
            paymentApi = component.providesPaymentApiProvider.get()
        }
        val paymentDb = component.paymentDbProvider.get()
        val prefs = component.preferences()
        val fontProvider = component.fontProvider.get()
        val logsProvider = component.providesLoggerProvider.get()

        presenter.attachView(this)

        val data = intent.extras
        // On API 33 and above the typed getSerializable returns null for a missing extra. Below
        // that, the result is cast to a non-null type, so a missing extra throws there.
        bill = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getSerializable("BillKey", Bill::class.java)
        } else {
            data?.getSerializable("BillKey") as Bill
        }
        billingAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getSerializable("BillingAddressKey", BillingAddress::class.java)
        } else {
            data?.getSerializable("BillingAddressKey") as BillingAddress
        }
        booking = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getSerializable("BookingKey", ReservationModel::class.java)
        } else {
            data?.getSerializable("BookingKey") as ReservationModel
        }
        url = data?.getString("UrlKey")

        // setupView runs only when a bill is present. The `!!` checks then throw if the billing
        // address or booking is missing. view is this activity, attached just above.
        with(presenter) {
            bill?.let { b ->
                billingAddress!!
                booking!!
                view.setupView()
            }
        }
    }

    /**
     * Nothing opens here directly. The tab is launched only from the connection callback after a
     * bind succeeds. If no installed package offers the Custom Tabs service, nothing is bound and
     * no tab appears.
     */
    override fun setupView() {
        val uri = Uri.parse(url)

        val mConnection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                Log.d(TAG, "onCustomTabsServiceConnected: ")
                mClient = client
                // Warmup is a hint to the browser. The flags value 0 asks for no options.
                mClient!!.warmup(0L)
                // initialize a CustomTabs session
                val session = mClient!!.newSession(mCustomTabsCallback)

                // Use a CustomTabsIntent.Builder to configure CustomTabsIntent.
                // Once ready, call CustomTabsIntent.Builder.build() to create a CustomTabsIntent
                val builder = CustomTabsIntent.Builder(session)

                // disable sharing
                builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

                // disable instant apps
                builder.setInstantAppsEnabled(false)

                // and finally:
                val customTabsIntent = builder.build()

                // URL-bar hiding is turned off and the page title is shown, so the payment page
                // address stays visible.
                customTabsIntent.intent.putExtra(
                    CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING,
                    false
                )

                customTabsIntent.intent.putExtra(
                    CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
                    CustomTabsIntent.SHOW_PAGE_TITLE
                )

                // Assigning flags replaces any flags the builder set, not just adds NEW_TASK.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                customTabsIntent.intent.data = uri

                customTabsIntent.launchUrl(this@VivaWalletActivity, uri)
            }

            // Clearing the client means the next setupView call binds again.
            override fun onServiceDisconnected(componentName: ComponentName) {
                Log.d(TAG, "onServiceDisconnected: ")
                mClient = null
            }
        }

        if (mClient == null) {
            if (sPackageNameToUse == null) {
                val packageManager = packageManager

                // Get default VIEW intent handler.
                val activityIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.example.com")
                )
                // The default handler for a generic http VIEW intent is resolved. Its package is
                // preferred later if it supports Custom Tabs.
                val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
                var defaultViewHandlerPackageName: String? = null
                if (defaultViewHandlerInfo != null) {
                    defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
                }

                // Get all apps that can handle VIEW intents.
                val resolvedActivityList =
                    packageManager.queryIntentActivities(activityIntent, 0)
                // Only packages that resolve the Custom Tabs connection service are kept, in the
                // order queryIntentActivities returned them.
                val packagesSupportingCustomTabs = ArrayList<String>()
                for (info in resolvedActivityList) {
                    val serviceIntent = Intent()
                    serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
                    serviceIntent.setPackage(info.activityInfo.packageName)
                    if (packageManager.resolveService(serviceIntent, 0) != null) {
                        packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                    }
                }
                if (packagesSupportingCustomTabs.isEmpty()) {
                    sPackageNameToUse = null
                } else {
                    // isChromeDefault becomes true as soon as any resolved filter has both data
                    // authorities and data paths plus a non-null activityInfo.
                    var isChromeDefault = false
                    if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                    ) {
                        try {
                            val possibleDefaultBrowsers = packageManager.queryIntentActivities(
                                activityIntent,
                                PackageManager.GET_RESOLVED_FILTER
                            )
                            if (possibleDefaultBrowsers.size > 0) {
                                FOR@ for (resInfo in possibleDefaultBrowsers) {
                                    // A handler whose filter names data authorities and paths
                                    // is a specialized app rather than a browser.
                                    val scheme = resInfo.filter ?: continue
                                    if (scheme.countDataAuthorities() == 0 ||
                                        scheme.countDataPaths() == 0 ||
                                        resInfo.activityInfo == null
                                    ) {
                                        continue
                                    }
                                    isChromeDefault = true
                                    break@FOR
                                }
                            }
                        } catch (e: RuntimeException) {
                            // The exception is only logged. isChromeDefault stays false, so the
                            // default handler can still be chosen.
                            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                        }
                    }
                    // Example: the default handler is X, X supports Custom Tabs, and no matching
                    // filter was found, so X is used. If a matching filter was found, or X lacks
                    // Custom Tabs support, the first supporting package is used.
                    if (!isChromeDefault && !TextUtils.isEmpty(defaultViewHandlerPackageName)
                        && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
                    ) {
                        sPackageNameToUse = defaultViewHandlerPackageName
                    } else {
                        sPackageNameToUse = packagesSupportingCustomTabs[0]
                    }
                }
            }
            if (sPackageNameToUse != null) {
                Log.d(TAG, "bindCustomTabService: $sPackageNameToUse")
                CustomTabsClient.bindCustomTabsService(
                    this,
                    sPackageNameToUse!!,
                    mConnection
                )
            }
        }
    }

    override fun showLoading() {
        binding.vivaWalletProgressLoader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.vivaWalletProgressLoader.visibility = View.GONE
    }

    /**
     * Navigation codes 1 to 6 are named only for the log. Any other code is logged as its number,
     * and nothing here changes the flow.
     */
    private val mCustomTabsCallback: CustomTabsCallback = object : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            val event: String = when (navigationEvent) {
                1 -> "NAVIGATION_STARTED"
                2 -> "NAVIGATION_FINISHED"
                3 -> "NAVIGATION_FAILED"
                4 -> "NAVIGATION_ABORTED"
                5 -> "TAB_SHOWN"
                6 -> "TAB_HIDDEN"
                else -> navigationEvent.toString()
            }
            Log.d(TAG, "onNavigationEvent: $event")
        }
    }

    /**
     * Back always ends the flow as a cancel with reason "Canceled by user".
     */
    override fun onBackPressed() {
        terminateWithError("Canceled by user")
    }

    override fun onPause() {
        Log.d(TAG, "onPause: called")
        super.onPause()
    }

    override fun onResume() {
        Log.d(TAG, "onResume: called")
        // Trace: after onCreate, the first resume turns true into false. If the user closes the
        // tab without a redirect, the next resume sees false and finishes with no result set, so
        // the caller gets RESULT_CANCELED with no extras. After a redirect, onNewIntent runs first
        // and sets true, so that resume only clears the flag and the status check ends the
        // activity.
        if (!isProcessing) {
            terminate()
        } else {
            isProcessing = false
        }
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        // This keeps the resume that follows the redirect from finishing before the status call
        // returns.
        isProcessing = true
        Log.d(TAG, "onNewIntent: hej")
        val data: Uri? = intent.data
        val uidQuery = data?.encodedQuery
        // The transaction id is the 36 characters following "t=" in the query
        val transactionId = uidQuery?.substringAfter("t=")?.substring(0, 36)
        data?.encodedPath?.split("/")
        // The payment result is read from the path after "paymentresult/" and is only logged. The
        // outcome comes from the status call.
        val paymentResult = data?.encodedPath?.substringAfter("paymentresult/")

        Log.d(TAG, "handleIntent: $paymentResult")

        // The status request runs on the IO dispatcher. The result reaches the view only while the
        // presenter still has it attached. Exceptions go to coroutineExceptionHandler, which ends
        // the activity with an error result.
        scope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.IO) {
                val response =
                    presenter.paymentApi.checkVivaWalletStatus(booking?.hotelId, transactionId)
                        .execute()
                if (presenter.isViewAttached) {
                    // Only the success flag of the response decides the outcome. Its body is not
                    // read.
                    if (response.isSuccessful) {
                        presenter.view.handleVivaWalletPaymentResult(VivaWalletPaymentResult.Finished())
                    } else {
                        presenter.view.handleVivaWalletPaymentResult(VivaWalletPaymentResult.Error())
                    }
                }
            }
        }
        super.onNewIntent(intent)
    }

    /**
     * Finishes with no enter animation and a fade-out exit. Whatever result was set before this
     * call is what the caller receives.
     */
    private fun terminate() {
        Logger.d("TAG", "terminate")
        finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    /**
     * The reason travels under "error_reason" with RESULT_CANCELED. Every error path and back
     * press ends through here.
     */
    private fun terminateWithError(reason: String) {
        Logger.d("TAG", "terminateWithError")
        val errorResultIntent =
            Intent().putExtra("error_reason", reason)
        setResult(Activity.RESULT_CANCELED, errorResultIntent)
        terminate()
    }
}
