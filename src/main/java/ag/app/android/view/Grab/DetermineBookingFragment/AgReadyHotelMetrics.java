package ag.app.android.view.Grab.DetermineBookingFragment;

import java.util.HashMap;

class AgReadyHotelMetrics extends HashMap<String, Integer> {
  final DetermineBookingFragmentPresenter presenter;

  /**
   * create a [1] counter metric directly from the constructor @HashMap initialisation
   * @param presenter
   */
  public AgReadyHotelMetrics(DetermineBookingFragmentPresenter presenter) {
    super();
    this.presenter = presenter;
    // Single entry: this metric name counted once each time the map is built.
    this.put("GrabDidSelectAGReadyHotel", 1);
  }
}
