package ag.app.android.view.Grab.DetermineBookingFragment;

import java.util.HashMap;

class DetermineBookingFragmentPresenter$2 extends HashMap<String, Integer> {
  final DetermineBookingFragmentPresenter this$0;

  /**
   * create a [1] counter metric directly from the constructor @HashMap initialisation
   * @param presenter
   */
  public DetermineBookingFragmentPresenter$2(DetermineBookingFragmentPresenter presenter) {
    super();
    this.this$0 = presenter;
    // Single entry: this metric name counted once each time the map is built.
    this.put("GrabDidSelectRegularHotel", 1);
  }
}
