/*
 * Declares an empty interface that RoomServiceActivity implements.
 */
package ag.app.android.view.inRoomDining.roomServiceActivity

interface RoomServiceActivityView
