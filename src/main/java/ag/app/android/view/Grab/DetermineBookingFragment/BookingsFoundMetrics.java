package ag.app.android.view.Grab.DetermineBookingFragment;

import java.util.HashMap;

class BookingsFoundMetrics extends HashMap<String, Integer> {
  final FindBookingsCallback callback;

  /**
   * create a [1] counter metric directly from the constructor @HashMap initialisation
   * @param callback
   */
  public BookingsFoundMetrics(FindBookingsCallback callback) {
    super();
    this.callback = callback;
    // Single entry: this metric name counted once each time the map is built.
    this.put("GrabDidFindBookings", 1);
  }
}
