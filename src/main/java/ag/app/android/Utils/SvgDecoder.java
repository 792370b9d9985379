/*
 * Lets Glide decode an input stream into an androidsvg SVG document, which a transcoder can then
 * turn into a drawable.
 */
package ag.app.android.Utils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * SVG file decoder for glide to use
 */

public final class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

  public SvgDecoder() {
  }

  @Override
  public boolean handles(InputStream source, Options options) {
    // Claims every stream, so any source reaching this decoder is parsed as SVG.
    return true;
  }

  @Override
  public Resource<SVG> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    try {
      SVG svg = SVG.getFromInputStream(source);
      return new SimpleResource<SVG>(svg);
    } catch (SVGParseException ex) {
      // Parse errors are rethrown as IOException, the checked type decode declares, so Glide
      // reports them as a failed load.
      throw new IOException("Cannot load SVG from stream", ex);
    }
  }

}
