package ag.app.android.Event;

/**
 * This subscription event notifies that the restaurant
 * list has been created and is ready to use!
 */
public class RestaurantsReadyMessage {
}
