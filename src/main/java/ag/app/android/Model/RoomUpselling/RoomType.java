/*
 * Describes one room type offer: a description, a type name, a list of top features, price and
 * currency as strings, an availability status and an image URL. Fields are plain values with no
 * checks. The feature list is stored as the given reference, not copied, so changes the caller
 * makes show through getTopRoomFeatures.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;
import java.util.List;

/**
 * The model for the Room Type.
 */

public class RoomType implements Serializable
{
	private String Description;
	private String Type;
	private List<RoomFeature> TopRoomFeatures;
	/**
	 * Price is a plain string with no converted counterpart, unlike the amount pairs in
	 * AvailableRoomModel.
	 */
	private String Price;
	private String Currency;
	/**
	 * Set only through the constructor or the setter; nothing here checks the value against the
	 * AvailableRoomModel status constants.
	 */
	private String AvailableStatus;
	private String ImageUrl;

	public RoomType()
	{
	}

	public RoomType(String description, String type, List<RoomFeature> topRoomFeatures, String price, String currency, String availableStatus, String imageUrl)
	{
		Description=description;
		Type=type;
		TopRoomFeatures=topRoomFeatures;
		Price=price;
		Currency=currency;
		AvailableStatus=availableStatus;
		ImageUrl=imageUrl;
	}

	public String getAvailableStatus()
	{
		return AvailableStatus;
	}

	public String getCurrency()
	{
		return Currency;
	}

	public String getDescription()
	{
		return Description;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public String getPrice()
	{
		return Price;
	}

	public List<RoomFeature> getTopRoomFeatures()
	{
		return TopRoomFeatures;
	}

	public String getType()
	{
		return Type;
	}

	public void setAvailableStatus(String availableStatus)
	{
		AvailableStatus=availableStatus;
	}

	public void setCurrency(String currency)
	{
		Currency=currency;
	}

	public void setDescription(String description)
	{
		Description=description;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl=imageUrl;
	}

	public void setPrice(String price)
	{
		Price=price;
	}

	public void setTopRoomFeatures(List<RoomFeature> topRoomFeatures)
	{
		TopRoomFeatures=topRoomFeatures;
	}

	public void setType(String type)
	{
		Type=type;
	}
}
