/*
 * Binds the Wi-Fi information screen: a nav bar, a captive portal description, a connect button, a
 * copy-password control that is a LinearLayout, network and password headers with their contents,
 * and the password layout. inflate creates wifi_information_fragment, attaches it only on request,
 * and calls bind. bind resolves the nine IDs in alphabetical order and either returns a binding
 * with all fields set or throws a NullPointerException naming the first missing ID. Fields are
 * final, so the binding keeps the views it found at bind time.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WifiInformationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavBar appBar;

  @NonNull
  public final TextView captivePortalDescription;

  @NonNull
  public final AgButton connectToWifi;

  @NonNull
  public final LinearLayout copyPasswordButton;

  @NonNull
  public final TextView networkContent;

  @NonNull
  public final TextView networkNameHeader;

  @NonNull
  public final TextView passwordContent;

  @NonNull
  public final TextView passwordHeader;

  @NonNull
  public final ConstraintLayout passwordLayout;

  /**
   * Five parameters are TextView and two are ConstraintLayout, so arguments of the same type can
   * be swapped without a compile error; the order must match bind's call.
   */
  public WifiInformationFragmentBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull NavBar appBar, @NonNull TextView captivePortalDescription,
                                        @NonNull AgButton connectToWifi, @NonNull LinearLayout copyPasswordButton,
                                        @NonNull TextView networkContent, @NonNull TextView networkNameHeader,
                                        @NonNull TextView passwordContent, @NonNull TextView passwordHeader,
                                        @NonNull ConstraintLayout passwordLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.captivePortalDescription = captivePortalDescription;
    this.connectToWifi = connectToWifi;
    this.copyPasswordButton = copyPasswordButton;
    this.networkContent = networkContent;
    this.networkNameHeader = networkNameHeader;
    this.passwordContent = passwordContent;
    this.passwordHeader = passwordHeader;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent lends layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiInformationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends the block with id naming it; for example, a layout without
    // password_content reports that ID after six earlier lookups succeeded.
    missingId: {
      id = R.id.app_bar;
      // Looks only beneath the root; a null result means the ID is missing from this layout.
      NavBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.captive_portal_description;
      TextView captivePortalDescription = ViewBindings.findChildViewById(rootView, id);
      if (captivePortalDescription == null) {
        break missingId;
      }

      id = R.id.connect_to_wifi;
      AgButton connectToWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectToWifi == null) {
        break missingId;
      }

      id = R.id.copy_password_button;
      LinearLayout copyPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (copyPasswordButton == null) {
        break missingId;
      }

      id = R.id.network_content;
      TextView networkContent = ViewBindings.findChildViewById(rootView, id);
      if (networkContent == null) {
        break missingId;
      }

      id = R.id.network_name_header;
      TextView networkNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkNameHeader == null) {
        break missingId;
      }

      id = R.id.password_content;
      TextView passwordContent = ViewBindings.findChildViewById(rootView, id);
      if (passwordContent == null) {
        break missingId;
      }

      id = R.id.password_header;
      TextView passwordHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.password_layout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WifiInformationFragmentBinding((ConstraintLayout) rootView, appBar,
          captivePortalDescription, connectToWifi, copyPasswordButton, networkContent,
          networkNameHeader, passwordContent, passwordHeader, passwordLayout);
    }
    // Turns the failing int ID into its "package:type/name" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
