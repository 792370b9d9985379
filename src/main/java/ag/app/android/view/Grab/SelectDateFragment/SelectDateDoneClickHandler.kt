/*
 * Handles the confirm button for two screens chosen by a class id. The date sheet forwards its
 * selected date to the booking fragment and closes. The support ticket screen validates its text,
 * then builds a request from that text, an optional screenshot and context values in its
 * arguments, and sends it asynchronously with a presenter callback handling the reply.
 */
package ag.app.android.view.Grab.SelectDateFragment

import ag.app.android.Model.Support.CreateSupportTicketRequest
import ag.app.android.Model.Support.Topic
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Components.AGDesignSystem.AGTextArea
import ag.app.android.view.Grab.DetermineBookingFragment.GrabDetermineBookingFragment
import ag.app.android.view.Support.CreateSupportTicketFragment.CreateSupportTicketFragment
import ag.app.android.view.Support.CreateSupportTicketFragment.CreateSupportTicketPresenterCallback

import android.content.res.ColorStateList
import android.view.View

import androidx.fragment.app.Fragment

class SelectDateDoneClickHandler(private val fragment: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            // Id 0 expects a SelectDateFragment whose listener is a GrabDetermineBookingFragment;
            // other ids expect a CreateSupportTicketFragment, and any other pairing throws
            // ClassCastException.
            0 -> {
                (fragment as SelectDateFragment).apply {
                    val selectedDate = binding.bookAStayCalendarView.selectedDate
                    (iDateSelectListener as GrabDetermineBookingFragment).onDoneClicked(selectedDate, arguments?.getString("DateContextKey"))
                    dismiss()
                }
            }
            else -> {
                (fragment as CreateSupportTicketFragment).apply {
                    // Checks run in order: missing text shows a general error snackbar, blank text
                    // marks the field as required, and only non-blank text is submitted.
                    when {
                        binding.supportTextBox.editText.text == null ->{
                            Utils.showErrorSnackbar(context, Utils.getString(context, R.string.common_generalErrorMessage))
                        }
                        binding.supportTextBox.editText.text.toString().isBlank() -> {
                            binding.submitButton.hideLoadingAndDim()
                            val supportTextBox: AGTextArea = binding.supportTextBox
                            // Switches the text area to its error background, tints the send icon
                            // with the red colour and shows the required-field message below it.
                            supportTextBox.binding.chatBox.background =
                                Utils.getDrawable(supportTextBox.context, R.drawable.ag_text_area_bg_error)
                            supportTextBox.binding.chatSendButtonImage.imageTintList =
                                ColorStateList.valueOf(Utils.getColor(supportTextBox.context, R.color.AG_Red))
                            supportTextBox.binding.errorText.text =
                                Utils.getString(supportTextBox.context, R.string.error_fieldrequired)
                            supportTextBox.binding.errorText.visibility = View.VISIBLE
                        }
                        else -> {
                            showLoading()
                            val topic = Topic()
                            topic.topic = "Android"
                            // The request goes through the presenter's support API and is queued
                            // asynchronously, so onClick returns before any reply arrives.
                            val ticketPresenter = presenter
                            val supportText = binding.supportTextBox.getText().toString()
                            // The screenshot is attached as base64 only while its preview item is
                            // visible; otherwise the request carries null.
                            val screenShot = if (binding.screenShotItem.visibility == View.VISIBLE) {
                                Utils.base64EncodeBitmap(binding.screenShotItem.image)
                            } else {
                                null
                            }
                            val featureContext = arguments?.getString("SupportFeatureContextKey")
                            val subFeatureContext = arguments?.getString("SubSupportFeatureContextKey")
                            // A missing key or missing arguments give null, but a stored value of
                            // another type throws ClassCastException here.
                            val additionalInformation =
                                arguments?.getSerializable("AdditionalInformationKey") as HashMap<String, String>?
                            ticketPresenter.supportApi.createSupportTicket(
                                CreateSupportTicketRequest(
                                    screenShot,
                                    supportText,
                                    topic.topic,
                                    featureContext,
                                    subFeatureContext,
                                    additionalInformation
                                )
                            ).enqueue(CreateSupportTicketPresenterCallback(ticketPresenter))
                        }
                    }
                }
            }
        }
    }
}
