/*
 * Registers SVG support with Glide: SvgDecoder decodes an InputStream into an SVG, and
 * SvgDrawableTranscoder turns that SVG into a PictureDrawable, so requests for that drawable type
 * can load SVG data.
 */
package ag.app.android.Injection;

import ag.app.android.Utils.SvgDecoder;
import ag.app.android.Utils.SvgDrawableTranscoder;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

@GlideModule
public class AeroGuestGlideModule extends AppGlideModule
{
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder());
    }
}
