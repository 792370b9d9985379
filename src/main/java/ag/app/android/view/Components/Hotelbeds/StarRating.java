/*
 * A LinearLayout that shows a rating in one of three ways: a row of up to six tinted star images,
 * a separate group of five stars, or a text label. The constructor inflates the child layout and
 * looks up every required child into a view binding. Outside the layout editor it then takes a
 * font provider from the application's component and reads four styled attributes for boldness and
 * colors. Callers pick what is displayed through initializeRating or either setSelected overload.
 * Each of these changes visibility only for the views it touches, so the order of calls decides
 * the final state. setStarColor and setFonts apply tint and typeface to the bound views.
 */
package ag.app.android.view.Components.Hotelbeds;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BlackStarLayoutBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class StarRating extends LinearLayout {

    /**
     * Holds the fifteen child views looked up in the constructor. It is assigned before the
     * edit-mode return, so every instance that finishes constructing has it, layout previews
     * included.
     */
    public final BlackStarLayoutBinding binding;

    /**
     * The constructor fills this from the application component; it stays null in the layout
     * editor, where setFonts is never reached.
     */
    @Inject
    public FontProvider fontProvider;

    /**
     * Color string read from styled attribute index 2 and used as the star tint by
     * setSelected(boolean, int) when selected. It is null when the attribute is absent, and
     * setStarColor then falls back to the purple resource.
     */
    public String selectedColor;

    /**
     * Color string read from styled attribute index 1 and used as the star tint by
     * setSelected(boolean, int) when not selected; a null or unparsable value falls back to purple
     * in setStarColor.
     */
    public String deselectedColor;

    /**
     * Outside edit mode the application context must be an AeroGuestApplication, since that cast
     * supplies the font provider. A missing child view ends construction with a
     * NullPointerException naming that view's resource.
     */
    public StarRating(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with attachToRoot false and then calling addView attaches the inflated tree
        // once, as a child of this layout.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                                .inflate(R.layout.black_star_layout, this, false);
        addView(view);

        // The variable i always holds the ID of the lookup about to happen, so when a lookup
        // returns null the exception at the end names exactly that view. For example, if
        // black_star_3 is absent, i is R.id.black_star_3 when the chain falls through.
        int i = R.id.black_5_star_1;
        ImageView black5Star1 = ViewBindings.findChildViewById(view, R.id.black_5_star_1);
        if (black5Star1 != null) {
            i = R.id.black_5_star_2;
            ImageView black5Star2 = ViewBindings.findChildViewById(view, R.id.black_5_star_2);
            if (black5Star2 != null) {
                i = R.id.black_5_star_3;
                ImageView black5Star3 = ViewBindings.findChildViewById(view, R.id.black_5_star_3);
                if (black5Star3 != null) {
                    i = R.id.black_5_star_4;
                    ImageView black5Star4 = ViewBindings.findChildViewById(view, R.id.black_5_star_4);
                    if (black5Star4 != null) {
                        i = R.id.black_5_star_5;
                        ImageView black5Star5 = ViewBindings.findChildViewById(view, R.id.black_5_star_5);
                        if (black5Star5 != null) {
                            i = R.id.black_5_star_layout;
                            ConstraintLayout black5StarLayout = ViewBindings.findChildViewById(view,
                                                                                                R.id.black_5_star_layout);
                            if (black5StarLayout != null) {
                                i = R.id.black_star_1;
                                ImageView blackStar1 = ViewBindings.findChildViewById(view, R.id.black_star_1);
                                if (blackStar1 != null) {
                                    i = R.id.black_star_2;
                                    ImageView blackStar2 = ViewBindings.findChildViewById(view, R.id.black_star_2);
                                    if (blackStar2 != null) {
                                        i = R.id.black_star_3;
                                        ImageView blackStar3 = ViewBindings.findChildViewById(view, R.id.black_star_3);
                                        if (blackStar3 != null) {
                                            i = R.id.black_star_4;
                                            ImageView blackStar4 = ViewBindings.findChildViewById(view, R.id.black_star_4);
                                            if (blackStar4 != null) {
                                                i = R.id.black_star_5;
                                                ImageView blackStar5 =
                                                        ViewBindings.findChildViewById(view,
                                                                                       R.id.black_star_5);
                                                if (blackStar5 != null) {
                                                    i = R.id.black_star_6;
                                                    ImageView blackStar6 = ViewBindings.findChildViewById(view, R.id.black_star_6);
                                                    if (blackStar6 != null) {
                                                        // The space view is only checked for presence; it is
                                                        // not stored in the binding.
                                                        i = R.id.space;
                                                        View space = ViewBindings.findChildViewById(view, R.id.space);
                                                        if (space != null) {
                                                            // The inflated root itself must be a
                                                            // ConstraintLayout, or this cast throws
                                                            // ClassCastException.
                                                            ConstraintLayout stars1To4Layout = (ConstraintLayout) view;
                                                            i = R.id.star_rating_description;
                                                            TextView starRatingDescriptionTextView = ViewBindings.findChildViewById(view,
                                                                                                                                    R.id.star_rating_description);
                                                            if (starRatingDescriptionTextView != null) {
                                                                i = R.id.star_rating_description_2;
                                                                TextView starRatingDescriptionTextView2 = ViewBindings.findChildViewById(view,
                                                                                                                                             R.id.star_rating_description_2);
                                                                if (starRatingDescriptionTextView2 != null) {
                                                                    i = R.id.stars_1_to_4;
                                                                    ConstraintLayout starsInfo1To4Layout = ViewBindings.findChildViewById(view,
                                                                                                                                           R.id.stars_1_to_4);
                                                                    if (starsInfo1To4Layout != null) {
                                                                        // Reached only when all fifteen stored lookups and
                                                                        // the space check returned non-null.
                                                                        binding = new BlackStarLayoutBinding(black5Star1, black5Star2, black5Star3,
                                                                                                             black5Star4, black5Star5, black5StarLayout,
                                                                                                             blackStar1, blackStar2, blackStar3,
                                                                                                             blackStar4, blackStar5, blackStar6,
                                                                                                             starRatingDescriptionTextView, starRatingDescriptionTextView2,
                                                                                                             starsInfo1To4Layout);

                                                                        // In the layout editor the constructor stops here,
                                                                        // so no font provider is fetched, no attributes are
                                                                        // read and no tint or fonts are applied.
                                                                        if (isInEditMode()) {
                                                                            return;
                                                                        }

                                                                        AeroGuestApplication app =
                                                                                (AeroGuestApplication) context.getApplicationContext();
                                                                        DaggerIApplicationsComponent.IApplicationsComponentImpl component = app.component;
                                                                        fontProvider = component.fontProvider.get();
                                                                        component.providesContextProvider.get();

                                                                        // The indices passed to the getters below are
                                                                        // positions in the StarRating styleable array: 0 is
                                                                        // the bold flag, which defaults to true; 1 is the
                                                                        // deselected color; 2 is the selected color; 3 is
                                                                        // the initial star color.
                                                                        TypedArray attributes = context.obtainStyledAttributes(attributeSet,
                                                                                                                               ag.app.android.aeroguest.R.styleable.StarRating,
                                                                                                                               0, 0);
                                                                        boolean bold = attributes.getBoolean(0, true);
                                                                        selectedColor = attributes.getString(2);
                                                                        deselectedColor = attributes.getString(1);
                                                                        // The initial tint comes from attribute 3 and is
                                                                        // independent of the selected and deselected colors,
                                                                        // which are only applied later by
                                                                        // setSelected(boolean, int).
                                                                        setStarColor(attributes.getString(3));
                                                                        setFonts(bold);
                                                                        // Recycling has to come after every read above; the
                                                                        // TypedArray must not be used afterwards.
                                                                        attributes.recycle();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails; getResourceName turns the ID held
        // in i into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Applies bold or regular weight to both description labels together. It dereferences
     * fontProvider, so it works only after the constructor has fetched that provider outside edit
     * mode.
     */
    private void setFonts(boolean bold) {
        if (bold) {
            fontProvider.setPoppinsBold(binding.starRatingDescription);
            fontProvider.setPoppinsBold(binding.starRatingDescription2);
        } else {
            fontProvider.setPoppinsRegular(binding.starRatingDescription);
            fontProvider.setPoppinsRegular(binding.starRatingDescription2);
        }
    }

    /**
     * Starts from the AG_Purple color and replaces it with the parsed string when parsing
     * succeeds; for example "#FF0000" tints every star red. If Color.parseColor throws, as for an
     * unknown name or a null string, the stack trace is printed and the purple fallback is used,
     * so bad color input does not escape this method.
     */
    public void setStarColor(String starColor) {

        int color = Utils.getColor(getContext(), R.color.AG_Purple);
        try {
            color = Color.parseColor(starColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tint goes onto all eleven star images in both groups, hidden ones included, so stars
        // shown later by a visibility change already carry the same color.
        binding.blackStar1.setColorFilter(color);
        binding.blackStar2.setColorFilter(color);
        binding.blackStar3.setColorFilter(color);
        binding.blackStar4.setColorFilter(color);
        binding.blackStar5.setColorFilter(color);
        binding.blackStar6.setColorFilter(color);
        binding.black5Star1.setColorFilter(color);
        binding.black5Star2.setColorFilter(color);
        binding.black5Star3.setColorFilter(color);
        binding.black5Star4.setColorFilter(color);
        binding.black5Star5.setColorFilter(color);
    }

    /**
     * Returns only the first description label's text; the setters here that change the text put
     * the same string into both labels.
     */
    public String getText() {
        return binding.starRatingDescription.getText().toString();
    }

    /**
     * Switches to star mode: both description labels are hidden first, then the six-star row and
     * the five-star group are set for the given count. Counts 1 to 4 show the first n stars of the
     * row and hide the rest. For example, 3 shows blackStar1 to blackStar3 and hides blackStar4 to
     * blackStar6 and the five-star group.
     */
    private void setStarsVisible(int stars) {

        binding.starRatingDescription.setVisibility(View.GONE);
        binding.starRatingDescription2.setVisibility(View.GONE);

        switch (stars) {
            case 1:
                binding.blackStar1.setVisibility(View.VISIBLE);
                binding.blackStar2.setVisibility(View.GONE);
                binding.blackStar3.setVisibility(View.GONE);
                binding.blackStar4.setVisibility(View.GONE);
                binding.blackStar5.setVisibility(View.GONE);
                binding.blackStar6.setVisibility(View.GONE);
                binding.black5StarLayout.setVisibility(View.GONE);
                binding.stars1To4.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.blackStar1.setVisibility(View.VISIBLE);
                binding.blackStar2.setVisibility(View.VISIBLE);
                binding.blackStar3.setVisibility(View.GONE);
                binding.blackStar4.setVisibility(View.GONE);
                binding.blackStar5.setVisibility(View.GONE);
                binding.blackStar6.setVisibility(View.GONE);
                binding.black5StarLayout.setVisibility(View.GONE);
                binding.stars1To4.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.blackStar1.setVisibility(View.VISIBLE);
                binding.blackStar2.setVisibility(View.VISIBLE);
                binding.blackStar3.setVisibility(View.VISIBLE);
                binding.blackStar4.setVisibility(View.GONE);
                binding.blackStar5.setVisibility(View.GONE);
                binding.blackStar6.setVisibility(View.GONE);
                binding.black5StarLayout.setVisibility(View.GONE);
                binding.stars1To4.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.blackStar1.setVisibility(View.VISIBLE);
                binding.blackStar2.setVisibility(View.VISIBLE);
                binding.blackStar3.setVisibility(View.VISIBLE);
                binding.blackStar4.setVisibility(View.VISIBLE);
                binding.blackStar5.setVisibility(View.GONE);
                binding.blackStar6.setVisibility(View.GONE);
                binding.black5StarLayout.setVisibility(View.GONE);
                binding.stars1To4.setVisibility(View.VISIBLE);
                break;
            // Count 5 hides the whole row and shows the five-star group with all five of its
            // stars. The visibility of the individual stars in the six-star row is left untouched.
            case 5:
                binding.stars1To4.setVisibility(View.GONE);
                // The five individual stars must be made visible again because the non-numeric
                // path of initializeRating hides them while keeping their group shown.
                binding.black5Star1.setVisibility(View.VISIBLE);
                binding.black5Star2.setVisibility(View.VISIBLE);
                binding.black5Star3.setVisibility(View.VISIBLE);
                binding.black5Star4.setVisibility(View.VISIBLE);
                binding.black5Star5.setVisibility(View.VISIBLE);
                binding.black5StarLayout.setVisibility(View.VISIBLE);
                break;
            // Six is the largest count with its own layout; any higher value goes to the default
            // branch.
            case 6:
                binding.black5StarLayout.setVisibility(View.GONE);
                binding.blackStar1.setVisibility(View.VISIBLE);
                binding.blackStar2.setVisibility(View.VISIBLE);
                binding.blackStar3.setVisibility(View.VISIBLE);
                binding.blackStar4.setVisibility(View.VISIBLE);
                binding.blackStar5.setVisibility(View.VISIBLE);
                binding.blackStar6.setVisibility(View.VISIBLE);
                binding.stars1To4.setVisibility(View.VISIBLE);
                break;
            // Any other count, such as 0, a negative number or 7, hides all six row stars and the
            // five-star group. It leaves the row container's visibility as it was, so no star is
            // shown.
            default:
                binding.blackStar1.setVisibility(View.GONE);
                binding.blackStar2.setVisibility(View.GONE);
                binding.blackStar3.setVisibility(View.GONE);
                binding.blackStar4.setVisibility(View.GONE);
                binding.blackStar5.setVisibility(View.GONE);
                binding.blackStar6.setVisibility(View.GONE);
                binding.black5StarLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches to text mode: every row star and the five-star group are hidden, the row container
     * is shown, and both labels show description. Unselected gives black text on the grey-border
     * drawable; selected gives white text on the rounded primary drawable. Both setBackground
     * calls here are the one-argument View method, not the two-argument overload below. The star
     * tint is left unchanged.
     */
    public void setSelected(boolean selected, String description) {

        binding.black5StarLayout.setVisibility(View.GONE);
        binding.blackStar1.setVisibility(View.GONE);
        binding.blackStar2.setVisibility(View.GONE);
        binding.blackStar3.setVisibility(View.GONE);
        binding.blackStar4.setVisibility(View.GONE);
        binding.blackStar5.setVisibility(View.GONE);
        binding.blackStar6.setVisibility(View.GONE);
        binding.stars1To4.setVisibility(View.VISIBLE);

        binding.starRatingDescription.setVisibility(View.VISIBLE);
        binding.starRatingDescription2.setVisibility(View.VISIBLE);

        binding.starRatingDescription.setText(description);
        binding.starRatingDescription2.setText(description);

        if (!selected) {
            setTextColor(Utils.getColor(getContext(), R.color.black));
            setBackground(Utils.getDrawable(getContext(), R.drawable.button_transparent_grey_border));
            binding.starRatingDescription.setText(description);
        } else {
            setTextColor(Utils.getColor(getContext(), R.color.AG_PureWhite));
            setBackground(Utils.getDrawable(getContext(), R.drawable.rounded_corners_primary_8dp));
        }
    }

    /**
     * Sets the background of the given StarRating, which need not be this instance. The
     * one-argument setBackground inherited from View is a different method.
     */
    public void setBackground(StarRating starRatingLayout, Drawable background) {
        starRatingLayout.setBackground(background);
    }

    /**
     * Sets the same color on both description labels, unlike setSelected(boolean, int), which
     * colors only the first.
     */
    public void setTextColor(int color) {
        binding.starRatingDescription.setTextColor(color);
        binding.starRatingDescription2.setTextColor(color);
    }

    /**
     * A blank value returns early and leaves the current display unchanged. A whole-number string
     * switches to star mode; any other string shows its raw text in both labels.
     */
    public final void initializeRating(String starRating) {
        if (StringsKt.isBlank(starRating)) {
            return;
        }

        // matches tests the whole string for an optional minus sign followed by at least one
        // digit: "4" and "-1" pass, while "4.5", " 4" and "4 stars" do not. A digit string beyond
        // the int range, such as "3000000000", passes the regex, but Integer.parseInt then throws
        // NumberFormatException, which is not caught here.
        if (starRating.matches("-?\\d+")) {
            int stars = Integer.parseInt(starRating);
            setStarsVisible(stars);
        } else {
            // For non-numeric ratings the five-star group container stays visible, but its five
            // stars and the whole six-star row are hidden, so no star image is shown next to the
            // labels.
            binding.black5StarLayout.setVisibility(View.VISIBLE);

            binding.black5Star1.setVisibility(View.GONE);
            binding.black5Star2.setVisibility(View.GONE);
            binding.black5Star3.setVisibility(View.GONE);
            binding.black5Star4.setVisibility(View.GONE);
            binding.black5Star5.setVisibility(View.GONE);

            binding.stars1To4.setVisibility(View.GONE);

            binding.starRatingDescription.setVisibility(View.VISIBLE);
            binding.starRatingDescription2.setVisibility(View.VISIBLE);
            binding.starRatingDescription.setText(starRating);
            binding.starRatingDescription2.setText(starRating);
        }
    }

    /**
     * Combines star mode with a selection look. The count goes through setStarsVisible, then the
     * tint comes from selectedColor or deselectedColor, falling back to purple when that string is
     * null or unparsable. Only the first description label gets the text color, even though
     * setStarsVisible has just hidden both labels.
     */
    public void setSelected(boolean selected, int stars) {
        setStarsVisible(stars);
        if (!selected) {
            setStarColor(deselectedColor);
            setBackground(Utils.getDrawable(getContext(), R.drawable.button_transparent_grey_border));
            binding.starRatingDescription.setTextColor(Utils.getColor(getContext(), R.color.black));
        } else {
            setStarColor(selectedColor);
            setBackground(Utils.getDrawable(getContext(), R.drawable.rounded_corners_primary_8dp));
            binding.starRatingDescription.setTextColor(Utils.getColor(getContext(), R.color.AG_PureWhite));
        }
    }
}
