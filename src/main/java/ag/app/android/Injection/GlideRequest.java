package ag.app.android.Injection;

import ag.app.android.R;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * The app's request builder (as Glide's annotation processor generates it), with the app's
 * placeholder and error images.
 */
@SuppressWarnings("unchecked")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * A grey circle while the image loads.
   */
  @NonNull
  public GlideRequest<TranscodeType> placeholder$1() {
    return (GlideRequest<TranscodeType>) placeholder(R.drawable.ag_grey_circle);
  }

  /**
   * A grey circle where the image can't be loaded.
   */
  @NonNull
  public GlideRequest<TranscodeType> error$1() {
    return (GlideRequest<TranscodeType>) error(R.drawable.ag_grey_circle);
  }

  @NonNull
  public GlideRequest<TranscodeType> loadGeneric(Object model) {
    return (GlideRequest<TranscodeType>) load(model);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }
}
