/*
 * Binds the custom edit text layout, a LinearLayout root around one EditText. inflate() creates
 * the views, and bind() finds the EditText, builds the binding through the rooted constructor, and
 * throws naming edit_text when it is missing.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomEditTextBinding implements ViewBinding {
  /**
   * Non-final because the rooted constructor assigns it after this(...), which Java forbids for
   * final fields.
   */
  private LinearLayout rootView;

  @NonNull
  public final EditText editText;

  public CustomEditTextBinding(@NonNull EditText editText) {
    this.editText = editText;
  }

  public CustomEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
    this(editText);
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root itself; attaching is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new CustomEditTextBinding((LinearLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
