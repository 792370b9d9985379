/*
 * Shows a card with one text, taken either from the first attribute of the Disclaimer styleable in
 * XML or from setDisclaimerText, with the bold font applied to it.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.DisclaimerLayoutBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class Disclaimer extends LinearLayout {

    public final DisclaimerLayoutBinding binding;
    @Inject
    public FontProvider fontProvider;

    public Disclaimer(Context context) {
        this(context, null);
    }

    /**
     * Blank or null text is ignored, so the text already in the layout stays.
     */
    public void setDisclaimerText(String text) {
        if (StringUtils.isBlank(text))
            return;
        binding.disclaimerText.setText(text);
    }

    public Disclaimer(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.disclaimer_layout, this, false);
        addView(view);

        // The binding is built by hand, and a missing text view throws with its resource name.
        int id = R.id.disclaimer_text;
        TextView disclaimerText = ViewBindings.findChildViewById(view, id);
        if (disclaimerText != null) {
            binding = new DisclaimerLayoutBinding((CardView) view, disclaimerText);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(id)
            ));
        }

        // Skips attribute reading and fonts in the layout preview, where the application component
        // is not available.
        if (isInEditMode()) {
            return;
        }

        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        // The one-argument constructor passes null attributes, so no XML text is read then. Index
        // 0 is the first attribute of the Disclaimer styleable, and the TypedArray is recycled
        // after use.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.Disclaimer, 0, 0);
            String text = a.getString(0);
            setDisclaimerText(text);
            a.recycle();
        }
        fontProvider.setFont(disclaimerText, "Poppins-Bold");
    }
}
