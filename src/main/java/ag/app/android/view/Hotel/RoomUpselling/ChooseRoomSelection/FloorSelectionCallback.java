/*
 * Empty marker interface; the adapter casts it to the list fragment.
 */
package ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection;

public interface FloorSelectionCallback {
}
