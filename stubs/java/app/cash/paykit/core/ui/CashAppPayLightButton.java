// Stand-in for Cash App Pay's button (app.cash.paykit, not served): a plain button, as the payment
// service itself is not rebuilt.
package app.cash.paykit.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CashAppPayLightButton extends Button {
    public CashAppPayLightButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
