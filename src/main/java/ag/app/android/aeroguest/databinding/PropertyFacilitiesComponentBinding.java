package ag.app.android.aeroguest.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a single view. gridLayout is a RecyclerView, not a GridLayout.
 */
public final class PropertyFacilitiesComponentBinding {
  @NonNull
  public final RecyclerView gridLayout;

  public PropertyFacilitiesComponentBinding(@NonNull RecyclerView gridLayout) {
    this.gridLayout = gridLayout;
  }
}
