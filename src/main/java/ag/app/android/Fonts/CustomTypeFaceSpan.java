/*
 * A text span that swaps in a given typeface and fakes on the paint any bold or italic style the
 * old typeface had but the new one lacks. Drawing and measuring go through the same static
 * routine, so the laid-out text width matches the drawn text.
 */
package ag.app.android.Fonts;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class CustomTypeFaceSpan extends TypefaceSpan {
    public final Typeface newType;

    public CustomTypeFaceSpan(Typeface typeface) {
        super("");
        this.newType = typeface;
    }

    @SuppressLint("WrongConstant")
    public static void applyCustomTypeFace(Paint paint, Typeface tf) {
        Typeface currentTypeface = paint.getTypeface();
        int oldStyle = currentTypeface == null ? 0 : currentTypeface.getStyle();
        // Styles of the old typeface that the new one lacks are emulated on the paint
        int fake = oldStyle & ~(tf != null ? tf.getStyle() : Typeface.DEFAULT.getStyle());
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            // A negative skew slants the glyphs to the right, standing in for a real italic face.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        applyCustomTypeFace(textPaint, newType);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        applyCustomTypeFace(textPaint, newType);
    }
}
