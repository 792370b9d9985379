/*
 * Converts a decoded SVG into a PictureDrawable for Glide by recording the SVG into a Picture and
 * wrapping it.
 */
package ag.app.android.Utils;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * SVG image transcoder used to translate an SVG object to a Picture object
 */

public final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

  @Override
  public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
    SVG svg = toTranscode.get();
    // Rendering with null options uses the document's own dimensions; the width, height and
    // options Glide passes are not applied here.
    Picture picture = svg.renderToPicture(null);
    PictureDrawable drawable = new PictureDrawable(picture);
    return new SimpleResource<>(drawable);
  }

}
