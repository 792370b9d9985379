/*
 * Holds a latitude and longitude as doubles; the no-argument constructor leaves both at 0.0.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

public class Coordinates implements Serializable
{
	private double Lat;
	private double Lng;

	public Coordinates()
	{
	}

	public Coordinates(double lat, double lng)
	{
		Lat=lat;
		Lng=lng;
	}

	public double getLat()
	{
		return Lat;
	}

	public double getLng()
	{
		return Lng;
	}

	public void setLat(double lat)
	{
		Lat=lat;
	}

	public void setLng(double lng)
	{
		Lng=lng;
	}
}
