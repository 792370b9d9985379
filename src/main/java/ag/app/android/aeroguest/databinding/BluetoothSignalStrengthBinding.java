/*
 * Binds the bluetooth_signal_strength layout: five ImageViews numbered 0 to 4 and one TextView
 * inside a ConstraintLayout root. bind looks the six views up by id and passes them, with the
 * root, to the longer constructor, which delegates the children to the shorter one. The TextView
 * found under loader_bar_text is held in loaderBarText though the constructors call it
 * btSignalText.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BluetoothSignalStrengthBinding implements ViewBinding {
  /**
   * Assigned only by the constructor that takes a root; the six-argument constructor leaves it
   * null.
   */
  private ConstraintLayout rootView;

  /**
   * Filled from the last constructor argument, not the first, even though it is declared first.
   */
  @NonNull
  public final TextView loaderBarText;

  /**
   * btSignalStrength0 to btSignalStrength4 are five separate views, each required under its own
   * id.
   */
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
    // The text view is stored under loaderBarText, the name of its id, while the parameter keeps
    // another name.
    this.loaderBarText = btSignalText;
    this.btSignalStrength0 = btSignalStrength0;
    this.btSignalStrength1 = btSignalStrength1;
    this.btSignalStrength2 = btSignalStrength2;
    this.btSignalStrength3 = btSignalStrength3;
    this.btSignalStrength4 = btSignalStrength4;
  }

  public BluetoothSignalStrengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btSignalStrength0, @NonNull ImageView btSignalStrength1,
      @NonNull ImageView btSignalStrength2, @NonNull ImageView btSignalStrength3,
      @NonNull ImageView btSignalStrength4, @NonNull TextView btSignalText) {
    this(btSignalStrength0, btSignalStrength1, btSignalStrength2, btSignalStrength3,
        btSignalStrength4, btSignalText);
    // Runs after the chained call has set the six child fields.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothSignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothSignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.bluetooth_signal_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothSignalStrengthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five indicator images are checked in index order before the text, so the message names
      // the lowest-numbered missing one; e.g. with images 2 and 3 absent, it names
      // bt_signal_strength2.
      id = R.id.bt_signal_strength0;
      ImageView btSignalStrength0 = ViewBindings.findChildViewById(rootView, id);
      if (btSignalStrength0 == null) {
        break missingId;
      }

      id = R.id.bt_signal_strength1;
      ImageView btSignalStrength1 = ViewBindings.findChildViewById(rootView, id);
      if (btSignalStrength1 == null) {
        break missingId;
      }

      id = R.id.bt_signal_strength2;
      ImageView btSignalStrength2 = ViewBindings.findChildViewById(rootView, id);
      if (btSignalStrength2 == null) {
        break missingId;
      }

      id = R.id.bt_signal_strength3;
      ImageView btSignalStrength3 = ViewBindings.findChildViewById(rootView, id);
      if (btSignalStrength3 == null) {
        break missingId;
      }

      id = R.id.bt_signal_strength4;
      ImageView btSignalStrength4 = ViewBindings.findChildViewById(rootView, id);
      if (btSignalStrength4 == null) {
        break missingId;
      }

      id = R.id.loader_bar_text;
      // Found under loader_bar_text and passed on as the final constructor argument.
      TextView btSignalText = ViewBindings.findChildViewById(rootView, id);
      if (btSignalText == null) {
        break missingId;
      }

      return new BluetoothSignalStrengthBinding((ConstraintLayout) rootView, btSignalStrength0,
          btSignalStrength1, btSignalStrength2, btSignalStrength3, btSignalStrength4, btSignalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
