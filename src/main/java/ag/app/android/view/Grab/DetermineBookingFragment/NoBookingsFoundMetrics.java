package ag.app.android.view.Grab.DetermineBookingFragment;

import java.util.HashMap;

class NoBookingsFoundMetrics extends HashMap<String, Integer> {
  final FindBookingsCallback callback;

  /**
   * create a [1] counter metric directly from the constructor @HashMap initialisation
   * @param callback
   */
  public NoBookingsFoundMetrics(FindBookingsCallback callback) {
    super();
    this.callback = callback;
    // Single entry: this metric name counted once each time the map is built.
    this.put("GrabDidNotFindAnyBookings", 1);
  }
}
