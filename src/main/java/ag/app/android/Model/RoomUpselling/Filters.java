/*
 * Describes one filter option: its category, a label and image URL, a room count and a selected
 * flag. The count can be replaced through setNumberOfRooms or built up step by step through
 * addNumberOfRooms.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;

/**
 * The model for a Filter Item
 */

public class Filters implements Serializable
{
	private String Description;
	private String Category;
	private String ImageUrl;
	private int NumberOfRooms;
	private boolean IsSelected;

	public Filters()
	{

	}

	/**
	 * IsSelected is not set here, so new filters start unselected.
	 */
	public Filters(String category, String description, int numberOfRooms, String imageUrl)
	{
		Category=category;
		Description=description;
		NumberOfRooms=numberOfRooms;
		ImageUrl=imageUrl;
	}

	/**
	 * Adds to the current count instead of replacing it; for example, a count of 3 followed by
	 * addNumberOfRooms(2) gives 5, and a negative argument lowers the count.
	 */
	public void addNumberOfRooms(int toBeAddedValue)
	{
		NumberOfRooms+=toBeAddedValue;
	}

	public String getCategory()
	{
		return Category;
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

	public boolean isSelected()
	{
		return IsSelected;
	}

	public void setCategory(String category)
	{
		Category=category;
	}

	public void setDescription(String description)
	{
		Description=description;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl=imageUrl;
	}

	public void setNumberOfRooms(int numberOfRooms)
	{
		NumberOfRooms=numberOfRooms;
	}

	public void setSelected(boolean selected)
	{
		IsSelected=selected;
	}
}
