/*
 * Binds the request footer layout: a relative-layout root with one request info text view. This R
 * is ag.app.android.R, so the layout and id constants come from that class. There are two routes
 * to an instance. One inflate overload takes a RecyclerView parent and checks the child inline.
 * The other inflate overloads go through bind. Both routes throw NullPointerException when
 * request_info is absent.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RequestFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView requestInfo;

  public RequestFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView requestInfo) {
    this.rootView = rootView;
    this.requestInfo = requestInfo;
  }

  /**
   * Inflates against a RecyclerView parent without ever attaching it, as items are added by the
   * list and not by this method.
   */
  @NonNull
  public static RequestFooterBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.request_footer, parent, false);

    // Looked up directly from the fresh root; the same missing-view message as bind is built
    // inline when it is absent.
    TextView requestInfo = ViewBindings.findChildViewById(root, R.id.request_info);
    if (requestInfo == null) {
      String missingId =
          root.getResources().getResourceName(R.id.request_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new RequestFooterBinding((RelativeLayout) root, requestInfo);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This three-argument call resolves to the ViewGroup overload, not the RecyclerView one,
    // because of the boolean argument.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFooterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflated root itself is returned.
    View root = inflater.inflate(R.layout.request_footer, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the block has one exit: a break leaves id as R.id.request_info for the
    // message.
    missingId: {
      id = R.id.request_info;
      TextView requestInfo = ViewBindings.findChildViewById(rootView, id);
      if (requestInfo == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new RequestFooterBinding((RelativeLayout) rootView, requestInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
