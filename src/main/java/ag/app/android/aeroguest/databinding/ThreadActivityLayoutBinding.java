/*
 * Holds typed references to the views of the thread_activity_layout screen, so callers can reach
 * the chat box, send button, thread list, nav bar and archive loader without their own lookups.
 * Both inflate overloads create the view tree and pass it to bind. bind resolves each required ID
 * beneath the root in a fixed order and builds the binding with the root cast to ConstraintLayout.
 * If any ID cannot be found, bind stops at the first miss and throws a NullPointerException naming
 * that resource, so a binding either holds every view or is never created.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.NavBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ThreadActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout archiveLoaderLayout;

  @NonNull
  public final LottieAnimationView archiveLottieLoader;

  @NonNull
  public final MaterialCardView chatBox;

  @NonNull
  public final LinearLayoutCompat chatContainer;

  @NonNull
  public final EditText chatEditText;

  @NonNull
  public final AGDivider chatEditTextDivider;

  @NonNull
  public final ConstraintLayout chatSendButton;

  @NonNull
  public final ImageView chatSendButtonImage;

  @NonNull
  public final VeilRecyclerFrameView threadList;

  @NonNull
  public final NavBar threadNavBar;

  public ThreadActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout archiveLoaderLayout,
      @NonNull LottieAnimationView archiveLottieLoader, @NonNull MaterialCardView chatBox,
      @NonNull LinearLayoutCompat chatContainer, @NonNull EditText chatEditText,
      @NonNull AGDivider chatEditTextDivider, @NonNull ConstraintLayout chatSendButton,
      @NonNull ImageView chatSendButtonImage, @NonNull VeilRecyclerFrameView threadList,
      @NonNull NavBar threadNavBar) {
    this.rootView = rootView;
    this.archiveLoaderLayout = archiveLoaderLayout;
    this.archiveLottieLoader = archiveLottieLoader;
    this.chatBox = chatBox;
    this.chatContainer = chatContainer;
    this.chatEditText = chatEditText;
    this.chatEditTextDivider = chatEditTextDivider;
    this.chatSendButton = chatSendButton;
    this.chatSendButtonImage = chatSendButtonImage;
    this.threadList = threadList;
    this.threadNavBar = threadNavBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached to a container nor given layout parameters
    // by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.thread_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required ID is missing the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ThreadActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, with id
    // still holding the ID that failed. Lookups run in declaration order, so only the first
    // missing view is reported: if archive_loader_layout is found but archive_lottie_loader is
    // not, id is R.id.archive_lottie_loader when the block exits.
    missingId: {
      id = R.id.archive_loader_layout;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and yields null when nothing matches.
      RelativeLayout archiveLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (archiveLoaderLayout == null) {
        break missingId;
      }

      id = R.id.archive_lottie_loader;
      LottieAnimationView archiveLottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (archiveLottieLoader == null) {
        break missingId;
      }

      id = R.id.chat_box;
      MaterialCardView chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayoutCompat chatContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.chat_edit_text;
      EditText chatEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEditText == null) {
        break missingId;
      }

      id = R.id.chat_edit_text_divider;
      AGDivider chatEditTextDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatEditTextDivider == null) {
        break missingId;
      }

      id = R.id.chat_send_button;
      ConstraintLayout chatSendButton = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButton == null) {
        break missingId;
      }

      id = R.id.chat_send_button_image;
      ImageView chatSendButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (chatSendButtonImage == null) {
        break missingId;
      }

      id = R.id.thread_list;
      VeilRecyclerFrameView threadList = ViewBindings.findChildViewById(rootView, id);
      if (threadList == null) {
        break missingId;
      }

      id = R.id.thread_nav_bar;
      NavBar threadNavBar = ViewBindings.findChildViewById(rootView, id);
      if (threadNavBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ThreadActivityLayoutBinding((ConstraintLayout) rootView, archiveLoaderLayout,
          archiveLottieLoader, chatBox, chatContainer, chatEditText, chatEditTextDivider,
          chatSendButton, chatSendButtonImage, threadList, threadNavBar);
    }
    // getResourceName turns the int ID into a "package:type/name" string for the message; id is
    // the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
