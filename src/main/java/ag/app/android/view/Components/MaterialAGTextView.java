/*
 * Builds a labelled text field as one compound view: it inflates a layout holding a hint label, an
 * input text, a read-more card with its own label and an arrow icon, then keeps those children in
 * a binding. Outside the layout editor, the constructor also fetches a font provider from the
 * application component, applies the hint, read-more label and hint colour from XML attributes,
 * and sets the fonts. The remaining methods read or write the bound children directly, so they all
 * depend on the constructor having completed without throwing.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.MaterialTextViewBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class MaterialAGTextView extends ConstraintLayout {

    /**
     * Set once in the constructor, and only after every required child is found; every other
     * method reaches the children through it.
     */
    public final MaterialTextViewBinding binding;

    /**
     * The constructor assigns this from the application component, and only outside edit mode, so
     * it stays unset in layout previews.
     */
    @Inject
    public FontProvider fontProvider;

    public MaterialAGTextView(Context context) {
        this(context, null);
    }

    public MaterialAGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // view's only child.
        View view = inflater.inflate(R.layout.material_text_view, this, false);
        addView(view);

        // Each required child is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(view, R.id.hint_text);
            if (hintText != null) {
                missingId = R.id.input;
                TextView input = ViewBindings.findChildViewById(view, R.id.input);
                if (input != null) {
                    missingId = R.id.material_divider;
                    // The divider must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById(view, R.id.material_divider) != null) {
                        missingId = R.id.read_more;
                        CardView readMore = ViewBindings.findChildViewById(view, R.id.read_more);
                        if (readMore != null) {
                            missingId = R.id.read_more_text;
                            TextView readMoreText = ViewBindings.findChildViewById(view, R.id.read_more_text);
                            if (readMoreText != null) {
                                binding = new MaterialTextViewBinding(arrow, hintText, input, readMore, readMoreText, (ConstraintLayout) view);

                                // In the layout editor, construction stops here, so the
                                // application cast, the font lookup and the XML attribute styling
                                // are all skipped.
                                if (isInEditMode()) {
                                    return;
                                }

                                AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();
                                fontProvider = application.component.fontProvider.get();

                                // The indexes below are positions in this styleable array: 2 is
                                // the hint, 0 is the read-more label and 1 is the hint colour.
                                TypedArray ta = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.MaterialAGTextView, 0, 0);
                                try {
                                    // The attribute becomes the placeholder hint of hintText,
                                    // which shows only while that text is empty; setHint below
                                    // replaces the text itself.
                                    binding.hintText.setHint(ta.getString(2));
                                    binding.readMoreText.setText(ta.getString(0));
                                    // If the colour attribute is absent, the hint label falls back
                                    // to the app's black colour resource.
                                    binding.hintText.setTextColor(ta.getColor(1, Utils.getColor(getContext(), R.color.AG_Black)));

                                    binding.hintText.setAlpha(1f);
                                } finally {
                                    // Recycling in finally returns the TypedArray even if one of
                                    // the setters above throws.
                                    ta.recycle();
                                }

                                setFonts();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the full resource name of the
        // first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public String getText() {
        return binding.input.getText().toString();
    }

    /**
     * INVISIBLE hides the read-more card but keeps its space in the layout, so the arrow appears
     * without the row shifting.
     */
    public void setArrowVisible() {
        binding.readMore.setVisibility(View.INVISIBLE);
        binding.arrow.setVisibility(View.VISIBLE);
    }

    /**
     * Needs fontProvider, which the constructor sets only outside edit mode; the hint and input
     * use the regular face and the read-more label uses the bold one.
     */
    public void setFonts() {
        fontProvider.setFont(binding.hintText, "Poppins-Regular");
        fontProvider.setFont(binding.input, "Poppins-Regular");
        fontProvider.setFont(binding.readMoreText, "Poppins-Bold");
    }

    public void setHint(String text) {
        binding.hintText.setText(text);
        binding.hintText.setAlpha(1f);
    }

    public void setHintTextColor(int color) {
        binding.hintText.setTextColor(color);
    }

    /**
     * Arguments arrive as left, right, top, bottom in dp and are reordered for setMargins; for
     * example, (8, 16, 0, 4) gives left 8dp, top 0, right 16dp and bottom 4dp, each converted to
     * pixels. The inner layout's params are replaced with MATCH_PARENT in both directions.
     */
    public void setMargins(int left, int right, int top, int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(Utils.convertDpToPixel(left, getContext()), Utils.convertDpToPixel(top, getContext()), Utils.convertDpToPixel(right, getContext()), Utils.convertDpToPixel(bottom, getContext()));
        binding.topLevelLayout.setLayoutParams(params);
        invalidate();
        requestLayout();
    }

    /**
     * Adds the watcher rather than replacing one, so repeated calls stack watchers on the input.
     */
    public void setOnTextChangedListener(TextWatcher watcher) {
        binding.input.addTextChangedListener(watcher);
    }

    public void setText(CharSequence text) {
        binding.input.setText(text);
    }

    public void setText(String text) {
        binding.input.setText(text);
    }

    public void setTextColor(int color) {
        binding.input.setTextColor(color);
    }
}
