/*
 * Binds the include_item layout, whose ConstraintLayout root holds two images, a radio button and
 * two texts. bind looks up each of the five required ids in turn and returns the holder only when
 * all are found. Otherwise it throws NullPointerException naming the first absent id.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Filled from R.id.image_2, while text2 comes from R.id.text2, so the field names do not show
   * where the underscore sits in each id.
   */
  @NonNull
  public final ImageView image2;

  /**
   * A platform RadioButton whose checked state is whatever the layout inflated; this class neither
   * reads nor sets it.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * The image/image2 and text/text2 pairs share types, so argument order alone keeps each pair
   * apart.
   */
  public IncludeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull RadioButton radioButton, @NonNull TextView text,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.radioButton = radioButton;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is what bind receives. attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new IncludeItemBinding((ConstraintLayout) rootView, image, image2, radioButton, text,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
