/*
 * Contract for the door-choosing sheet: navbar label and back-press handling.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

public interface ChooseKeySheetView {

    void setNavbar(String label);

    void backPressed();
}
