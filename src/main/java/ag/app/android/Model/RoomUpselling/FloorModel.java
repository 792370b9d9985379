package ag.app.android.Model.RoomUpselling;

/**
 * The model for a floor and its room options.
 */

public class FloorModel
{
	boolean selected=false;
	private RoomUpsellingRoomModel floorRoomOptions;
	private String Floor;

	public FloorModel()
	{
	}

	public FloorModel(String floor, RoomUpsellingRoomModel floorRoomOptions)
	{
		Floor=floor;
		this.floorRoomOptions=floorRoomOptions;
	}

	/**
	 * Leaves Floor null, so getFloor() returns null until setFloor is called.
	 */
	public FloorModel(RoomUpsellingRoomModel floorRoomOptions)
	{
		this.floorRoomOptions=floorRoomOptions;
	}

	public String getFloor()
	{
		return Floor;
	}

	public RoomUpsellingRoomModel getFloorRoomOptions()
	{
		return floorRoomOptions;
	}

	public boolean getSelected()
	{
		return selected;
	}

	/**
	 * @return the size of this floor, using the number of available rooms.
	 */
	public int getSize()
	{
		// Throws NullPointerException when no room options were given, as after the no-argument
		// constructor.
		return floorRoomOptions.getNumberOfAvailableRooms();
	}

	public void setFloor(String floor)
	{
		Floor=floor;
	}

	public void setFloorRoomOptions(RoomUpsellingRoomModel floorRoomOptions)
	{
		this.floorRoomOptions=floorRoomOptions;
	}

	public void setSelected(boolean selected)
	{
		this.selected=selected;
	}
}
