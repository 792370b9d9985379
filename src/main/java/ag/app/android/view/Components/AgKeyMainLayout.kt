/*
 * Shows the states of a room-key screen as a LinearLayout: loading, key ready, unlocking,
 * unlocked, failed, missing Bluetooth, and key at reception. Each state method shows and hides its
 * own views and sets its texts, so the caller picks the state by which method it calls. The Salto
 * flow shares one flag: setupSaltoSheet sets isSaltoKey, and doorUnlockedError and
 * prepareErrorScreen read it to decide what to do with the Salto button. Clicks leave the view
 * either as EventBus posts or as settings intents started from the listener, which is cast to
 * RoomKeyBottomSheetFragment.
 */
package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Event.Key.Salto.SaltoButtonClickedEvent
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.Booking.ReservationModel
import ag.app.android.Model.Key.Site
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.AgKeyMainLayoutBinding
import ag.app.android.view.Hotel.Dashboard.RoomKey.RoomKeyBottomSheetFragment
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.airbnb.lottie.SimpleColorFilter
import org.greenrobot.eventbus.EventBus

class AgKeyMainLayout : LinearLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Inflate the layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so that addView adds the layout root as this view's only
        // child, and the binding is bound to that root.
        val view = inflater.inflate(R.layout.ag_key_main_layout, this, false)
        addView(view)
        binding = AgKeyMainLayoutBinding.bind(view)

        // Layout previews have no AeroGuestApplication, so the application cast and the shimmer
        // start only run on a device.
        if (!isInEditMode) {
            val app = context.applicationContext
            val aeroApp = app as AeroGuestApplication
            val fontProvider: FontProvider = aeroApp.component.fontProvider.get()

            // The check keeps a running shimmer from being restarted.
            if (!binding.testAnim.isShimmerStarted) {
                binding.testAnim.startShimmer()
            }
        }
    }

    /**
     * Assigned in the constructor, so every method below can use it without a null check.
     */
    lateinit var binding: AgKeyMainLayoutBinding
    var booking: ReservationModel? = null
    var listener: IKeyLayout? = null
    var site: Site? = null
    /**
     * Set only by setupSaltoSheet. While it is true, doorUnlockedError shows a retry button and
     * prepareErrorScreen hides the Salto button.
     */
    var isSaltoKey = false

    interface IKeyLayout {

    }

    private fun setTextFromResource(view: TextView, stringId: Int) {
        view.text = Utils.getString(context, stringId)
    }

    private fun setIcon(image: Drawable?) {
        binding.imageContainer.visibility = View.VISIBLE
        binding.image.setImageDrawable(image)
    }

    /**
     * Makes only the first occurrence of the phone-settings string in text clickable. If that
     * string is missing, indexOf gives -1, setSpan throws, and the catch returns an empty text.
     * Example: for "Open Phone Settings" with "Phone Settings", the span covers indices 5 to 19.
     */
    fun createLinkToSettings(text: String, settingsQuery: RoomKeyBottomSheetFragment.SettingsQuery): CharSequence {
        try {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    listener?.also {
                        // The listener must be a RoomKeyBottomSheetFragment, because the settings
                        // intents are started from it.
                        val fragment: Fragment = it as RoomKeyBottomSheetFragment
                        try {
                            // 0: app details, 1: bluetooth, 2: location
                            when (settingsQuery.ordinal) {
                                0 -> {
                                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                    intent.data = Uri.parse("package:ag.app.android")
                                    fragment.startActivity(intent)
                                }
                                1 -> fragment.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                                2 -> fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                            }
                        } catch (e: ActivityNotFoundException) {
                            fragment.startActivity(Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"))
                        }
                    }
                }
                // Makes the link text bold, black and underlined so it stands out from the plain
                // text around it.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Utils.getColor(context, R.color.AG_Black)
                    ds.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
                    ds.isUnderlineText = true
                }
            }

            val phoneSettings = Utils.getString(context, R.string.common_phoneSettings)
            val spannableText = SpannableString(text)
            val phoneSettingsIndex = spannableText.indexOf(phoneSettings!!)
            spannableText.setSpan(clickableSpan, phoneSettingsIndex, phoneSettingsIndex + phoneSettings.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return spannableText

        } catch (e: Exception) {
            return ""
        }
    }

    fun doorUnlocked() {
        setTextFromResource(binding.textHeader, R.string.key_doorUnlocked)
        // mutate keeps the green filter on this drawable only, so other views that share the same
        // drawable state keep their colour.
        binding.progressOverlay.background.mutate().colorFilter = SimpleColorFilter(Utils.getColor(context, R.color.AG_Green))
        binding.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_lock_open))
        // 100 is a full bar: increaseSize turns it into 184dp.
        increaseSize(100)
    }

    fun doorUnlockedError() {
        setTextFromResource(binding.textHeader, R.string.key_unlockFailed)
        setTextFromResource(binding.textMain, R.string.common_pleaseTryAgain)
        binding.textMain.visibility = View.VISIBLE

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                EventBus.getDefault().post(ShowSupportFragment())
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Utils.getColor(context, R.color.AG_Black)
                ds.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
                ds.isUnderlineText = true
            }
        }
        // The message is built with the support title in it, and that same title is then looked up
        // to place the span. So the formatted text must contain the title exactly.
        val recurringIssue = Utils.getString(context, R.string.support_recurringIssue,
            Utils.getString(context, R.string.aeroguest_support_title))
        val contact = Utils.getString(context, R.string.aeroguest_support_title)
        val spannableText = SpannableString(recurringIssue)
        val contactIndex = spannableText.indexOf(contact!!)
        spannableText.setSpan(clickableSpan, contactIndex, contactIndex + contact.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textError.setText(spannableText, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView does not send clicks to the ClickableSpan.
        binding.textError.movementMethod = LinkMovementMethod.getInstance()
        binding.textError.visibility = View.VISIBLE

        binding.progressOverlay.background.mutate().colorFilter = SimpleColorFilter(Utils.getColor(context, R.color.AG_Red))
        increaseSize(100)

        // Only the Salto flow gets a retry button. Tapping it runs setupSaltoSheet again, which
        // goes back to the ready state.
        if (isSaltoKey) {
            binding.saltoButton.hideLoading()
            binding.saltoButton.setButtonText(Utils.getString(context, R.string.common_tryAgain))
            binding.saltoButton.visibility = View.VISIBLE
            binding.saltoButton.setOnClickListener { setupSaltoSheet() }
        }
    }

    fun increaseSize(size: Int) {
        binding!!.progressOverlay.visibility = View.VISIBLE
        binding!!.loader.visibility = View.VISIBLE
        // The width in dp is size × 1.84, so 100 gives 184dp and 50 gives 92dp.
        val to = (size * 1.84).toFloat()
        val transition: Transition = ChangeBounds()
        transition.duration = 400
        transition.addTarget(binding!!.progressOverlay)
        // The ChangeBounds targets only the overlay, with loader as the scene root. The
        // layout-param change below is then animated over 400 ms.
        TransitionManager.beginDelayedTransition(binding!!.loader, transition)
        val layoutParams = binding!!.progressOverlay.layoutParams
        // The height is pinned to the current measured height, so only the width changes and is
        // animated.
        layoutParams.height = binding!!.progressOverlay.height
        layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, to, context.resources.displayMetrics).toInt()
        binding!!.progressOverlay.layoutParams = layoutParams
    }

    /**
     * Clears the loader and any error, then plays the Lottie animation. The header is formatted
     * with the booking's room number, which is null when booking or room is null.
     */
    fun keyReady() {
        binding.textError.visibility = GONE
        binding.progressOverlay.visibility = GONE
        binding.loader.visibility = GONE
        binding.textMain.visibility = View.VISIBLE
        setTextFromResource(binding.textMain, R.string.key_unlockSaltoDoorDescription)
        binding.textHeader.text = Utils.getString(context, R.string.key_unlockDoorToRoom,
            booking?.room?.number
        )
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    /**
     * Resets the shared views before an error state adds its own icon and texts. textMain and
     * textHeader are made visible again because startUnlockDoors may have hidden them.
     */
    fun prepareErrorScreen() {
        if (isSaltoKey) binding.saltoButton.visibility = GONE
        binding.lottieView.visibility = GONE
        binding.loader.visibility = GONE
        binding.progressOverlay.visibility = GONE

        binding.textMain.visibility = View.VISIBLE
        binding.textHeader.visibility = View.VISIBLE
    }

    /**
     * keyReady already sets the same description text. The line after it repeats that after the
     * button text is set.
     */
    fun setupSaltoSheet() {
        this@AgKeyMainLayout.isSaltoKey = true
        this@AgKeyMainLayout.binding.saltoButton.setButtonText(Utils.getString(context, R.string.common_unlock))
        keyReady()
        setTextFromResource(this@AgKeyMainLayout.binding.textMain, R.string.key_unlockSaltoDoorDescription)
        binding.saltoButton.setEnabled(true, false)
        binding.saltoButton.visibility = View.VISIBLE
        binding.saltoButton.hideLoading()
        // The button shows its loading state at once and posts SaltoButtonClickedEvent. Nothing
        // here hides the loading again; doorUnlockedError and a later setupSaltoSheet call
        // hideLoading.
        binding.saltoButton.setOnClickListener {
            binding.saltoButton.showLoading(true)
            EventBus.getDefault().post(SaltoButtonClickedEvent())
        }
    }

    fun showNoBluetoothPermission() {
        prepareErrorScreen()
        setIcon(Utils.getDrawable(context, R.drawable.ic_bluetooth))
        setTextFromResource(binding.textHeader, R.string.key_turnOnBluetooth)
        // The description is formatted with the phone-settings string so that createLinkToSettings
        // can find it and make it a link.
        binding.textMain.text = createLinkToSettings(
            Utils.getString(context, R.string.key_bluetoothSettingsDescription,
                Utils.getString(context, R.string.common_phoneSettings)),
            RoomKeyBottomSheetFragment.SettingsQuery.Permission
        )
        binding.textMain.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Swaps the icon and texts and hides the progress views. Other views keep whatever visibility
     * they had before.
     */
    fun showNoKeyIntegrationOnHotel() {
        binding.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_key_at_reception))
        setTextFromResource(binding.textHeader, R.string.key_getKeyAtReception)
        setTextFromResource(binding.textMain, R.string.key_getKeyAtReceptionDescription)
        binding.loader.visibility = View.GONE
        binding.progressOverlay.visibility = View.GONE
    }

    fun startUnlockDoors() {
        binding.saltoButton.visibility = GONE
        // INVISIBLE, not GONE, keeps the overlay in the layout, so increaseSize can still copy its
        // measured height.
        binding.progressOverlay.visibility = View.INVISIBLE
        binding.loader.visibility = View.VISIBLE
        binding.image.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_lock_closed))
        binding.lottieView.visibility = View.GONE
        setTextFromResource(binding.textHeader, R.string.key_unlockingDoor)
        binding.textMain.visibility = View.GONE
    }
}
