/*
 * Lets a guest attach a COVID pass image, either one already stored on the current user or one
 * newly taken or picked, then preview it and upload it as Base64. onCreateView injects
 * dependencies, attaches this fragment to the presenter and has the presenter's view run
 * setupView. A newly selected image replaces the preview and rewires the upload button to send
 * that file. On success the fragment updates the registration card fragment held in listener and
 * then navigates back.
 */
package ag.app.android.view.Hotel.RegistrationCard.covidPassport

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.PhotoChallengeDialog
import ag.app.android.Control.Dialog.PhotoChallengeDialogListener
import ag.app.android.Control.Preferences
import ag.app.android.Model.RegistrationCard.verification.IdVerification
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.CovidPassportUploadFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import java.io.File
import javax.inject.Inject

class CovidPassportUploadFragment : BaseFragment(), PhotoChallengeDialogListener, CovidPassportUploadView {
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var presenter: CovidPassportUploadPresenter

    lateinit var binding: CovidPassportUploadFragmentLayoutBinding

    lateinit var listener: ICovidPassUploaded

    interface ICovidPassUploaded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CovidPassportUploadFragmentLayoutBinding.inflate(inflater, container, false)
        (activity?.application as AeroGuestApplication).component.inject(this)
        presenter.attachView(this)
        // After attachView the presenter's view is this fragment, so this call runs setupView
        // here.
        presenter.view.setupView()
        return binding.root
    }

    override fun imageSelectedCallback(image: MutableList<File>) {
        // Only the first file is used, both for the preview and for the upload.
        val images = image as ArrayList<File?>
        binding.screenShotItem.setImage(BitmapFactory.decodeFile(images[0]?.path))
        binding.screenshotLayout.visibility = View.VISIBLE
        binding.addScreenshotLayout.root.visibility = View.INVISIBLE
        binding.agButton.visibility = View.VISIBLE
        // The button color comes from the hotel color string passed in the fragment arguments.
        binding.agButton.setColor(Color.parseColor(this.arguments?.getString("HotelColorKey")))
        binding.agButton.setOnClickListener {
            // Base64 encoding happens at click time, so a later selection replaces this listener
            // with one for the new file.
            onUploadClicked(Utils.imageFileToBase64(images[0]))
        }
        binding.agButton.isEnabled = true
    }

    override fun hideLoading() {
        binding.agButton.hideLoading()
    }

    override fun setupView() {
        // The preview only appears for a non-empty stored pass; otherwise the add-screenshot area
        // stays visible.
        if (preferences.currentUser.covidPass != null && preferences.currentUser.covidPass.isNotEmpty()) {
            binding.screenShotItem.setImage(Utils.base64DecodeBitmap(preferences.currentUser.covidPass))
            binding.screenshotLayout.visibility = View.VISIBLE
            binding.addScreenshotLayout.root.visibility = View.INVISIBLE
            binding.agButton.visibility = View.VISIBLE
            binding.agButton.setColor(Color.parseColor(this.arguments?.getString("HotelColorKey")))
            binding.agButton.setOnClickListener {
                // The stored Base64 is written back to a file and encoded again; if no file comes
                // back, the click does nothing.
                val file = Utils.base64ToScreenshotFile(preferences.currentUser.covidPass, context) ?: return@setOnClickListener
                onUploadClicked(Utils.imageFileToBase64(listOf(file)[0]))
            }
            binding.agButton.isEnabled = true
        }
        binding.addScreenshotLayout.stripedOval.visibility = View.VISIBLE

        binding.navBar.setCloseButtonIcon(Utils.getDrawable(context, R.drawable.ic_cross))
        binding.navBar.setOnCloseButtonClickedListener {
            activity?.onBackPressed()
        }
        binding.addScreenshotLayout.root.setOnClickListener {
            // This fragment is passed as the listener, so a camera or picker result returns
            // through imageSelectedCallback.
            PhotoChallengeDialog.showDialog({ Utils.openCamera(activity, this) }, { Utils.openPicker(activity, this) }, context)
        }
        binding.closeButtonLayout.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun onUploadClicked(image: String) {
        showLoading()
        // The reservation key is read from the arguments and is null when absent.
        presenter.uploadClicked(image, arguments?.getString("ReservationModelKey"))
    }

    override fun onUploadSuccess() {
        hideLoading()
        (this.listener as RegistrationCardFragment).let {
            it.CovidUploaded = true
            // reservationModel must be set on the card fragment, because its hotel color is
            // force-unwrapped here.
            it.binding.covidField.setupCheckmark(Utils.getColor(it.context, R.color.AG_PureWhite), Color.parseColor(it.reservationModel!!.hotelColor), "CovidPass Uploaded")
            it.highlightCovidFieldError(false)
            it.toggleButtonDim()
            // Reload the uploaded covid pass image on the registration card
            it.presenter.getVerificationImage(
                    it.preferences.currentUser.userId,
                    it.bookingId,
                    IdVerification.IdVerificationType.CovidPass.name
            )
        }
        (activity as? ComponentActivity)?.onBackPressed()
    }

    override fun showLoading() {
        binding.agButton.showLoading(true)
    }
}
