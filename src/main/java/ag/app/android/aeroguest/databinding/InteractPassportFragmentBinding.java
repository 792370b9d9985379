/*
 * Binds the interact_passport_fragment layout under a LinearLayout root, including a nested
 * binding for the passport_sample view. bind resolves four plain children, then finds
 * passport_sample and binds it with PassportComponentBinding. The outer holder therefore exposes
 * the inner layout through passportSample. A missing id at this level throws NullPointerException
 * naming it.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InteractPassportFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AgButton button;

  /**
   * A platform TextClock updates its own displayed time; this binding does not configure its
   * format.
   */
  @NonNull
  public final TextClock clock;

  @NonNull
  public final ImageView close;

  @NonNull
  public final NavBar navBar;

  /**
   * Holds the nested binding, not the passport_sample view; only that binding is kept.
   */
  @NonNull
  public final PassportComponentBinding passportSample;

  public InteractPassportFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AgButton button, @NonNull TextClock clock, @NonNull ImageView close,
      @NonNull NavBar navBar, @NonNull PassportComponentBinding passportSample) {
    this.rootView = rootView;
    this.button = button;
    this.clock = clock;
    this.close = close;
    this.navBar = navBar;
    this.passportSample = passportSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractPassportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractPassportFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interact_passport_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractPassportFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AgButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.passport_sample;
      // Looked up as a plain View because its type matters only to the nested bind below. A null
      // result still breaks with passport_sample's id.
      View passportSample = ViewBindings.findChildViewById(rootView, id);
      if (passportSample == null) {
        break missingId;
      }
      // Runs inside the block but outside the missing-id handling, so anything it throws
      // propagates unchanged instead of becoming this method's NullPointerException.
      PassportComponentBinding binding_passportSample = PassportComponentBinding.bind(passportSample);

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout.
      return new InteractPassportFragmentBinding((LinearLayout) rootView, button, clock, close,
          navBar, binding_passportSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
