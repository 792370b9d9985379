/*
 * Groups a list of room features under one category name. Equality and hashing use only the
 * category, so two instances with the same category but different feature lists count as equal.
 */
package ag.app.android.Model.RoomUpselling;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FeatureModel implements Serializable
{
	private String category;
	private List<RoomFeature> roomFeatures;

	public FeatureModel()
	{
	}

	public FeatureModel(String category)
	{
		this.category=category;
	}

	public FeatureModel(String category, List<RoomFeature> roomFeatures)
	{
		this.category=category;
		this.roomFeatures=roomFeatures;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this==o) return true;
		if (o==null || getClass() != o.getClass()) return false;
		FeatureModel that=(FeatureModel)o;
		// The feature lists are ignored here, and hashCode hashes the same single field, so the
		// two methods stay consistent.
		return category.equals(that.category);
	}

	public String getCategory()
	{
		return category;
	}

	public List<RoomFeature> getRoomFeatures()
	{
		return roomFeatures;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(category);
	}

	public void setCategory(String category)
	{
		this.category=category;
	}

	public void setRoomFeatures(List<RoomFeature> roomFeatures)
	{
		this.roomFeatures=roomFeatures;
	}
}
