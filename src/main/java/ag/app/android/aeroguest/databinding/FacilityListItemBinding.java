/*
 * Binds a list row whose LinearLayout root holds one text view for a facility name. A row can be
 * made three ways: the RecyclerView inflate, which looks the view up inline and never attaches;
 * the general inflate, which may attach and then calls bind; and bind on an existing root. Each
 * path throws a NullPointerException naming facility_name if that view is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FacilityListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView facilityName;

  public FacilityListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView facilityName) {
    this.rootView = rootView;
    this.facilityName = facilityName;
  }

  @NonNull
  public static FacilityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull RecyclerView parent) {
    // Passes the RecyclerView only as the source of layout params; the row is never added here,
    // since the RecyclerView places item views itself.
    View root = inflater.inflate(R.layout.facility_list_item, parent, false);
    // A single required view needs no labeled block, so the check and the error are written
    // inline.
    TextView facilityName = (TextView) ViewBindings.findChildViewById(root, R.id.facility_name);
    if (facilityName == null) {
      String missingId = root.getResources().getResourceName(R.id.facility_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes the row layout's root is a LinearLayout.
    return new FacilityListItemBinding((LinearLayout) root, facilityName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacilityListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facility_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacilityListItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one id, the block either returns or leaves id set to facility_name for the
    // message.
    missingId: {
      id = R.id.facility_name;
      TextView facilityName = ViewBindings.findChildViewById(rootView, id);
      if (facilityName == null) {
        break missingId;
      }

      return new FacilityListItemBinding((LinearLayout) rootView, facilityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
