/*
 * Runs one of four actions on the held object, chosen by classId: 0 logs a timeout and reports
 * code 410 through DeviceConnector, 1 re-enables a room card, 2 hides a fragment's loading state,
 * and any other id re-enables two sign-up buttons.
 */
package com.oblevex.justinmobile.obscured

import ag.app.android.view.Components.ChooseRoomItem
import ag.app.android.view.Profile.SocialMedia.SocialMediaLinkingFragment
import ag.app.android.view.UserManagement.SignUp.SignUpActivity

import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * The object must be the type its id expects; a mismatch throws ClassCastException when the task
 * runs.
 */
internal class ExternalSyntheticLambda2(
    private val o: Any,
    private val classId: Int
) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                val connector = o as DeviceConnector
                connector.logger.debug("Fired timeout of 10000")
                connector.callOnFailure(JustinException(410))
            }

            1 -> {
                (o as ChooseRoomItem).binding.outerCardView.isEnabled = true
            }

            2 -> {
                (o as SocialMediaLinkingFragment).hideLoading()
            }

            else -> {
                val activity = o as SignUpActivity
                activity.binding.facebookButton?.isEnabled = true
                activity.binding.linkedInButton?.isEnabled = true
            }
        }
    }
}
