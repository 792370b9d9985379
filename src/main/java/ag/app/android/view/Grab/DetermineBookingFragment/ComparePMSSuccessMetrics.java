package ag.app.android.view.Grab.DetermineBookingFragment;

import java.util.HashMap;

class ComparePMSSuccessMetrics extends HashMap<String, Integer> {
  final ComparePMSNumbersCallback callback;

  /**
   * create a [1] counter metric directly from the constructor @HashMap initialisation
   * @param callback
   */
  public ComparePMSSuccessMetrics(ComparePMSNumbersCallback callback) {
    super();
    this.callback = callback;
    // Single entry: this metric name counted once each time the map is built.
    this.put("GrabComparePMSNumberSuccess", 1);
  }
}
