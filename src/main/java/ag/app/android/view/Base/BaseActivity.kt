/*
 * Provides a shared base activity that tracks network reachability, shows top snackbars and
 * dialogs, and sends screens to support. onCreate injects dependencies and builds a Merlin monitor
 * that calls back into this instance. onStart binds the monitor's service, and onStop unbinds it
 * and empties its registries, so reachability callbacks arrive only while the activity is started.
 * The event-bus subscribers run only between onResume and onPause, when the activity is
 * registered. Connection state is stored in preferences as "Connected" or "Disconnected", and
 * connectCount lets a reconnect cancel a pending disconnect. Every snackbar that is shown is built
 * on the main looper.
 */
package ag.app.android.view.Base

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Event.CooldownMessage
import ag.app.android.Event.HideSupportFragment
import ag.app.android.Event.InternetConnectionChangedEvent
import ag.app.android.Event.LogoutUserMessage
import ag.app.android.Event.NoKeychainEvent
import ag.app.android.Event.SeosConnectionErrorEvent
import ag.app.android.Event.ShowHotelAreaEvent
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Event.SupportMessageReply
import ag.app.android.Event.StartWebSocketMessage
import ag.app.android.Fonts.FontProvider
import ag.app.android.Integration.OneSignal.OneSignalManager
import ag.app.android.Integration.api.ApiCallback
import ag.app.android.Integration.api.ApiError
import ag.app.android.Integration.api.V2SecurityApi
import ag.app.android.Integration.api.V2UserApi
import ag.app.android.Model.Layout.CustomSnackbarMessage
import ag.app.android.Model.Response.ServerErrorResponse
import ag.app.android.Model.User.User
import ag.app.android.Model.inbox.NewAppThreadMessage
import ag.app.android.Model.inbox.NewNotificationMessage
import ag.app.android.Model.inbox.ThreadHotel
import ag.app.android.R
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.StringUtils.getCoolDownTimeString
import ag.app.android.Utils.Utils
import ag.app.android.mvp.View
import ag.app.android.view.Components.AgMenuSheet
import ag.app.android.view.Components.TopSnackbar.TopSnackbar
import ag.app.android.view.GenericInterfaces.Error
import ag.app.android.view.GenericInterfaces.Success
import ag.app.android.view.Hotel.CheckIn.CheckInActivity
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.Support.ProfileSupport.SupportActivity
import ag.app.android.view.Support.SupportRequestSheetFragment

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.StyleSpan
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.novoda.merlin.BindCallbackManager
import com.novoda.merlin.Bindable
import com.novoda.merlin.ConnectCallbackManager
import com.novoda.merlin.Connectable
import com.novoda.merlin.DisconnectCallbackManager
import com.novoda.merlin.Disconnectable
import com.novoda.merlin.Endpoint
import com.novoda.merlin.Merlin
import com.novoda.merlin.MerlinService
import com.novoda.merlin.MerlinServiceBinder
import com.novoda.merlin.NetworkStatus
import com.novoda.merlin.Register
import com.novoda.merlin.Registrar
import com.novoda.merlin.ResponseCodeValidator

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

/**
 * Implements Merlin's Connectable, Disconnectable and Bindable so the activity itself receives
 * onConnect, onDisconnect and onBind once it is registered with merlin.
 */
open class BaseActivity : AppCompatActivity(), Connectable, Disconnectable, Bindable, BaseActivityView, View, Success, Error {

    /**
     * Holds the shared internet status, token, current user, devId and last Seos error time that
     * the callbacks below read and write; it is usable only after the inject call in onCreate.
     */
    @Inject
    open lateinit var preferences: Preferences
    @Inject
    open lateinit var userDb: UserDb
    @Inject
    lateinit var oneSignalManager: OneSignalManager
    @Inject
    open lateinit var fontProvider: FontProvider
    @Inject
    lateinit var agLogger: AGLogger
    @Inject
    lateinit var v2UserApi: V2UserApi
    @Inject
    lateinit var v2SecurityApi: V2SecurityApi

