/*
 * On confirmation, if the presenter's preferences hold a current player, requests that
 * notifications be enabled for that player's id and agent id, with "AG.User" and true. The call is
 * enqueued with a ReservationLayoutPresenterCallback that handles the result.
 */
package ag.app.android.view.Components

import ag.app.android.Control.Dialog.ConfirmationDialog.IConfirmationDialogListener
import ag.app.android.view.Hotel.HotelUniverse.ReservationLayoutPresenterCallback

class ReservationLayoutNotificationChallengeListener(private val layout : ReservationLayout
) : IConfirmationDialogListener{

    override fun onActionConfirmed() {
        layout.presenter.apply {
            preferences.currentPlayer?.let { player ->
                broadcastApi.enableNotifications(
                    player.playerId,
                    player.agentId,
                    "AG.User",
                    true
                ).enqueue(ReservationLayoutPresenterCallback(this, player))
            }
        }
    }

    override fun onActionSkipped() {

    }

}
