package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.NavBar;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

public final class RoomFacilitiesFragmentLayoutBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView amenitiesText;

  @NonNull
  public final NavBar navBar;

  /**
   * This is the androidx GridLayout, a separate class from android.widget.GridLayout. Neither can
   * stand in for the other.
   */
  @NonNull
  public final GridLayout roomFacilitiesLayout;

  public RoomFacilitiesFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView amenitiesText, @NonNull NavBar navBar,
      @NonNull GridLayout roomFacilitiesLayout) {
    this.rootView = rootView;
    this.amenitiesText = amenitiesText;
    this.navBar = navBar;
    this.roomFacilitiesLayout = roomFacilitiesLayout;
  }
}
