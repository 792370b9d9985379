package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Model.Payment.AcceptedPaymentMethod;
import ag.app.android.R;
import ag.app.android.Utils.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;


import java.util.List;
import java.util.Objects;

/**
 * Lays out payment method options in two rows: the first four go into binding.topOptions and the rest
 * into binding.bottomOptions.
 */
public class PaymentMethodOptionsDisplay extends LinearLayout
{
    public final PaymentCardOptionsLayoutBinding binding;


    public PaymentMethodOptionsDisplay(Context context)
    {
        this(context, null);
    }


    public PaymentMethodOptionsDisplay(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The layout is inflated with attachToRoot false and then added by hand, so it becomes
        // this view's only child.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.payment_card_options_layout, this, false);
        addView(view);

        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        int missingId = R.id.bottom_options;
        final LinearLayout bottomOptions = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_options);
        if (bottomOptions != null) {
            missingId = R.id.top_options;
            final LinearLayout topOptions = (LinearLayout) ViewBindings.findChildViewById(view, R.id.top_options);
            if (topOptions != null) {
                this.binding = new PaymentCardOptionsLayoutBinding((LinearLayout) view, bottomOptions, topOptions);

                // If in edit mode, we need to stop here.
                if (isInEditMode())
                    return;

                // The application component must be available.
                Objects.requireNonNull(((AeroGuestApplication) context.getApplicationContext()).component);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    /**
     * Options are appended to whatever the rows already hold. A second call adds more views and
     * leaves the earlier ones in place.
     */
    public void setOptions(List<AcceptedPaymentMethod> options) {
        if (Utils.isCollectionEmpty(options))
            return;

        for (AcceptedPaymentMethod option : options) {
            final PaymentMethodOption tmpPaymentMethodOption = new PaymentMethodOption(getContext());
            tmpPaymentMethodOption.setPaymentMethod(option);
            // indexOf returns the first equal element, so a repeated option takes the index of its
            // first copy. With six distinct options, indices 0–3 go to topOptions and 4–5 go to
            // bottomOptions.
            final int index = options.indexOf(option);
            if (index >= 4) {
                binding.bottomOptions.addView(tmpPaymentMethodOption);
            } else{
                binding.topOptions.addView(tmpPaymentMethodOption);
            }
        }
    }
}
