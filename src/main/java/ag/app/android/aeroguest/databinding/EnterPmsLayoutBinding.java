package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the booking-number field (enter_pms_layout): rootView is the root and pmsEditText the
 * field, which pmsNumberInput also names.
 */
public final class EnterPmsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText pmsEditText;

  @NonNull
  public final EditText pmsNumberInput;

  public EnterPmsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText pmsEditText) {
    this.rootView = rootView;
    this.pmsEditText = pmsEditText;
    this.pmsNumberInput = pmsEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPmsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.enter_pms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPmsLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.pms_edit_text;
    EditText pmsEditText = ViewBindings.findChildViewById(rootView, id);
    if (pmsEditText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EnterPmsLayoutBinding((ConstraintLayout) rootView, pmsEditText);
  }
}
