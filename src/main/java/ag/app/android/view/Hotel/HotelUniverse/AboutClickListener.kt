/*
 * Opens a bottom sheet with the hotel's description when clicked. The sheet's title is copied from
 * the text currently shown in the activity's aboutTitle view. Both strings travel to a new
 * AGExpandTextSheet in a Bundle under "TitleKey" and "TextKey".
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Model.Hotel.Hotel
import ag.app.android.Utils.DateUtils
import ag.app.android.view.Components.AGExpandTextSheet

import android.os.Bundle
import android.view.View

class AboutClickListener(private val activity: HotelUniverseActivity, private val hotel: Hotel) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        var bundle: Bundle = Bundle()
        bundle.putString(
            "TitleKey",
            activity.binding.aboutTitle.text.toString()
        )
        bundle.putString("TextKey", hotel.description)
        var expandTextSheet: AGExpandTextSheet = AGExpandTextSheet()
        // The arguments are attached before the sheet is shown, so the fragment can read them once
        // it is created.
        expandTextSheet.arguments = bundle
        DateUtils.showBottomSheetFragment(
            expandTextSheet, (activity as HotelUniverseActivity)
                .supportFragmentManager
        )
    }
}
