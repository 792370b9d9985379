/*
 * Holds the settings for an indoor map: an on/off flag, a key, a building identifier, a latitude
 * and longitude, and a zoom factor. All values are plain fields with no validation, and the
 * no-argument constructor leaves the flag false, the strings null and the numbers at 0.0.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

/**
 * The model for the Indoor Map Rules.
 */

public class IndoorMapRules implements Serializable
{
	/**
	 * False unless set through the constructor or setEnabled; the other fields are stored whatever
	 * this flag holds.
	 */
	private boolean IsEnabled;
	private String ApiKey;
	private String BuildingId;
	private double Latitude;
	private double Longitude;
	private double ZoomFactor;

	public IndoorMapRules()
	{
	}

	public IndoorMapRules(boolean isEnabled, String apiKey, String buildingId, double latitude, double longitude, double zoomFactor)
	{
		IsEnabled=isEnabled;
		ApiKey=apiKey;
		BuildingId=buildingId;
		Latitude=latitude;
		Longitude=longitude;
		ZoomFactor=zoomFactor;
	}

	public String getApiKey()
	{
		return ApiKey;
	}

	public String getBuildingId()
	{
		return BuildingId;
	}

	public double getLatitude()
	{
		return Latitude;
	}

	public double getLongitude()
	{
		return Longitude;
	}

	public double getZoomFactor()
	{
		return ZoomFactor;
	}

	public boolean isEnabled()
	{
		return IsEnabled;
	}

	public void setApiKey(String apiKey)
	{
		ApiKey=apiKey;
	}

	public void setBuildingId(String buildingId)
	{
		BuildingId=buildingId;
	}

	public void setEnabled(boolean enabled)
	{
		IsEnabled=enabled;
	}

	public void setLatitude(double latitude)
	{
		Latitude=latitude;
	}

	public void setLongitude(double longitude)
	{
		Longitude=longitude;
	}

	public void setZoomFactor(double zoomFactor)
	{
		ZoomFactor=zoomFactor;
	}
}
