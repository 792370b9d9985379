package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDivider;
import ag.app.android.view.Components.NavBar;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.androidveil.VeilRecyclerFrameView;

/**
 * Holds final references to the thread screen's views. Each one is set once in the constructor and
 * must be non-null, so callers supply every view up front and can't swap any later.
 */
public final class ThreadActivityLayoutBinding {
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

  /**
   * The send button is a ConstraintLayout container; its icon is held separately in
   * chatSendButtonImage.
   */
  @NonNull
  public final ConstraintLayout chatSendButton;

  @NonNull
  public final ImageView chatSendButtonImage;

  @NonNull
  public final VeilRecyclerFrameView threadList;

  @NonNull
  public final NavBar threadNavBar;

  /**
   * rootView and chatSendButton are both ConstraintLayout, so passing them in the wrong order
   * still compiles and binds the wrong view.
   */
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

}
