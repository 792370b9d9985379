/*
 * Bundles the data for room upselling: a description of the room type, the room options, one room
 * held as AssignAvailableRoom, and the indoor map settings held in QuadaRix. Only references are
 * stored, so the nested objects are shared with the caller. Any of them is null when the empty
 * constructor is used.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

/**
 * The model for the room upselling data.
 */

public class RoomUpsellingModel implements Serializable
{
	private String RoomTypeDescription;
	private RoomUpsellingRoomModel RoomOptions;
	private AvailableRoomModel AssignAvailableRoom;
	/**
	 * Typed as IndoorMapRules and reached only through getQuadaRix and setQuadaRix.
	 */
	private IndoorMapRules QuadaRix;

	public RoomUpsellingModel()
	{
	}

	public RoomUpsellingModel(String roomTypeDescription, RoomUpsellingRoomModel roomOptions, AvailableRoomModel assignAvailableRoom, IndoorMapRules quadaRix)
	{
		RoomTypeDescription=roomTypeDescription;
		RoomOptions=roomOptions;
		AssignAvailableRoom=assignAvailableRoom;
		QuadaRix=quadaRix;
	}

	public AvailableRoomModel getAssignAvailableRoom()
	{
		return AssignAvailableRoom;
	}

	public IndoorMapRules getQuadaRix()
	{
		return QuadaRix;
	}

	public RoomUpsellingRoomModel getRoomOptions()
	{
		return RoomOptions;
	}

	public String getRoomTypeDescription()
	{
		return RoomTypeDescription;
	}

	public void setAssignAvailableRoom(AvailableRoomModel assignAvailableRoom)
	{
		AssignAvailableRoom=assignAvailableRoom;
	}

	public void setQuadaRix(IndoorMapRules quadaRix)
	{
		QuadaRix=quadaRix;
	}

	public void setRoomOptions(RoomUpsellingRoomModel roomOptions)
	{
		RoomOptions=roomOptions;
	}

	public void setRoomTypeDescription(String roomTypeDescription)
	{
		RoomTypeDescription=roomTypeDescription;
	}
}
