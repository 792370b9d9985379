/*
 * Glide listener for PictureDrawable loads. It switches the target ImageView to a software layer
 * when the image arrives and back to no layer when loading fails, because drawing a Picture is not
 * supported by hardware acceleration on older Android versions.
 */
package ag.app.android.Utils;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Sets the layer type of ImageView to software for draw picture in Image View
 */

public final class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
    // Assumes the target is an ImageViewTarget; any other target type fails this cast.
    ImageView view = ((ImageViewTarget<?>) target).getView();
    view.setLayerType(View.LAYER_TYPE_NONE, null);
    return false;
  }

  @Override
  public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
    ImageView view = ((ImageViewTarget<?>) target).getView();
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    // Returning false leaves Glide to set the drawable on the view itself.
    return false;
  }
}
