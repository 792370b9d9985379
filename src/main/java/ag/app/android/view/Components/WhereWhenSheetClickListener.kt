package ag.app.android.view.Components

import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Model.PoS.roomService.AvailableDay
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.inRoomDining.WhereWhenSheetFragment
import ag.app.android.view.inRoomDining.WhereWhenSheetFragmentCheckAvailability
import android.view.View

class WhereWhenSheetClickListener(private val fragment: WhereWhenSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        val date = fragment.day

        //true when the selected time lies outside the outlet's opening hours
        var outletIsClosed = fragment.map.isNotEmpty()
        var outlet: RoomServiceItem = RoomServiceItem()
        // Each pass overwrites outletIsClosed and outlet, so only the last map entry decides the
        // result and the dialog title.
        for ((_, value) in fragment.map) {
            outlet = value ?: RoomServiceItem()
            val availableDays = outlet.openingDays
            val availableForDay = ArrayList<AvailableDay>()
            availableDays.forEach {
                // With a null date nothing matches, so the outlet is treated as closed.
                if (date != null && it.ordering == date?.ordering) {
                    availableForDay.add(it)
                }
            }

            outletIsClosed = !availableForDay.any {
                //converting hour,minute to check condition later
                val startTime = it.startTime.hour * 100 + it.startTime.minute
                val endTime = it.endTime.hour * 100 + it.endTime.minute
                // This runs only for matched days, which requires a non-null date.
                val selectedDate = date!!.hour * 100 + date!!.minute

                // Both the start and the end minute count as open.
                startTime <= selectedDate && selectedDate <= endTime
            }

        }

        if (outletIsClosed){
            //true => it will open next dialog where we can change time
            showOutletNotOpenDialog(outlet)
        } else {
            //false => that directly closes that dialog and sets time
            fragment.confirmClicked()
        }
    }

    //will open dialog if selected outlet is not open at that time
    private fun showOutletNotOpenDialog(roomServiceItem: RoomServiceItem) {
        val builder = ConfirmationDialog.Builder(fragment.fontProvider, fragment.context)
        builder.title = Utils.getString(fragment.context, R.string.pos_room_service_availability, roomServiceItem.header)
        builder.infoText = Utils.getString(fragment.context, R.string.pos_room_service_changeTime)
        builder.confirmationText = Utils.getString(fragment.context, R.string.cardDetails_remove)
        builder.showSkipTextButton = true
        builder.skipText = Utils.getString(fragment.context, R.string.payment_change)
        builder.confirmationDialogListener = WhereWhenSheetFragmentCheckAvailability(fragment)
        builder.show()
    }

}
