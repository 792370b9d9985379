package ag.app.android.aeroguest.databinding;

import ag.app.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RequestFooterBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView requestInfo;

  public RequestFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView requestInfo) {
    this.rootView = rootView;
    this.requestInfo = requestInfo;
  }

  /**
   * Inflates request_footer without attaching it, because RecyclerView adds item views itself.
   * Parent, if given, only supplies layout params.
   */
  @NonNull
  public static RequestFooterBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.request_footer, parent, false);

    TextView requestInfo = ViewBindings.findChildViewById(root, R.id.request_info);
    if (requestInfo == null) {
      String missingId =
          root.getResources().getResourceName(R.id.request_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new RequestFooterBinding((RelativeLayout) root, requestInfo);
  }
}
