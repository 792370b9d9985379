/*
 * Applies named fonts to text views, walking a view tree when needed and caching each typeface by
 * name. A cache miss loads the font bundled in the app's resources, stores it and sets it on the
 * view, all on the calling thread. The injected context must be set before any miss, since
 * resource lookup needs it. The handler is created lazily on the first miss and kept afterwards,
 * and the cache map is shared by every caller of this instance.
 */
package ag.app.android.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ag.app.android.Utils.StringUtils;

@Singleton
public final class FontProvider {

    /**
     * Names in "Family-Weight" form, the shape that getRequest splits and getBundledFont maps to
     * resource names.
     */
    public static final String[] FONTS = {"Poppins-Bold", "Poppins-Medium", "Poppins-Regular"};
    /**
     * Maps each font name to its Typeface. Nothing here removes entries, and lookups test for
     * non-null, so a stored null counts as a miss.
     */
    public final HashMap fonts = new HashMap();
    /**
     * Filled by injection or by the factory after construction; the object is unusable for cache
     * misses until it is set.
     */
    @Inject
    public Context context;
    /**
     * Built once on the first cache miss from a started "fonts" HandlerThread, then reused by
     * later misses.
     */
    public Handler handler;

    @Inject
    public FontProvider() {
    }

    /**
     * Recursive: a view that is not a group yields a list holding just itself. A group yields, for
     * each child, the group followed by that child's flattened list, so leaf children A and B of
     * group G give [G, A, G, B], and an empty group gives an empty list.
     */
    public static ArrayList getAllChildren(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList result = new ArrayList();
            result.add(view);
            return result;
        }
        ArrayList result = new ArrayList();
        ViewGroup viewGroup = (ViewGroup) view;
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View child = viewGroup.getChildAt(index);

            ArrayList viewArrayList = new ArrayList();
            viewArrayList.add(view);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    /**
     * For example, "Sans-Medium" gives "name=Sans&weight=500&italic=0.0&besteffort=true".
     * "Sans-BoldItalic" has no table entry for "BoldItalic", so the weight is omitted and italic
     * becomes 1.0.
     */
    public static FontRequest getRequest(String fontName) {
        Map<String, Integer> hashMap = new HashMap<>();
        // Weight table: Light 300, Regular 400, Medium 500, SemiBold 600, Bold 700. Keys are
        // case-sensitive.
        FontProviderHelper.addWeightPair(300, (HashMap) hashMap, "Light", 400, "Regular");
        FontProviderHelper.addWeightPair(500, (HashMap) hashMap, "Medium", 600, "SemiBold");
        hashMap.put("Bold", Integer.valueOf(700));
        String family = fontName.split("-")[0];
        Integer weight = fontName.split("-").length > 1 ? hashMap.get(fontName.split("-")[1]) : null;
        // Concatenating the Float writes "1.0" or "0.0" into the query.
        Float italic = fontName.toLowerCase().contains("italic") ? Float.valueOf(1.0f) : Float.valueOf(0.0f);
        StringBuilder builder = new StringBuilder("name=").append(family);
        if (weight != null) {
            builder.append("&weight=" + weight);
        }
        StringBuilder query = builder
                .append("&italic=" + italic)
                .append("&besteffort=true");

        // Targets the Google Play services downloadable-fonts provider, passing an empty
        // certificate list.
        return new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query.toString(), Collections.emptyList());
    }

    /**
     * The font that the app bundles for the name: "Poppins-Bold" is res/font/poppins_bold.
     */
    public static Typeface getBundledFont(Context context, String fontName) {
        // Resource names allow only lowercase letters, digits and underscores, hence the
        // lowercasing and the hyphen-to-underscore swap.
        return ResourcesCompat.getFont(context, context.getResources().getIdentifier(fontName.toLowerCase().replace('-', '_'), "font", context.getPackageName()));
    }

    /**
     * The callback, fed with the bundled font, sets it on the EditText and caches the typeface.
     */
    public final void requestFont(EditText editText, String fontName) {
        Log.d("FontProvider", "editText requestFont: " + fontName);
        FontRequest request = getRequest(fontName);
        // The callback caches the typeface before setting it, so later setFont calls for the same
        // name hit the cache.
        FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
            @Override
            public final void onTypefaceRetrieved(Typeface typeface) {
                Log.d("FontProvider", " editText, font loaded for  " + fontName + " -> " + typeface);
                fonts.put(fontName, typeface);
                if (editText != null)
                    editText.setTypeface(typeface);
            }
        };
        Context applicationContext = context;
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        Handler handler2 = handler;
        // Invoked directly, so the typeface is applied synchronously on the calling thread before
        // this method returns.
        callback.onTypefaceRetrieved(getBundledFont(applicationContext, fontName));
    }

    /**
     * EditText children go through the TextView overload too, because the cast fixes the overload
     * at compile time. Views that are neither groups nor text views are left untouched.
     */
    public final void setFont(View view, String fontName) {
        if (view instanceof ViewGroup) {
            ArrayList views = getAllChildren((ViewGroup) view);
            for (Iterator it = views.iterator(); it.hasNext(); ) {
                View child = (View) it.next();
                if (child instanceof TextView) {
                    setFont((TextView) child, fontName);
                }
            }
        } else if (view instanceof TextView) {
            setFont((TextView) view, fontName);
        }
    }

    public final void setPoppinsBold(TextView textView) {
        // The cast selects the View overload, which for a TextView ends in the TextView overload
        // with the same result.
        setFont((View) textView, "Poppins-Bold");
    }

    public final void setPoppinsMedium(TextView textView) {
        setFont(textView, "Poppins-Medium");
    }

    public final void setPoppinsRegular(View view) {
        setFont(view, "Poppins-Regular");
    }

    public final void setPoppinsRegular(TextView textView) {
        setFont(textView, "Poppins-Regular");
    }

    /**
     * A cache hit applies at once. A miss loads the bundled font and caches it.
     */
    public final void setFont(TextView textView, String fontName) {
        // A blank name returns at once, leaving both the typeface and the padding setting
        // unchanged.
        if (StringUtils.isBlank(fontName)) {
            return;
        }
        // Read before the typeface changes and written back at the end, so the view keeps its
        // font-padding setting on both the hit and the miss path.
        boolean includeFontPadding = textView.getIncludeFontPadding();
        if (fonts.get(fontName) != null) {
            textView.setTypeface((Typeface) fonts.get(fontName));
        } else {
            FontRequest request = getRequest(fontName);
            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public final void onTypefaceRetrieved(Typeface typeface) {
                    Log.d("FontProvider", " font loaded for  " + fontName + " -> " + typeface);
                    fonts.put(fontName, typeface);
                    if (textView != null)
                        textView.setTypeface(typeface);
                }
            };
            Context applicationContext = context;
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("fonts");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            Handler handler2 = handler;
            // Same synchronous load-cache-apply path as requestFont, but here the padding setting
            // is also restored afterwards.
            callback.onTypefaceRetrieved(getBundledFont(applicationContext, fontName));
        }
        textView.setIncludeFontPadding(includeFontPadding);
    }

    public final void setFont(EditText editText, String fontName) {
        if (StringUtils.isBlank(fontName)) {
            return;
        }
        // Unlike the TextView overload, this one does not save or restore the font-padding
        // setting.
        if (fonts.get(fontName) != null) {
            editText.setTypeface((Typeface) fonts.get(fontName));
        } else {
            requestFont(editText, fontName);
        }
    }
}
