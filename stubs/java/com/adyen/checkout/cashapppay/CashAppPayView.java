// Stand-in for Adyen's Cash App Pay component view (com.adyen.checkout:cashapppay, not served): a
// plain container, as the payment service itself is not rebuilt.
package com.adyen.checkout.cashapppay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CashAppPayView extends LinearLayout {
    public CashAppPayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
