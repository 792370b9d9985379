/*
 * Holds one entry of the room upselling list, which is either a real room or a header row that
 * carries only a status and a header flag. Each constructor fills a different subset of fields, so
 * getters return null for anything that constructor left out. Prices are read through
 * getPrioritizedAmount and getPrioritizedCurrency, which prefer the converted values over the
 * original ones. Map placement goes through parseCoordinatesToLatLng, which needs Coordinates to
 * be set. The string constants are the named values for the status and type fields, and getType
 * falls back to AvailableAllStatus when Type is unset.
 */
package ag.app.android.Model.RoomUpselling;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * The model for an available room list item.
 */

public class AvailableRoomModel implements Serializable
{
	// Room type status.
	public static final String Upgrade="Upgrade";
	public static final String UpgradeRoomType="UpgradeRoomType";
	public static final String AutoAssignRoomType="AutoAssignRoomType";
	public static final String ChooseRoomType="ChooseRoomType";

	// Availability status.
	public static final String AvailableAllStatus="AvailableAllStatus";
	/**
	 * Availability values; AvailableAllStatus is also what getType returns whenever no Type has
	 * been set.
	 */
	public static final String AvailableNowStatus="AvailableNowStatus";
	public static final String AvailableSoonStatus="AvailableSoonStatus";
	public static final String AvailableLaterStatus="AvailableLaterStatus";

	// Simple status.
	public static final String NotAvailable="NotAvailable";

	/**
	 * Starts false in every constructor except the full one, which takes the value from its
	 * argument.
	 */
	private boolean isToBeAdded;

	// Adapter.
	private boolean IsAnAdapterHeader;

	// Room specific data.
	private String RoomType;
	private String Type;
	private String Description;
	private String Number;
	private String Floor;
	private String Image;
	/**
	 * Amounts are kept as strings, so no arithmetic or formatting happens here, and the converted
	 * pair takes precedence over Amount and Currency in the prioritized getters.
	 */
	private String Amount;
	private String ConvertedAmount;
	private String Currency;
	private String ConvertedCurrency;
	private String AvailableStatus;
	private String UpsellId;
	private List<RoomFeature> RoomFeatures;
	private Coordinates Coordinates;
	private List<String> ImageList;

	public AvailableRoomModel()
	{
		isToBeAdded=false;
	}

	/**
	 * Builds a header row: only the status and header flag are stored, so all room data, including
	 * Coordinates, stays null.
	 */
	public AvailableRoomModel(String status, boolean isAnAdapterHeader)
	{
		isToBeAdded=false;
		AvailableStatus=status;
		IsAnAdapterHeader=isAnAdapterHeader;
	}

	/**
	 * Leaves Type null, so getType on an instance built this way returns AvailableAllStatus unless
	 * setType is called.
	 */
	public AvailableRoomModel(String upsellId, String roomType, String description, String number, String floor, String image, String amount, String convertedAmount,
							  String currency, String convertedCurrency, String availableStatus, boolean isToBeAdded, boolean isAnAdapterHeader, List<RoomFeature> roomFeatures,
							  Coordinates coordinates, List<String> imageList)
	{
		UpsellId=upsellId;
		RoomType=roomType;
		Description=description;
		Number=number;
		Floor=floor;
		Image=image;
		Amount=amount;
		ConvertedAmount=convertedAmount;
		Currency=currency;
		ConvertedCurrency=convertedCurrency;
		AvailableStatus=availableStatus;
		this.isToBeAdded=isToBeAdded;
		ImageList=imageList;
		IsAnAdapterHeader=isAnAdapterHeader;
		RoomFeatures=roomFeatures;
		Coordinates=coordinates;
	}

	/**
	 * Sets only number, type and coordinates; the price fields stay null, so both prioritized
	 * getters return null.
	 */
	public AvailableRoomModel(String number, String type, Coordinates coordinates)
	{
		isToBeAdded=false;
		Number=number;
		Type=type;
		Coordinates=coordinates;
	}

