/*
 * One click listener type serves three owners by switching on classId and casting the stored
 * listener to the type that id implies. Id 0 cancels a web dialog and id 1 posts a grab event,
 * then closes a menu sheet. Any other id opens the profile information screen for a result.
 */
package com.facebook.internal

import ag.app.android.Event.ShowGrab
import ag.app.android.view.Components.AgMenuSheet
import ag.app.android.view.Profile.Information.YourInformationActivity
import ag.app.android.view.Profile.ProfileFragment
import android.content.Intent
import android.view.View
import android.view.View.OnCreateContextMenuListener
import org.greenrobot.eventbus.EventBus

// Shared click listener; classId selects which owner's handler runs.
class WebDialogExternalSyntheticLambda2(@JvmField val listener: OnCreateContextMenuListener, @JvmField val classId: Int) : View.OnClickListener {
    public override fun onClick(v: View?) {
        // If a classId is paired with a listener of another type, the cast in that branch throws
        // ClassCastException.
        when (this.classId) {
            0 -> {
                (this.listener as WebDialog).cancel()
            }
            1 -> {
                val menuSheet = this.listener as AgMenuSheet
                EventBus.getDefault().post(ShowGrab())
                menuSheet.dismiss()
            }
            else -> {
                val profileFragment = this.listener as ProfileFragment
                profileFragment.handleClickTimeout()
                val intent = Intent(profileFragment.getActivity(), YourInformationActivity::class.java)
                intent.putExtra("ContextKey", "Information")
                // The fixed request code 1234 is what tags the result this screen sends back to
                // the fragment.
                profileFragment.startActivityForResult(intent, 1234)
                profileFragment.setActivityTransitionAnimation()
            }
        }
    }
}
