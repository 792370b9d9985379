/*
 * Shows one room feature as a text label, a count label and an optional image loaded from a URL
 * with Glide. The constructor inflates and binds the layout, then sets a bold font on the label
 * and a regular one on the count. The setters fill the bound views.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.LargeRoomFeatureBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class LargeRoomFeature extends LinearLayout {

    @Inject public FontProvider fontProvider;

    public final LargeRoomFeatureBinding binding;

    public LargeRoomFeature(Context context) {
        // Delegates with null attributes, so a view created from code goes through the same
        // inflation and font setup.
        this(context, null);
    }

    public void setCountText(String countText) {
        binding.roomCount.setText(countText);
    }

    public void setImage(String imageUrl) {
        // A blank URL hides the image view entirely (GONE, so it takes no space) and skips
        // loading. A non-blank URL makes the view visible again before loading.
        if (StringUtils.isBlank(imageUrl)) {
            binding.featureImage.setVisibility(GONE);
            return;
        }

        binding.featureImage.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(imageUrl)
                .into(binding.featureImage);
    }

    public void setText(String text) {
        binding.featureText.setText(text);
    }

    public LargeRoomFeature(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.large_room_feature, this, false);
        binding = LargeRoomFeatureBinding.bind(view);
        addView(view);

        AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();

        fontProvider = application.component.fontProvider.get();


        fontProvider.setFont(binding.featureText, "Poppins-Bold");
        fontProvider.setFont(binding.roomCount, "Poppins-Regular");
    }

}
