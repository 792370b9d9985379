package ag.app.android.view.Hotel.RoomUpselling;

/**
 * Names shared by the room choice screens. The screens switch on the ordinals, so the order counts.
 */
public final class ChooseRoomCommons {

    // Which rooms a screen offers: upgrades, free choice, or both.
    public enum ChooseRoomContexts { Upgrade, Choose, All }

    // How a screen is shown: in the half open sheet, full screen, or toggled by the user.
    public enum ViewContexts { Transition, FullScreen, Collapsed, Expanded }
}
