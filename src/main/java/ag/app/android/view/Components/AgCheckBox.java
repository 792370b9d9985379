/*
 * A checkbox with a text label, configured from registration-card rules. The constructor inflates
 * the layout, checks both children, builds the binding and sets Poppins-Regular on the label. In
 * edit mode it returns first, leaving binding null. setupCheckBox fills the label, may append an
 * underlined read-more link that opens terms through the listener, and applies error coloring.
 * showError switches the label and box tint between red and the stored color.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Model.RegistrationCard.CheckBoxRules;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ag.app.android.aeroguest.databinding.AgCheckBoxBinding;

import ag.app.android.Utils.StringUtils;

public class AgCheckBox extends LinearLayout {
    public AgCheckBoxBinding binding;
    /**
     * The link handler casts this to RegistrationCardFragment, so a tap on the link throws
     * ClassCastException for any other implementation.
     */
    public AgCheckBoxListener listener;
    /**
     * This color string is set by setupCheckBox and used as the checkbox tint whenever no error is
     * shown.
     */
    public String color;

    public interface AgCheckBoxListener{

    }

    public void setListener(AgCheckBoxListener listener) {
        this.listener = listener;
    }

    public AgCheckBox(Context context) {
        this(context, null);
    }

    public AgCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ag_check_box, this,false);
        addView(view);

        // Look up the required child views; the last id tried is reported if one is missing
        int missingId = R.id.check_box;
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox != null) {
            missingId = R.id.mainText;
            TextView mainText = ViewBindings.findChildViewById(view, R.id.mainText);
            if (mainText != null) {
                binding = new AgCheckBoxBinding((ConstraintLayout) view, checkBox, mainText);
                ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get().setFont(mainText, "Poppins-Regular");
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    /**
     * Forwards to the inner checkbox, replacing any listener set there earlier.
     */
    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener){
        ((CheckBox) binding.checkBox).setOnCheckedChangeListener(listener);
    }

    public void setupCheckBox(CheckBoxRules rules, String color) {
        // The color is stored before showError runs, so the non-error tint uses the new color.
        this.color = color;
        showError(rules.isShowError());
        ((TextView) binding.mainText).setText(rules.getDescription(),TextView.BufferType.SPANNABLE);
        // The link is added when either the HTML or the plain read-more text is non-blank.
        if (!StringUtils.isBlank(rules.getReadMoreAsHTML()) || !StringUtils.isBlank(rules.getReadMore())) {
            SpannableString spannableString = new SpannableString(" " + Utils.getString(getContext(), R.string.bookAStay_readMore));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        RegistrationCardFragment fragment = (RegistrationCardFragment) listener;
                        // Store the HTML terms so the terms screen can load them for this hotel
                        if (rules.getReadMoreAsHTML() != null) {
                            HotelDb hotelDb = fragment.hotelDb;
                            // The key is CUSTOM_TERMS followed by the hotel id, for example
                            // CUSTOM_TERMS42 for hotel 42. It is written before showTerms is
                            // called.
                            hotelDb.db.putData(rules.getReadMoreAsHTML(), "CUSTOM_TERMS" + rules.getHotelId());
                        }
                        fragment.showTerms(rules.getHotelId(), rules.getReadMore(),
                                Utils.getString(fragment.getContext(), R.string.registrationCard_termsTitle),
                                Utils.getString(fragment.getContext(), R.string.bookings_checkIn));
                    }
                }
            };
            // Both spans start at index 1, so the leading space that separates the link from the
            // description is neither clickable nor underlined.
            spannableString.setSpan(clickableSpan, 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) binding.mainText).append(spannableString);
        }
        ((TextView) binding.mainText).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showError(boolean show) {
        if (show) {
            ((TextView) binding.mainText).setTextColor(Utils.getColor(getContext(), R.color.AG_Red));
            ((CheckBox) binding.checkBox).setButtonTintList(ColorStateList.valueOf(Utils.getColor(getContext(), R.color.AG_Red)));
        } else {
            ((TextView) binding.mainText).setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
            // A null color leaves the tint as it is. An unparseable color string is caught and
            // printed rather than thrown.
            try {
                if (color != null) {
                    ((CheckBox) binding.checkBox).setButtonTintList(ColorStateList.valueOf(Color.parseColor(color)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
