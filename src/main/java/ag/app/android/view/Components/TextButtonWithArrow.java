/*
 * Displays a text label beside a right-pointing arrow, taking the label and its font when the view
 * is inflated from XML. The attribute constructor inflates the layout and checks that the text and
 * arrow views exist. Outside the layout editor preview, it then reads the label from the view's
 * styled attributes and applies the font. The arrow is only checked for presence; the binding
 * keeps the label view, which the getter and setters use.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.TextLeftArrowRightBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class TextButtonWithArrow extends LinearLayout {

    public TextLeftArrowRightBinding binding;
    @Inject public FontProvider fontProvider;

    /**
     * Inflates nothing and leaves binding null, so the getter and setters below depend on the
     * attribute constructor having run.
     */
    public TextButtonWithArrow(Context context) {
        super(context);
    }

    public TextButtonWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(R.layout.text_left_arrow_right, this, false);
        addView(root);

        // Resolve every required child view; the id of the first missing one is reported
        int missingId = R.id.mainText;
        TextView mainText = (TextView) ViewBindings.findChildViewById(root, R.id.mainText);
        if (mainText != null) {
            missingId = R.id.right_arrow;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.right_arrow) != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                binding = new TextLeftArrowRightBinding(mainText);

                if (isInEditMode()) return;
                // The provider is taken straight from the application's component rather than
                // injected into the field.
                fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

                // Reads the string at index 1 of the TextButtonWithArrow styleable. getString
                // returns null when that attribute is not set, which leaves the label empty.
                // recycle returns the TypedArray for reuse, so it must come after the read.
                TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.TextButtonWithArrow, 0, 0);
                setTextView(styledAttributes.getString(1));
                styledAttributes.recycle();

                fontProvider.setFont(mainText, "Poppins-Regular");
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public TextView getTextView() {
        return binding.mainText;
    }

    public void setTextColor(int colorInt) {
        binding.mainText.setTextColor(colorInt);
    }

    public void setTextView(String text) {
        binding.mainText.setText(text);
    }
}
