/*
 * Runs the passport screen of the Interact flow. The "PASSPORT_KEY" intent extra decides what it
 * shows: either a passport scanning fragment straight away, or a passport view that appears only
 * after a biometric or device-credential prompt succeeds. The scan fragment kept in `fragment` is
 * the shared state. NFC tag intents that arrive through onNewIntent start a chip-reading task on
 * it, and support-panel events pause or restart its camera and tasks. When the activity is
 * recreated, the fragment is found again by its "ScanFragment" tag rather than built anew.
 */
package ag.app.android.view.interact

import ag.app.android.AeroGuestApplication
import ag.app.android.Event.HideSupportFragment
import ag.app.android.Event.ShowSupportFragment
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.InteractPassportActivityBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Hotel.Passport.ScanPassportPresenter
import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment

import android.content.Intent
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import java.util.Arrays

import org.jmrtd.BACKey

class InteractPassportActivity : BaseActivity() {
    lateinit var binding: InteractPassportActivityBinding
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Assigned only in the ADD_PASSPORT branch or when found again by tag after recreation;
     * showSupportFragmentEvent checks isInitialized before using it.
     */
    lateinit var fragment : ScanVerificationFragment

    /**
     * The transition is set after finish() so this screen slides out to the right while the screen
     * underneath stays still.
     */
    fun finishWithAnim() {
        finish()
        overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_right)
    }

    /**
     * Closing the support panel restarts scanning on the scan fragment before the base class
     * handles the event.
     */
    override fun hideSupportFragmentEvent(fragment: HideSupportFragment?) {
        if (this.fragment is ScanVerificationFragment){
            (this.fragment as ScanVerificationFragment).onStartScanningClicked()
        }
        super.hideSupportFragmentEvent(fragment)
    }

    /**
     * Back always closes the whole activity instead of popping fragments off the back stack.
     */
    override fun onBackPressed() {
        finishWithAnim()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InteractPassportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = this.application
        (app as AeroGuestApplication).component.inject(this)
        // After recreation the fragment manager has already re-added the fragments, so only the
        // reference to the scan fragment is recovered here.
        if (savedInstanceState != null) {
            binding.navBar.visibility = View.GONE
            (supportFragmentManager.findFragmentByTag("ScanFragment") as? ScanVerificationFragment)?.let { fragment = it }
        } else {
            // The main executor runs the callbacks below on the UI thread, so they can show toasts
            // and change fragments directly.
            val executor = ContextCompat.getMainExecutor(this)
            val callback: BiometricPrompt.AuthenticationCallback =
                object : BiometricPrompt.AuthenticationCallback() {
                    // An error here ends the prompt, for example when the user cancels, so the
                    // screen shows the message and closes.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        Toast.makeText(
                            applicationContext,
                            Utils.getString(
                                applicationContext,
                                R.string.interact_passport_authentication_error,
                                errString
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                        finishWithAnim()
                    }

                    // A rejected attempt only shows a toast; the prompt stays open so the user can
                    // retry.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        Toast.makeText(
                            applicationContext, "Authentication failed",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult,
                    ) {
                        super.onAuthenticationSucceeded(result)
                        binding.navBar.setLeftActionIcon(Icons.backArrow) { finishWithAnim() }
                        // This local value hides the field, so the passport fragment is never
                        // stored in `fragment` and never gets the "ScanFragment" tag.
                        val fragment = InteractPassportFragment()
                        supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.explode_in_bottom_50_x,
                            0,
                            0,
                            0
                        ).add(binding.frameLayout.id, fragment, null).addToBackStack(null).commit()
                    }
                }
            biometricPrompt = BiometricPrompt(this, executor, callback)
            // Allowing the device credential lets a PIN, pattern or password stand in for a
            // biometric.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for ExampleApp")
                .setSubtitle("Access your passport using your biometric credential")
                .setDeviceCredentialAllowed(true)
                .build()
            supportFeatureContext = SupportEnums.SupportFeatures.Interact.label
            // If the extra is missing, equals on the null String returns false, so neither branch
            // runs and the frame stays empty.
            val string = intent.getStringExtra("PASSPORT_KEY")
            binding.navBar.visibility = View.GONE
            if (string.equals("ADD_PASSPORT")){
                binding.navBar.setLeftActionIcon(Icons.close) { finishWithAnim() }
                binding.navBar.setBackgroundColor(Utils.getColor(this, R.color.default_background_color))
                binding.navBar.setActivityTitleBody(Utils.getString(this, R.string.interact_travelIdentity_setupIdentity))
                // Stored in the field so that onNewIntent and the support events can reach the
                // scan fragment.
                fragment = ScanVerificationFragment.newInstance(null, null, null, ScanVerificationFragment.ScanContext.Interact, true)
                // The "ScanFragment" tag is what the savedInstanceState branch looks up after
                // recreation.
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.explode_in_bottom_50_x,
                    0,
                    0,
                    0
                ).add(binding.frameLayout.id, fragment, "ScanFragment").addToBackStack(null).commit()
            }
            else if (string.equals("SEE_PASSPORT")){
                // The passport fragment is added only in onAuthenticationSucceeded.
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The field's type is ScanVerificationFragment, so this check passes whenever the field
        // has been assigned.
        if (fragment is ScanVerificationFragment){
            val scanFragment = fragment
            // Start reading the passport chip once an IsoDep-capable NFC tag is discovered
            if ("android.nfc.action.TECH_DISCOVERED" == intent.action) {
                try {
                    // The !! operators turn missing extras or a missing tag into an exception,
                    // which the catch below turns into a snackbar.
                    val tag = intent.extras!!.getParcelable<Tag>("android.nfc.extra.TAG")
                    if (Arrays.asList(*tag!!.techList).contains("android.nfc.tech.IsoDep")) {
                        val presenter: ScanPassportPresenter = scanFragment.presenter
                        // The access key combines the record's document number with the
                        // presenter's birth and expiry dates, so these must already be filled in
                        // before a tag is read.
                        val bacKey = BACKey(scanFragment.record.documentNumber, presenter.dateOfBirth, presenter.expiryDate)
                        // Progress is reset only while the NFC scanning sheet is showing.
                        if (scanFragment.nfcScanningSheetFragment != null) {
                            scanFragment.setScanningProgress(0)
                        }
                        val nfcTask = scanFragment.ReadNFCTask(IsoDep.get(tag), bacKey)
                        // Keeping the task on the fragment lets showSupportFragmentEvent cancel
                        // it.
                        scanFragment.nfcTask = nfcTask
                        nfcTask.execute()
                    }
                } catch (e: Exception) {
                    // Any failure, from a bad intent to a task error, ends in the same generic
                    // snackbar.
                    e.printStackTrace()
                    scanFragment.showSnackbar(scanFragment.getString(R.string.bookings_somethingWentWrong), "ErrorSnackBar")
                }
            }
        }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so the support context is correct again after returning from
        // other screens.
        subSupportFeatureContext = "MainPage"
        supportFeatureContext = SupportEnums.SupportFeatures.Interact.label
    }

    override fun showSupportFragmentEvent(fragment: ShowSupportFragment?) {
        Log.d("TAG", "showSupportFragmentEvent: ")
        // Pauses the camera, cancels the OCR and NFC tasks and sets the picture count back to 0
        // while support is open; hideSupportFragmentEvent then restarts scanning from a clean
        // state.
        if (this::fragment.isInitialized && this.fragment is ScanVerificationFragment){
            (this.fragment as ScanVerificationFragment).cameraPaused = true
            if (this.fragment.binding.cameraView.isOpened)
                this.fragment.binding.cameraView.close()
            this.fragment.ocrTask?.cancel( true)
            this.fragment.nfcTask?.cancel( true)
            this.fragment.pictureCount = 0
        }
        super.showSupportFragmentEvent(fragment)
    }
}
