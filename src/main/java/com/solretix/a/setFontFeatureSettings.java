/*
 * A View subclass whose standard listener and visibility setters are overridden, while setCCA*
 * methods take narrower listener types and pass them to View. Every method also updates one of two
 * static counters shared by all instances, always reduced modulo 128. In several methods the
 * parity of the new value decides whether the call ends normally or throws, either
 * NullPointerException from throw null or ArithmeticException from integer division by zero.
 */
package com.solretix.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// The overridden View listener and visibility setters never reach View; only the setCCA* methods pass their arguments on.
public final class setFontFeatureSettings extends View {
    /**
     * The counters start at 1 and 0 and are shared across all instances; starting from
     * non-negative values, each update keeps them in 0..127.
     */
    public static int Cardinal = 1;
    public static int getInstance = 0;

    /**
     * Each nested interface extends one View listener type, so the matching setCCA* method accepts
     * only that subtype.
     */
    public interface getInstance extends OnFocusChangeListener {
    }

    public interface init extends OnClickListener {
    }

    public interface Cardinal extends OnScrollChangeListener {
    }

    public interface configure extends OnTouchListener {
    }

    public setFontFeatureSettings(Context context) {
        super(context);
    }

    public setFontFeatureSettings(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public setFontFeatureSettings(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void addOnAttachStateChangeListener(OnAttachStateChangeListener onAttachStateChangeListener) {
        int i = getInstance;
        // (i & k) + (i | k) equals i + k. From getInstance 0 this gives 11, so Cardinal becomes
        // 11, which is odd, and the method returns.
        int i2 = (i & 11) + (i | 11);
        Cardinal = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public final void addOnLayoutChangeListener(OnLayoutChangeListener onLayoutChangeListener) {
        int i = getInstance;
        int i2 = (i | 13) + (i & 13);
        Cardinal = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public final void removeOnLayoutChangeListener(OnLayoutChangeListener onLayoutChangeListener) {
        int i = getInstance;
        // (i ^ 82) + ((i & 82) << 1) equals i + 82, so Cardinal becomes (getInstance + 81) % 128.
        Cardinal = ((i ^ 82) + ((i & 82) << 1) - 1) % 128;
    }

    public final void setCCAOnClickListener(init clickListener) {
        int i = getInstance;
        int i2 = ((i ^ 41) | (i & 41)) << 1;
        int i3 = -((~i) & 41 | (i & -42));
        // i2 is 2*(i | 41) and i3 is -(i ^ 41), so their sum i4 is i + 41.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        Cardinal = i4 % 128;
        int i5 = i4 % 2;
        // The listener is registered before the parity check, so it stays set even when the method
        // then throws.
        super.setOnClickListener(clickListener);
        if (i5 == 0) {
            throw null;
        }
        int i6 = Cardinal;
        int i7 = i6 ^ 105;
        // This works out to i6 + 105.
        int i8 = (((i6 & 105) | i7) << 1) - i7;
        getInstance = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    public final void setCCAOnFocusChangeListener(getInstance focusListener) {
        int i = getInstance;
        // 2*(i | 54) - (i ^ 54) equals i + 54, so the result is getInstance + 53.
        Cardinal = (((i | 54) << 1) - (i ^ 54) - 1) % 128;
        super.setOnFocusChangeListener(focusListener);
        int i2 = getInstance;
        Cardinal = (((i2 & 25) << 1) + (i2 ^ 25)) % 128;
    }

    public final void setCCAOnScrollChangeListener(Cardinal scrollListener) {
        int i = getInstance;
        Cardinal = (((i | 112) << 1) - (i ^ 112) - 1) % 128;
        super.setOnScrollChangeListener(scrollListener);
        int i2 = getInstance;
        int i3 = (i2 ^ 19) + ((i2 & 19) << 1);
        Cardinal = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public final void setCCAOnTouchListener(configure touchListener) {
        // Starting from Cardinal 1, i is 50, which is even, so getInstance becomes 50 and no
        // exception follows.
        int i = (Cardinal + 50) - 1;
        getInstance = i % 128;
        int i2 = i % 2;
        super.setOnTouchListener(touchListener);
        if (i2 != 0) {
            throw null;
        }
    }

    public final void setCCAVisibility(int i) {
        int i2 = getInstance;
        int i3 = (i2 & 13) + (i2 | 13);
        Cardinal = i3 % 128;
        int i4 = i3 % 2;
        super.setVisibility(i);
        if (i4 == 0) {
            // Division by the constant zero throws ArithmeticException after View's visibility has
            // already been set.
            int i5 = 50 / 0;
        }
        int i6 = Cardinal;
        getInstance = ((i6 ^ 67) + ((i6 & 67) << 1)) % 128;
    }

    public final void setOnClickListener(OnClickListener onClickListener) {
        int i = Cardinal;
        // The listener is ignored; only getInstance changes, to Cardinal + 39 modulo 128.
        getInstance = ((((i | 40) << 1) - (i ^ 40)) - 1) % 128;
    }

    public final void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        int i = Cardinal;
        int i2 = (i & 41) + (i | 41);
        getInstance = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 55 / 0;
        }
    }

    public final void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        int i = Cardinal;
        instanceFromScroll(i);
    }

    private static void instanceFromScroll(int i) {
        // This works out to i + 13; with Cardinal 1, getInstance becomes 14.
        getInstance = (((((i | 13) << 1) - (i ^ 13)) - 1) + 1) % 128;
    }

    public final void setOnTouchListener(OnTouchListener onTouchListener) {
        int i = Cardinal;
        int i2 = i + 17;
        getInstance = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public final void setVisibility(int i) {
        int i2 = getInstance;
        // Adds 39 to getInstance; an even result throws ArithmeticException, and the visibility
        // argument is never used.
        int i3 = (i2 & 39) + (i2 | 39);
        Cardinal = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 56 / 0;
        }
    }
}