    /**
     * Created in onCreate; onStart and onStop reach into its binder and registrar directly, so
     * both rely on onCreate having run first.
     */
    lateinit var merlin: Merlin
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Title-to-text pairs for the support screen, sent whole as the "InfoKey" extra; adding a
     * title a second time replaces its earlier text.
     */
    val supportAdditionalContent = HashMap<String, Any?>()
    /**
     * Sent to SupportActivity as the "MainContextoKey" extra; the sub context below goes as
     * "SubContextKey".
     */
    @JvmField
    var supportFeatureContext: String? = null
    @JvmField
    var subSupportFeatureContext: String? = null
    /**
     * Views handed to Utils.screenShot when support opens; filled by addViewsToBlur and emptied by
     * emptyListOfViewsToBlur.
     */
    private val viewsToBlur = arrayListOf<android.view.View>()
    /**
     * Epoch milliseconds of the last Seos error dialog, loaded from preferences so the one-minute
     * throttle carries across activity instances; at 0 the first error always shows.
     */
    private var lastSeosConnectionErrorTime = 0L
    /**
     * Raised by every onConnect; a delayed onDisconnect task compares it with its snapshot and
     * gives up if a connect happened in between.
     */
    private var connectCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AeroGuestApplication).component.inject(this)
        // A failure to lock portrait is only printed, so the activity still starts.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Initialize ConnectivityManager instance
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        //Save last time a seos connection error has occured, this prevents showing the error several consecutive errors
        lastSeosConnectionErrorTime = preferences.seosConnectionErrorTime

        // Merlin is assembled from its parts, and this instance keeps the binder and registrar
        // that onStart and onStop later manipulate; the captive-portal validator decides whether a
        // response counts as real reachability.
        val responseCodeValidator: ResponseCodeValidator = ResponseCodeValidator.CaptivePortalResponseCodeValidator()
        val connectableRegistry: Register<Connectable> = Register()
        val connectCallbackManager = ConnectCallbackManager(connectableRegistry)
        val disconnectableRegistry: Register<Disconnectable> = Register()
        val disconnectCallbackManager = DisconnectCallbackManager(disconnectableRegistry)
        val bindableRegistry: Register<Bindable> = Register()
        val bindCallbackManager = BindCallbackManager(bindableRegistry)
        // The binder keeps this activity as its context, which onStart and onStop use to bind,
        // unbind and stop MerlinService.
        val merlinServiceBinder = MerlinServiceBinder(
            this,
            connectCallbackManager,
            disconnectCallbackManager,
            bindCallbackManager,
            responseCodeValidator
        )
        val registrar =
            Registrar(connectableRegistry, disconnectableRegistry, bindableRegistry)
        merlin = Merlin(merlinServiceBinder, registrar)
        // Registration happens here and again in onStart, which restores these callbacks after
        // onStop clears the registries.
        this.merlin.registerBindable(this)
        this.merlin.registerDisconnectable(this)
        this.merlin.registerConnectable(this)

        val configuration = resources.configuration
        // For example a scale of 1.3 is reset to 1.0 and text renders at default size, while 1.1
        // is left alone.
        if (configuration.fontScale > 1.125f /*1.0f is default, check android accessibility fontscale options for more context*/) {
            configuration.fontScale = 1.0f // this will disable the effect of font scale in the application
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (wm != null) {
                wm.defaultDisplay.getMetrics(metrics)
                // With the scale reset to 1.0, scaledDensity equals density, e.g. density 2.75
                // gives scaledDensity 2.75.
                metrics.scaledDensity = configuration.fontScale * metrics.density
                baseContext.resources.updateConfiguration(configuration, metrics)
            }
        }

        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Re-adds the callbacks that onStop cleared, supplies a service connection if onStop dropped
     * it, then binds MerlinService with BIND_AUTO_CREATE, which creates the service if it is not
     * running.
     */
    override fun onStart() {
        super.onStart()
        this.merlin.registerBindable(this)
        this.merlin.registerDisconnectable(this)
        this.merlin.registerConnectable(this)
        val merlinServiceBinder = this.merlin.merlinServiceBinder
        val context = merlinServiceBinder.context
        // Only a missing connection is replaced; an existing one is reused with the captive-portal
        // endpoint and the binder's validator.
        if (merlinServiceBinder.merlinServiceConnection == null) {
            merlinServiceBinder.merlinServiceConnection = MerlinServiceBinder.MerlinServiceConnection(
                context,
                merlinServiceBinder.listenerHolder,
                Endpoint.CAPTIVE_PORTAL_ENDPOINT,
                merlinServiceBinder.validator
            )
        }
        context.bindService(Intent(context, MerlinService::class.java), merlinServiceBinder.merlinServiceConnection, Context.BIND_AUTO_CREATE)
        Log.d("connectiontest", "ADD")
    }

    /**
     * Unbinds and stops MerlinService only when it reports being bound and a connection exists;
     * the connection is set to null so onStart builds a fresh one.
     */
    override fun onStop() {
        super.onStop()
        val merlin = this.merlin
        val merlinServiceBinder = merlin.merlinServiceBinder
        if (MerlinService.isBound) {
            val merlinServiceConnection = merlinServiceBinder.merlinServiceConnection
            if (merlinServiceConnection != null) {
                val context = merlinServiceBinder.context
                context.unbindService(merlinServiceConnection)
                context.stopService(Intent(context, MerlinService::class.java))
                merlinServiceBinder.merlinServiceConnection = null
            }
        }
        // Drop every registered connectable, disconnectable and bindable
        val registrar = merlin.registrar
        val connectables = registrar.connectables
        if (connectables != null) {
            (connectables.registerables as MutableList<*>).clear()
        }
        val disconnectables = registrar.disconnectables
        if (disconnectables != null) {
            (disconnectables.registerables as MutableList<*>).clear()
        }
        val bindables = registrar.bindables
        if (bindables != null) {
            (bindables.registerables as MutableList<*>).clear()
        }
    }

    /**
     * The menus of the screens' menu button, each with the rows of its sheet (AgMenuSheet keys).
     */
    enum class ActionSheetMenu(vararg val items: String) {
        /**
         * The Profile menu has a single row, "SUPPORT".
         */
        Profile("SUPPORT")
    }

    /**
     * Opens the menu sheet with the rows of the given menu.
     */
    fun performActionSheetMenu(menu: ActionSheetMenu) {
        val sheet = AgMenuSheet()
        // The vararg array is spread into an ArrayList because Bundle.putStringArrayList accepts
        // only ArrayList; the rows travel under "ListKey".
        sheet.arguments = Bundle().apply { putStringArrayList("ListKey", arrayListOf(*menu.items)) }
        DateUtils.showBottomSheetFragment(sheet, supportFragmentManager)
    }

    override fun setSupportFeatureContext(feature: String?) {
        supportFeatureContext = feature
    }

    override fun setSubSupportFeatureContext(feature: String?) {
        subSupportFeatureContext = feature
    }

    override fun addViewsToBlur(view: android.view.View) {
        viewsToBlur.add(view)
    }

    override fun emptyListOfViewsToBlur() {
        viewsToBlur.clear()
    }

    /**
     * A repeated title overwrites the earlier information in supportAdditionalContent.
     */
    override fun addAdditionalSupportInformation(title: String, information: String) {
        supportAdditionalContent[title] = information
    }

    /**
     * The isRegistered check is needed because EventBus throws when the same subscriber registers
     * twice; onPause undoes the registration.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        if (preferences != null) {
            // Broadcasts the stored "SupportNotification" flag, false when absent, to every
            // currently registered subscriber.
            EventBus.getDefault().post(SupportMessageReply(preferences.sharedPreferences.getBoolean("SupportNotification", false)))
        }
    }

    /**
     * Same effect as addAdditionalSupportInformation, with the key as the title.
     */
    fun addInfoForSupport(key: String, value: String) {
        addAdditionalSupportInformation(key, value)
    }

    override fun onDisconnect() {
        // This runs 2 s later. The warning and event fire only when the stored status is still
        // "Connected" and the platform reports no connected active network. The status becomes
        // "Disconnected" either way, unless onConnect ran in the meantime.
        val connectCountAtDisconnect = connectCount
        // Posting to mainLooper runs the check and the snackbar on the main thread.
        Handler(mainLooper).postDelayed({
            if (connectCountAtDisconnect != connectCount) return@postDelayed
            val internetStatus = preferences.internetStatus
            if (internetStatus != null && internetStatus == "Connected") {
                //Native check if internet is really gone
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork == null || !activeNetwork.isConnected) {
                    showSnackbar(Utils.getString(this@BaseActivity, R.string.common_noInternet), "WarningSnackBarType")
                    EventBus.getDefault().post(InternetConnectionChangedEvent())
                }
            }
            // Written gson-encoded, in the same form onConnect uses for "Connected".
            preferences.sharedPreferences.edit().putString("Internet_Status", preferences.gson.toJson("Disconnected")).apply()
        }, 2000)
    }

    /**
     * An unavailable status at bind time goes through the same delayed disconnect path; an
     * available one leaves the stored status unchanged.
     */
    override fun onBind(networkStatus: NetworkStatus) {
        val isAvailable = networkStatus.isAvailable
        if (!isAvailable) {
            onDisconnect()
        }
    }

    /**
     * Increments connectCount first so any pending disconnect task drops out. The change event
     * fires only on a stored "Disconnected" to "Connected" transition; a null status on first run
     * or a repeated connect posts no event.
     */
    override fun onConnect() {
        connectCount++
        if ((preferences.internetStatus != null) && (preferences.internetStatus == "Disconnected")) {
            EventBus.getDefault().post(InternetConnectionChangedEvent())
        }
        preferences.sharedPreferences.edit().putString("Internet_Status", preferences.gson.toJson("Connected")).apply()


        // Handler() takes the calling thread's looper; one second later StartWebSocketMessage is
        // posted on every connect, using a blank User when none is stored.
        Handler().postDelayed(
                {
                    val currentUser = preferences.currentUser ?: User()
                    val startWebSocketMessage = StartWebSocketMessage()
                    startWebSocketMessage.user = currentUser
                    startWebSocketMessage.UserId = currentUser.userId
                    startWebSocketMessage.Token = preferences.token
                    startWebSocketMessage.PhoneNumber = currentUser.phoneNumber
                    startWebSocketMessage.DevId = preferences.devId
                    EventBus.getDefault().post(startWebSocketMessage)
                }, 1000L)

    }

    override fun onPause() {
        super.onPause()
        Log.d("connectiontest", "REMOVE")
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun showSuccess(message: String) {
        showSnackbar(message, "SuccessSnackBar")
    }

    override fun showError(message: String) {
        showSnackbar(message, "ErrorSnackBar")
    }


    /**
     * Only ErrorSnackBar passes true for dismissOnClick here; PaymentErrorSnackBarType shares the
     * error colors but passes false. Any other type, including VerifySnackBarType, shows nothing.
     */
    fun showSnackbar(message: SpannableString, snackbarType: String, intent: Intent?) {
        when (snackbarType) {
            "SuccessSnackBar" -> showTextMessage(message, R.color.AG_LightGreen, R.color.AG_Green, R.drawable.ic_success_toast, false, intent)
            "InformationSnackBar" -> showTextMessage(message, R.color.AG_LightBlue, R.color.AG_Blue, R.drawable.ic_info_toast, false, intent)
            "ErrorSnackBar" -> showTextMessage(message, R.color.AG_LightRed, R.color.AG_Red, R.drawable.ic_error_toast, true, intent)
            "WarningSnackBarType" -> showTextMessage(message, R.color.AG_LightYellow, R.color.AG_Yellow, R.drawable.ic_warn_toast, false, intent)
            "PaymentErrorSnackBarType" -> showTextMessage(message, R.color.AG_LightRed, R.color.AG_Red, R.drawable.ic_error_toast, false, intent)
        }
    }

    /**
     * VerifySnackBarType shares the success style, ErrorSnackBar passes false for dismissOnClick
     * unlike the spannable overload, and an unlisted type such as PaymentErrorSnackBarType shows
     * nothing.
     */
    override fun showSnackbar(message: String, snackbarType: String) {
        when (snackbarType) {
            "SuccessSnackBar", "VerifySnackBarType" -> showSnackbar(message, R.color.AG_LightGreen, R.color.AG_Green, R.drawable.ic_success_toast, false)
            "InformationSnackBar" -> showSnackbar(message, R.color.AG_LightBlue, R.color.AG_Blue, R.drawable.ic_info_toast, false)
            "ErrorSnackBar" -> showSnackbar(message, R.color.AG_LightRed, R.color.AG_Red, R.drawable.ic_error_toast, false)
            "WarningSnackBarType" -> showSnackbar(message, R.color.AG_LightYellow, R.color.AG_Yellow, R.drawable.ic_warn_toast, false)
        }
    }

    /**
     * The second argument is passed into the bold slot of the protected overload, not read as a
     * type, and the colors are always the information ones.
     */
    fun showSnackbar(message: String?, snackbarType: String?, intent: Intent?) {
        showSnackbar(message, snackbarType, R.color.AG_LightBlue, R.color.AG_Blue, R.drawable.ic_info_toast, intent)
    }

    /**
     * The text goes in as the bold header with a null body, so showTextMessage takes its header
     * branch.
     */
    override fun showSnackbar(message: String, backgroundColor: Int, textColor: Int,
                              image: Int, dismissOnClick: Boolean) {
        showTextMessage(null, message, backgroundColor, textColor, image, dismissOnClick)
    }

    /**
     * Here the text is the body with no header, so showTextMessage builds a SpannableString from
     * it, with error colors.
     */
    override fun showSnackbar(message: String) {
        showTextMessage(message, null, R.color.AG_LightRed, R.color.AG_Red, R.drawable.ic_error_toast, false)
    }

    /**
     * When bold text is given, TopSnackbar gets both strings; otherwise only the message. A tap
     * starts the intent, except inside CheckInActivity or with no intent, where it dismisses.
     */
    protected fun showSnackbar(message: String?, bold: String?, backgroundColor: Int, textColor: Int,
                               image: Int, intent: Intent?) {
        val view = window.decorView.rootView
        //Application Context is used to have access to main thread, if called it can be called also inside workerThread
        val mainThread = Handler(applicationContext.mainLooper)
        mainThread.post {
            val snackbar = if (bold != null) {
                TopSnackbar.make(view, message, bold, -2, image, backgroundColor, textColor, false)
            } else {
                TopSnackbar.make(view, message, image, backgroundColor, textColor, false)
            }
            snackbar.mDuration = 0
            val mainLayout = snackbar.mView.snackbarMainLayout

            // `this` is the activity, so the check uses its runtime subclass.
            if (intent != null && this !is CheckInActivity) {
                mainLayout.setOnClickListener { //Click intent when clicking snackbar
                    startActivity(intent)
                }
            } else {
                mainLayout.setOnClickListener { snackbar.dispatchDismiss(3) }
            }

            snackbar.show()
        }
    }

    /**
     * With no header, the message is wrapped in a SpannableString; a tap always dismisses, since
     * this overload takes no intent.
     */
    private fun showTextMessage(message: String?, boldHeader: String?, backgroundColor: Int, textColor: Int,
                                image: Int, dismissOnClick: Boolean) {
        val view = window.decorView.rootView
        //Application Context is used to have access to main thread, if called it can be called also inside workerThread
        val mainThread = Handler(applicationContext.mainLooper)
        mainThread.post {
            val snackbar = if (boldHeader != null) {
                TopSnackbar.make(view, message, boldHeader, -2, image, backgroundColor, textColor, dismissOnClick)
            } else {
                val boldMessage = SpannableString(message)
                // For "Saved" (length 5) the span ends at 4; null or empty text gives 0, which
                // keeps setSpan from receiving an end of -1.
                val position =
                        if (message.isNullOrEmpty()) {
                            0
                        } else {
                            boldMessage.length - 1
                        }
                boldMessage.setSpan(StyleSpan(Typeface.NORMAL), 0, position, SPAN_INCLUSIVE_INCLUSIVE)
                TopSnackbar.make(view, boldMessage, image, backgroundColor, textColor, dismissOnClick)
            }
            snackbar.mDuration = 0
            val mainLayout = snackbar.mView.snackbarMainLayout
            mainLayout.setOnClickListener { snackbar.dispatchDismiss(3) }
            snackbar.show()
        }
    }

    /**
     * Passes an empty string as the header and the spannable as the second text; a tap opens the
     * intent unless there is none or the activity is CheckInActivity.
     */
    private fun showTextMessage(message: SpannableString, backgroundColor: Int, textColor: Int,
                                image: Int, dismissOnClick: Boolean, intent: Intent?) {
        val view = window.decorView.rootView
        //Application Context is used to have access to main thread, if called it can be called also inside workerThread
        val mainThread = Handler(applicationContext.mainLooper)
        mainThread.post {
            val snackbar = TopSnackbar.make(view, "", message, 0, image, backgroundColor, textColor, dismissOnClick)
            snackbar.mDuration = 0
            val mainLayout = snackbar.mView.snackbarMainLayout

            // Don't intercept touch event if view is CheckInActivity.
            if (intent != null && this !is CheckInActivity) {
                mainLayout.setOnClickListener { //Click intent when clicking snackbar
                    startActivity(intent)
                }
            } else {
                mainLayout.setOnClickListener { snackbar.dispatchDismiss(3) }
            }

            snackbar.show()
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread, which the main-looper post
     * in the snackbar code allows. Priority 1 puts it ahead of default-priority subscribers in the
     * same thread mode.
     */
    @Subscribe(priority = 1)
    fun newNotificationEvent(newNotificationMessage: NewNotificationMessage) {
        if (newNotificationMessage.notification != null) {
            val intent = Intent(this, NavigationDrawerActivity::class.java)
            intent.putExtra("ACTIONKEY", "Notifications")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // hotelName becomes the body and requestMessage the bold text; tapping opens the
            // notifications section in a new task.
            showSnackbar(
                    newNotificationMessage.notification.hotelName,
                    newNotificationMessage.notification.requestMessage,
                    intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHotelAreaEvent(showHotelAreaEvent: ShowHotelAreaEvent) {
        showSnackbar(showHotelAreaEvent.message, "InformationSnackBar")
    }

    /**
     * Skipped while the support request sheet is showing. A spannable message uses its own type;
     * plain text with a blank type uses the message's own background and image with white text;
     * plain text with a type is wrapped so its intent still applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSnackbarMessageEvent(customSnackbarMessage: CustomSnackbarMessage) {
        //Creates a snackbar with the received context
        if (supportFragmentManager.findFragmentByTag("SupportRequestFragment") is SupportRequestSheetFragment) return
        if (customSnackbarMessage.spannableMessage != null) {
            showSnackbar(customSnackbarMessage.spannableMessage, customSnackbarMessage.snackbarType, customSnackbarMessage.intent)
        } else {
            if (customSnackbarMessage.snackbarType.isBlank()) {
                showSnackbar(customSnackbarMessage.message, customSnackbarMessage.backgroundColor,
                        R.color.AG_PureWhite, customSnackbarMessage.imageId, true)
            } else {
                showSnackbar(SpannableString(customSnackbarMessage.message), customSnackbarMessage.snackbarType, customSnackbarMessage.intent)
            }
        }
    }

    /**
     * A failed screenshot leaves the bitmap null, and the encoded result is still stored. The
     * image is saved in the database under "SUPPORT_IMAGE", while the context and info travel as
     * extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun showSupportFragmentEvent(showSupportFragment: ShowSupportFragment?) {
        var imageBitmap: Bitmap? = null
        try {
            imageBitmap = Utils.screenShot(this, viewsToBlur)
        } catch (exception: Exception) {
            // do nothing
        }
        val screenshot = Utils.base64EncodeBitmap(imageBitmap)
        userDb.db.putData(screenshot, "SUPPORT_IMAGE")
        val intent = Intent(this, SupportActivity::class.java)
        intent.putExtra("InfoKey", supportAdditionalContent)
        intent.putExtra("SubContextKey", subSupportFeatureContext)
        intent.putExtra("MainContextoKey", supportFeatureContext)
        // A null event still opens support with the context extras only; "ContextKey" is added
        // only when fromError is true.
        if (showSupportFragment != null) {
            if (showSupportFragment.ticketId != null) {
                intent.putExtra("TicketKey", showSupportFragment.ticketId)
            }
            if (showSupportFragment.fromError) {
                intent.putExtra("ContextKey", showSupportFragment.fromError)
            }
        }
        startActivity(intent)
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun hideSupportFragmentEvent(hideSupportFragment: HideSupportFragment?) {
        // do nothing
    }

    /**
     * Runs on the posting thread with priority 1, and ignores threads whose sender is the current
     * user. FLAG_IGNORE_GLOBAL_SETTING makes the haptic tap fire even when haptics are turned off
     * system-wide.
     */
    @Subscribe(priority = 1)
    open fun appThreadReceivedEvent(newAppThreadMessage: NewAppThreadMessage) {
        if (newAppThreadMessage.appThread != null && newAppThreadMessage.appThread.sender != preferences.currentUser.userId) {
            window.decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            val hotel = ThreadHotel(newAppThreadMessage.appThread.hotelId, newAppThreadMessage.appThread.senderName, newAppThreadMessage.appThread.hotelImage, newAppThreadMessage.appThread.hotelChatEnabled!!)
            val intent = Intent(this, NavigationDrawerActivity::class.java)
            intent.putExtra("data", hotel)
            intent.putExtra("ACTIONKEY", "Messages")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // senderName becomes the body and the message the bold text; tapping opens the
            // messages section with the hotel passed as "data".
            showSnackbar(newAppThreadMessage.appThread.senderName, newAppThreadMessage.appThread.message, intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCooldownError(cooldownMessage: CooldownMessage) {
        // A finishing activity shows no dialog.
        if (isFinishing) return
        val confirmationDialogBuilder = ConfirmationDialog.Builder(fontProvider, this)
        confirmationDialogBuilder.title = Utils.getString(this, R.string.common_cooldownMessage, getCoolDownTimeString(this, cooldownMessage.cooldownTime))
        confirmationDialogBuilder.confirmationText = Utils.getString(this, R.string.common_ok)
        confirmationDialogBuilder.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoKeychainEvent(noKeychainEvent: NoKeychainEvent) {
        if (isFinishing) return
        val confirmationDialogBuilder = ConfirmationDialog.Builder(fontProvider, this)
        confirmationDialogBuilder.title = Utils.getString(this, R.string.common_error)
        confirmationDialogBuilder.infoText = Utils.getString(this, R.string.common_signUserOut)
        confirmationDialogBuilder.confirmationText = Utils.getString(this, R.string.common_signOut)
        confirmationDialogBuilder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
            override fun onActionConfirmed() {
                val user = preferences.currentUser
                // The push manager is logged out before the server call, whatever the call's
                // outcome.
                oneSignalManager.logoutUser()
                // A success, a transport error or a server error response all clear the token and
                // post LogoutUserMessage.
                v2SecurityApi.logoutUser(user.phoneNumber, preferences.devId).enqueue(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody?) {
                        preferences.token = ""
                        val logoutUserMessage = LogoutUserMessage()
                        logoutUserMessage.reason = "No keychain"
                        EventBus.getDefault().post(logoutUserMessage)
                        (response as ResponseBody).run {
                            close()
                        }
                    }

                    override fun onCustomServerError(response: ServerErrorResponse?) {
                        preferences.token = ""
                        val logoutUserMessage = LogoutUserMessage()
                        logoutUserMessage.reason = "No keychain"
                        EventBus.getDefault().post(logoutUserMessage)
                    }

                    override fun onError(error: ApiError?) {
                        preferences.token = ""
                        val logoutUserMessage = LogoutUserMessage()
                        logoutUserMessage.reason = "No keychain"
                        EventBus.getDefault().post(logoutUserMessage)
                    }
                })
            }
        }
        confirmationDialogBuilder.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoKeychainEvent(seosConnectionErrorEvent: SeosConnectionErrorEvent) {
        if (isFinishing) return
        // Allows at most one dialog per 60,000 ms: with the last dialog at 100,000, an error at
        // 130,000 is dropped and one at 170,001 shows. Dropped errors leave the time unchanged.
        if (System.currentTimeMillis() - lastSeosConnectionErrorTime > 60 * 1000) {
            lastSeosConnectionErrorTime = System.currentTimeMillis()
            // Persisted so onCreate of later activities restores the same throttle window.
            preferences.sharedPreferences.edit().putString("SeosConnectionErrorTime", preferences.gson.toJson(lastSeosConnectionErrorTime.toString())).apply()
            val confirmationDialogBuilder = ConfirmationDialog.Builder(fontProvider, this)
            confirmationDialogBuilder.title = Utils.getString(this, R.string.common_error)
            confirmationDialogBuilder.infoText = Utils.getString(this, R.string.seos_connectionError)
            confirmationDialogBuilder.show()
        }
    }
}
