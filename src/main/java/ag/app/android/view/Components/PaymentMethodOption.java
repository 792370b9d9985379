/*
 * Shows one accepted payment method as an icon. The constructor inflates
 * payment_card_option_layout and fails at once if it has no icon view. setPaymentMethod then loads
 * the method's image URL into that icon with Glide.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Payment.AcceptedPaymentMethod;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.PaymentCardOptionLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

public class PaymentMethodOption extends LinearLayout{
    public final PaymentCardOptionLayoutBinding binding;

    public PaymentMethodOption(Context context) {
        this(context, null);
    }

    public PaymentMethodOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = ((LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.payment_card_option_layout, this, false);
        addView(root);
        // Only the icon is required; a layout without it throws a NullPointerException naming the
        // missing resource.
        ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.icon)));
        }
        LinearLayout rootLayout = (LinearLayout) root;
        binding = new PaymentCardOptionLayoutBinding(icon);
    }

    public void setPaymentMethod(AcceptedPaymentMethod paymentMethod) {
        // Glide.with(this) ties the request to this view's host and loads the image
        // asynchronously; a later call for the same icon replaces any pending load. paymentMethod
        // must be non-null.
        Glide.with(this).load(paymentMethod.getImageUrl()).into(binding.icon);
    }
}
