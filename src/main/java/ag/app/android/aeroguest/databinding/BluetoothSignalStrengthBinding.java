package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Five images, btSignalStrength0 through btSignalStrength4, one per level; argument position alone
 * decides which image stands for which level.
 */
public final class BluetoothSignalStrengthBinding {
  @NonNull
  public final ImageView btSignalStrength0;

  @NonNull
  public final ImageView btSignalStrength1;

  @NonNull
  public final ImageView btSignalStrength2;

  @NonNull
  public final ImageView btSignalStrength3;

  @NonNull
  public final ImageView btSignalStrength4;

  public BluetoothSignalStrengthBinding(@NonNull ImageView btSignalStrength0,
      @NonNull ImageView btSignalStrength1, @NonNull ImageView btSignalStrength2,
      @NonNull ImageView btSignalStrength3, @NonNull ImageView btSignalStrength4,
      @NonNull TextView btSignalText) {
    this.btSignalStrength0 = btSignalStrength0;
    this.btSignalStrength1 = btSignalStrength1;
    this.btSignalStrength2 = btSignalStrength2;
    this.btSignalStrength3 = btSignalStrength3;
    this.btSignalStrength4 = btSignalStrength4;
  }

}
