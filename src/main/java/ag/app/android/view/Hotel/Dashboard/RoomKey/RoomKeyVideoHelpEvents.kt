package ag.app.android.view.Hotel.Dashboard.RoomKey

/**
 * A HashMap holding the key video help event name mapped to its value.
 *
 * @param fragment A reference to the RoomKeyBottomSheetFragment instance.
 */
class RoomKeyVideoHelpEvents(fragment: RoomKeyBottomSheetFragment): HashMap<String, Int>() {
    /**
     * Filled once at construction. Any event name not set here is absent from the map.
     */
    init {
        this["KeyVideoHelpButtonClicked"] = 1
    }
}
