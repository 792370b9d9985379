/*
 * Chooses an action by case. Case 0 expects a ProfileInformationForm target, disables its company
 * state view and forwards the click to an optional listener. Any other case expects a
 * ChooseRoomTypeAdapter target and a RoomType listener, and asks the parent room flow to list that
 * type under "Upgrade".
 */
package ag.app.android.view.Components

import ag.app.android.Model.RoomUpselling.RoomType
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomFlow.ChooseRoomDefaultFragment.ChooseRoomFlowView
import ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom.ChooseRoomTypeAdapter
import ag.app.android.view.Hotel.RoomUpselling.UpgradeRoom.ChooseRoomTypeFragment

import android.os.Handler
import android.view.View

class ProfileInformationFormCompanyStateClickListener(private val case : Int,
                                                      val target : Any,
                                                      private val listener : Any?) : View.OnClickListener{

    //region On Click Listener
    override fun onClick(v: View?) {
        when(case) {
            0 -> {
                (target as ProfileInformationForm).binding.companyStateClickableView.isEnabled = false
                (listener as View.OnClickListener?)?.onClick(v)
                // Disabling first blocks further taps until the view is enabled again 2000 ms
                // later.
                Handler().postDelayed({ target.binding.companyStateClickableView.isEnabled = true }, 2000L)
            }
            else -> {
                val adapter : ChooseRoomTypeAdapter = target as ChooseRoomTypeAdapter
                val roomType = listener as RoomType
                val type = roomType.type
                // This cast is outside the try block, so if the adapter's listener is not a
                // ChooseRoomTypeFragment, the exception reaches the caller.
                val roomTypeFragment = adapter.listener as ChooseRoomTypeFragment
                // If the parent fragment is null or is not a ChooseRoomFlowView, the cast fails
                // inside the try. Nothing is shown and the stack trace is only printed.
                try {
                    roomTypeFragment
                        .parentFragment
                        .let { fragment ->
                            (fragment as ChooseRoomFlowView).showListFragment(type, "Upgrade")
                        }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    //endregion

}