	/**
	 * Sets only the converted price pair, so the prioritized getters return these values and
	 * Amount and Currency stay null.
	 */
	public AvailableRoomModel(String number, String convertedAmount, String convertedCurrency, String availableStatus, Coordinates coordinates)
	{
		isToBeAdded=false;
		Number=number;
		ConvertedAmount=convertedAmount;
		ConvertedCurrency=convertedCurrency;
		AvailableStatus=availableStatus;
		Coordinates=coordinates;
	}

	public String getAmount()
	{
		return Amount;
	}

	public String getAvailableStatus()
	{
		return AvailableStatus;
	}

	public String getConvertedAmount()
	{
		return ConvertedAmount;
	}

	public String getConvertedCurrency()
	{
		return ConvertedCurrency;
	}

	public Coordinates getCoordinates()
	{
		return Coordinates;
	}

	public String getCurrency()
	{
		return Currency;
	}

	/**
	 * @return the room description.
	 */
	public String getDescription()
	{
		return Description;
	}

	public String getFloor()
	{
		return Floor;
	}

	public String getImage()
	{
		return Image;
	}

	public List<String> getImageList()
	{
		return ImageList;
	}

	/**
	 * @return the room number.
	 */
	public String getNumber()
	{
		return Number;
	}

	/**
	 * @return the converted amount when present, otherwise the original amount.
	 */
	public String getPrioritizedAmount()
	{
		// Only null counts as absent, so an empty ConvertedAmount is returned as it is.
		return (ConvertedAmount == null) ? Amount : ConvertedAmount;
	}

	/**
	 * @return the converted currency when present, otherwise the original currency.
	 */
	public String getPrioritizedCurrency()
	{
		return (ConvertedCurrency == null) ? Currency : ConvertedCurrency;
	}

	public List<RoomFeature> getRoomFeatures()
	{
		return RoomFeatures;
	}

	public String getRoomType()
	{
		return RoomType;
	}

	public String getType()
	{
		// Example: after the header or full constructor Type is null and this returns
		// "AvailableAllStatus"; after setType("X") it returns "X".
		return (Type == null) ? AvailableAllStatus : Type;
	}

	public String getUpsellId()
	{
		return UpsellId;
	}

	public boolean isAnAdapterHeader()
	{
		return IsAnAdapterHeader;
	}

	public boolean isToBeAdded()
	{
		return isToBeAdded;
	}

	public LatLng parseCoordinatesToLatLng()
	{
		// Builds a new LatLng on each call from the stored values; Coordinates must be non-null,
		// or this throws NullPointerException.
		return new LatLng(Coordinates.getLat(), Coordinates.getLng());
	}

	public void setAmount(String amount)
	{
		Amount=amount;
	}

	public void setAnAdapterHeader(boolean anAdapterHeader)
	{
		IsAnAdapterHeader=anAdapterHeader;
	}

	public void setAvailableStatus(String availableStatus)
	{
		AvailableStatus=availableStatus;
	}

	public void setConvertedAmount(String convertedAmount)
	{
		ConvertedAmount=convertedAmount;
	}

	public void setConvertedCurrency(String convertedCurrency)
	{
		ConvertedCurrency=convertedCurrency;
	}

	public void setCoordinates(Coordinates coordinates)
	{
		Coordinates=coordinates;
	}

	public void setCurrency(String currency)
	{
		Currency=currency;
	}

	public void setDescription(String description)
	{
		Description=description;
	}

	public void setFloor(String floor)
	{
		Floor=floor;
	}

	public void setImage(String image)
	{
		Image=image;
	}

	public void setImageList(List<String> imageList)
	{
		ImageList=imageList;
	}

	public void setNumber(String number)
	{
		Number=number;
	}

	public void setRoomFeatures(List<RoomFeature> roomFeatures)
	{
		RoomFeatures=roomFeatures;
	}

	public void setRoomType(String roomType)
	{
		RoomType=roomType;
	}

	public void setToBeAdded(boolean toBeAdded)
	{
		isToBeAdded=toBeAdded;
	}

	public void setType(String type)
	{
		Type=type;
	}

	public void setUpsellId(String upsellId)
	{
		UpsellId=upsellId;
	}
}
