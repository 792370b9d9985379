/*
 * Shows one hotel benefit as a card with subtitle, image, title and description, and opens the
 * in-app browser when the benefit carries an action link. The constructor inflates and attaches
 * the layout, binds it and sets fonts; setupView then fills the views from a Benefit and can be
 * called again with new data, which replaces the image, the texts and the click behaviour.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Hotel.Benefit;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.HotelBenefitsBinding;
import ag.app.android.view.Hotel.Dashboard.Browser.BrowserActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

public class HotelBenefits extends LinearLayout {

    public final HotelBenefitsBinding binding;

    /**
     * Assigned from the application component in the constructor.
     */
    @Inject
    public FontProvider fontProvider;

    public HotelBenefits(Context context) {
        this(context, null);
    }

    public HotelBenefits(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the view can be added explicitly as this layout's child,
        // and the binding is then built from that same child.
        View view = inflater.inflate(R.layout.hotel_benefits, this, false);
        addView(view);

        binding = HotelBenefitsBinding.bind(view);
        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        fontProvider.setFont(binding.benefitsSubtitle, "Poppins-Regular");
        fontProvider.setFont(binding.benefitsTitle, "Poppins-Bold");
        fontProvider.setFont(binding.benefitsDescription, "Poppins-Regular");
    }

    public void setupView(Benefit benefit) {

        binding.benefitsSubtitle.setText(benefit.getSubTitle());
        // The listener hides the progress indicator on both success and failure; returning false
        // lets Glide still place the loaded drawable, or run its failure handling, on the benefit
        // image.
        Glide.with(this)
                .load(benefit.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.imageProgress.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.imageProgress.setVisibility(GONE);
                        return false;
                    }
                })
                .into(binding.benefitsImage);
        // Title and description are set without null checks, unlike the hotel card.
        binding.benefitsTitle.setText(benefit.getTitle());
        binding.benefitsDescription.setText(benefit.getDescription());

        // A null or empty URL clears any listener set by an earlier setupView call.
        if (benefit.getActionUrl() != null && !benefit.getActionUrl().equals("")) {
            // The lambda captures the benefit, so a tap opens the browser screen with the URL of
            // the benefit set most recently.
            binding.benefitsLayout.setOnClickListener((view) -> {
                Intent intent = new Intent(getContext(), BrowserActivity.class);
                intent.putExtra("WEB_URL_EXTRA_KEY ", benefit.getActionUrl());
                getContext().startActivity(intent);
            });
        } else {
            binding.benefitsLayout.setOnClickListener(null);
        }
    }
}
