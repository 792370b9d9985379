package ag.app.android.view.Components;

import android.widget.LinearLayout;

/**
 * Binds payment_card_options_layout by its view ids: rootView is the root,
 * topOptions the top row and bottomOptions the bottom row.
 */
public final class PaymentCardOptionsLayoutBinding {
    public final LinearLayout rootView;
    public final LinearLayout bottomOptions;
    public final LinearLayout topOptions;

    public PaymentCardOptionsLayoutBinding(LinearLayout rootView, LinearLayout bottomOptions, LinearLayout topOptions) {
        this.rootView = rootView;
        this.bottomOptions = bottomOptions;
        this.topOptions = topOptions;
    }
}
