/*
 * A row that shows an optional icon and text. The constructor inflates the layout, verifies both
 * children and builds the binding. Outside edit mode it fetches the font provider from the
 * application component, sets Poppins Regular on the text and hides both children. Each content
 * setter reveals the child it fills, and the styling setters change only the text view.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.AgImageTextViewItemBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class AgImageTextView extends LinearLayout {
    public final AgImageTextViewItemBinding binding;
    @Inject
    public FontProvider fontProvider;

    public AgImageTextView(Context context){
        this(context,null);
    }

    public AgImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ag_image_text_view_item, this, false);
        addView(view);

        // Look up the required child views; the last id tried is reported if one is missing
        int missingId = R.id.ag_image_view;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ag_image_view);
        if (imageView != null) {
            missingId = R.id.ag_text_view;
            TextView textView = ViewBindings.findChildViewById(view, R.id.ag_text_view);
            if (textView != null) {
                binding = new AgImageTextViewItemBinding(imageView, textView);
                // In the layout editor both children stay visible and keep the layout's own font.
                if (isInEditMode()) {
                    return;
                }
                fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
                fontProvider.setPoppinsRegular(binding.agTextView);
                binding.agImageView.setVisibility(GONE);
                binding.agTextView.setVisibility(GONE);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setAgImageView(Drawable drawable) {
        binding.agImageView.setVisibility(View.VISIBLE);
        binding.agImageView.setImageDrawable(drawable);
    }

    public void setAgTextView(String text) {
        binding.agTextView.setVisibility(View.VISIBLE);
        binding.agTextView.setText(text);
    }

    public void setAgTextViewFont(String font) {
        fontProvider.setFont(this.binding.agTextView,font);
    }

    /**
     * The one-argument setTextSize interprets the size in scaled pixels (sp).
     */
    public void setAgTextViewSize(float size) {
        this.binding.agTextView.setTextSize(size);
    }

    public void setAgTextViewColor(int color) {
        this.binding.agTextView.setTextColor(color);
    }

}
