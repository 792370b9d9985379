/*
 * Shows a menu entry with a bold header, a regular description, an arrow and a separator line. The
 * constructor inflates the layout into this ConstraintLayout and checks for five child views in a
 * fixed order, throwing with the first missing id. Only the header and description are kept in the
 * binding. Outside the layout editor preview, it fetches the font provider from the application's
 * component and applies the fonts. The accessors then read and write the two texts through the
 * binding.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.MenuItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class UnderlinedMenuItem extends ConstraintLayout {

    public final MenuItemBinding binding;
    @Inject public FontProvider fontProvider;

    public UnderlinedMenuItem(Context context) {
        this(context, null);
    }

    public UnderlinedMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated against this view so the XML root gets layout parameters for a ConstraintLayout
        // parent, then attached with addView.
        View root = inflater.inflate(R.layout.menu_item, this, false);
        addView(root);

        // Resolve every required child view; the id of the first missing one is reported
        int missingId = R.id.arrow;
        if ((ImageView) ViewBindings.findChildViewById(root, R.id.arrow) != null) {
            missingId = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(root, R.id.description);
            if (description != null) {
                missingId = R.id.header;
                TextView header = (TextView) ViewBindings.findChildViewById(root, R.id.header);
                if (header != null) {
                    missingId = R.id.linearLayout2;
                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.linearLayout2) != null) {
                        missingId = R.id.separator;
                        // The separator is looked up as a plain View and only checked for
                        // presence.
                        if (ViewBindings.findChildViewById(root, R.id.separator) != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            binding = new MenuItemBinding(description, header);

                            // The preview skips the application cast and font lookup but keeps the
                            // binding, so the accessors still work there.
                            if (isInEditMode()) return;
                            fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

                            fontProvider.setPoppinsBold(header);
                            fontProvider.setPoppinsRegular(description);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public String getHeaderText() {
        // Returns the current header text as a String; the description getter below works the same
        // way.
        return binding.header.getText().toString();
    }

    public String getDescriptionText() {
        return binding.description.getText().toString();
    }

    public void setHeaderText(String headerText) {
        binding.header.setText(headerText);
    }

    public void setDescriptionText(String description) {
        binding.description.setText(description);
    }

}
