/*
 * Carries a location search place and a flag marking whether it came from the user's location;
 * both can be changed after construction.
 */
package ag.app.android.Event;

import ag.app.android.Model.Map.LocationSearchPlace;

public class AutoCompleteSearchResult {

    private LocationSearchPlace place;

    private boolean fromUserLocation;

    public AutoCompleteSearchResult(LocationSearchPlace place, boolean fromUserLocation){
        this.fromUserLocation = fromUserLocation;
        this.place = place;
    }

    public LocationSearchPlace getPlace() {
        return place;
    }

    public boolean isFromUserLocation() {
        return fromUserLocation;
    }

    public void setFromUserLocation(boolean fromUserLocation) {
        this.fromUserLocation = fromUserLocation;
    }

    public void setPlace(LocationSearchPlace place) {
        this.place = place;
    }

}
