package ag.app.android.view.BookAStay.ChooseProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so any field added here must hold a serializable value too.
 */
public class ChoosePropertyFilter implements Serializable{

    private String sortBy;

    /**
     * Lower bound of the selected price range.
     */
    private float selectedMinValue;

    /**
     * Upper bound of the selected price range.
     */
    private float selectedMaxValue;

    private List<String> ratings;

    private List<String> bookingFeatures;

    private List<String> benefits;

    private String reviewScore;

    private int rating;

    public ChoosePropertyFilter() {
    }

    public final void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Creates a filter holding the default values.
     */
    public ChoosePropertyFilter(int defaultsFlag) {
        // The int argument only picks this overload and is never read. The defaults sort by
        // distance from the centre, with a price range of 0 to 1000 and no rating, feature,
        // benefit or review filters.
        this.sortBy = "DistanceFromCenter";
        this.selectedMinValue = 0;
        this.selectedMaxValue = 1000;
        ratings = null;
        bookingFeatures = null;
        benefits = null;
        reviewScore = null;
        rating = 0;
    }


}
