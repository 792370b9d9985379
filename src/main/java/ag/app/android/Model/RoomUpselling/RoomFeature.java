/*
 * Describes one room feature: display text, image URL, priority, category, room count and two
 * flags for selected and disabled. Identity rests on Code alone, because equals and hashCode both
 * read only that field. As a result, features compare equal across lists whatever their selection
 * state or count.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

/**
 * The model for the Room Feature item.
 */

public class RoomFeature implements Serializable
{
	private String Description;
	private String ImageUrl;
	private int Priority;
	private String Category;
	private String Code;
	private int NumberOfRooms;
	/**
	 * Both flags start false in every constructor, and neither flag takes part in equality.
	 */
	private boolean selected=false;
	private boolean isDisabled=false;

	public RoomFeature()
	{
	}

	public RoomFeature(String description, String imageUrl, int priority, String category, String code)
	{
		Description=description;
		ImageUrl=imageUrl;
		Priority=priority;
		Category=category;
		Code=code;
	}

	/**
	 * Same as the five-argument constructor but also sets NumberOfRooms, which otherwise stays 0.
	 */
	public RoomFeature(int numberOfRooms, String description, String imageUrl, int priority, String category, String code)
	{
		NumberOfRooms=numberOfRooms;
		Description=description;
		ImageUrl=imageUrl;
		Priority=priority;
		Category=category;
		Code=code;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this==o) return true;
		if (o==null || getClass() != o.getClass()) return false;
		RoomFeature that=(RoomFeature)o;
		// Needs a non-null code on this instance; two features with the same code but different
		// descriptions are equal.
		return getCode().equals(that.getCode());
	}

	public String getCategory()
	{
		return Category;
	}

	public String getCode()
	{
		return Code;
	}

	public String getDescription()
	{
		return Description;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public int getNumberOfRooms()
	{
		return NumberOfRooms;
	}

	public int getPriority()
	{
		return Priority;
	}

	@Override
	public int hashCode()
	{
		// Uses the code's own hash so that it agrees with equals; Code must be set before the
		// feature is put into a hash-based set or map.
		return getCode().hashCode();
	}

	public boolean isDisabled()
	{
		return isDisabled;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setCategory(String category)
	{
		Category=category;
	}

	public void setCode(String code)
	{
		Code=code;
	}

	public void setDescription(String description)
	{
		Description=description;
	}

	public void setDisabled(boolean disabled)
	{
		isDisabled=disabled;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl=imageUrl;
	}

	public void setNumberOfRooms(int numberOfRooms)
	{
		NumberOfRooms=numberOfRooms;
	}

	public void setPriority(int priority)
	{
		Priority=priority;
	}

	public void setSelected(boolean selected)
	{
		this.selected=selected;
	}

}
