package ag.app.android.Event;

import ag.app.android.view.BookAStay.ChooseProperty.ChoosePropertyFilter;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class HandleSortAndFilterMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    /**
     * The sort and filter settings
     */
    private ChoosePropertyFilter filter;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */

    /**
     * The filter
     *
     * @return ChoosePropertyFilter
     */
    public ChoosePropertyFilter getFilter() { return filter; }

    /**
     * Replaces the reference; the filter object is not copied.
     */
    public void setFilter(ChoosePropertyFilter filter) { this.filter = filter; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The Sort or Filter changed message
     *
     * @param filter The new filter
     */
    public HandleSortAndFilterMessage(ChoosePropertyFilter filter) {
        // Keeps the caller's filter object, so changes made to it after posting are visible to
        // subscribers.
        this.filter = filter;
    }

    /**
     * Leaves the filter null; subscribers must handle a message without settings.
     */
    public HandleSortAndFilterMessage() {}
}
