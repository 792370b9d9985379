/*
 * Binds support_chat_fragment_layout, a chat screen with a message list, a text input,
 * image-select and send buttons, a progress bar, a divider and an included loader layout. bind
 * finds the seven children in order. For loader_layout it wraps the found view in a
 * LottieLoaderLayoutBinding and keeps that nested binding instead of the raw view. The constructor
 * then stores everything along with the RelativeLayout root.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgImageButton;
import ag.app.android.view.Components.AgRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SupportChatFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AgImageButton imageSelect;

  @NonNull
  public final ProgressBar loader;

  /**
   * A nested binding that bind builds from the view found under loader_layout.
   */
  @NonNull
  public final LottieLoaderLayoutBinding loaderLayout;

  @NonNull
  public final EditText message;

  @NonNull
  public final AgRecyclerView recyclerView;

  @NonNull
  public final AgImageButton sendRequest;

  @NonNull
  public final View topDivider;

  /**
   * The nested binding arrives under the parameter name toolbar and is stored as loaderLayout.
   */
  public SupportChatFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AgImageButton imageSelect, @NonNull ProgressBar loader,
      @NonNull LottieLoaderLayoutBinding toolbar, @NonNull EditText message, @NonNull AgRecyclerView recyclerView,
      @NonNull AgImageButton sendRequest, @NonNull View topDivider) {
    this.rootView = rootView;
    this.imageSelect = imageSelect;
    this.loader = loader;
    this.loaderLayout = toolbar;
    this.message = message;
    this.recyclerView = recyclerView;
    this.sendRequest = sendRequest;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.support_chat_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportChatFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_select;
      AgImageButton imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      // The included layout's root is found by the id on its include; the raw View is passed to
      // the nested bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind happens even if a later child then
      // turns out to be missing.
      LottieLoaderLayoutBinding binding_toolbar = LottieLoaderLayoutBinding.bind(toolbar);

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AgRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_request;
      AgImageButton sendRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendRequest == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the chat layout root is not a RelativeLayout.
      return new SupportChatFragmentLayoutBinding((RelativeLayout) rootView, imageSelect, loader,
          binding_toolbar, message, recyclerView, sendRequest, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
