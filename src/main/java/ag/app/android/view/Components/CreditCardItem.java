/*
 * Displays one payment card row: the constructor inflates the credit_card layout, checks that each
 * required child exists, wraps them in a binding, then applies fonts from the application's font
 * provider. Each setupView overload fills the row from a saved card, a payment method or another
 * row, setting icon, number, support text and fee. The row also records brand, number, fee,
 * currency, accepted methods and icon in public fields so that setupView(CreditCardItem) can copy
 * them. cardContext decides the wording and whether the fee shows, so it should be set before
 * setupView.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Payment.AcceptedPaymentMethod;
import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.CreditCardUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CreditCardBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class CreditCardItem extends LinearLayout {

    @Inject
    public FontProvider fontProvider;

    /**
     * Context tag compared by exact string: "Payment" and "OnFile" pick the support text in
     * setSupported, and "ChooseCard", the default, is the only value for which the fee line is
     * shown.
     */
    public String cardContext = "ChooseCard";

    /**
     * Boxed so that null means setupFee was never called; setupView(CreditCardItem) copies the fee
     * only when it and currency are both non-null.
     */
    public Double fee;

    public String currency;

    public String cardNumber;

    public String brand;

    public List<AcceptedPaymentMethod> paymentMethods = new ArrayList<>();

    /**
     * Drawable resource from the last map lookup in setIcon(String); null when the brand had no
     * entry in the icon map.
     */
    public Integer cardIcon;

    /**
     * Final, so every constructor path either assigns it or throws.
     */
    public final CreditCardBinding binding;

    public CreditCardItem(Context context) {
        this(context, null);
    }

    @SuppressLint("NonConstantResourceId")
    public CreditCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching and then added, so the layout's root becomes a child of this
        // view.
        View view = inflater.inflate(R.layout.credit_card, this, false );
        addView(view);

        // Every required child is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.card_fee;
        TextView cardFeeView = ViewBindings.findChildViewById(view, R.id.card_fee);
        if (cardFeeView != null) {
            missingId = R.id.card_icon;
            ImageView cardIconView = ViewBindings.findChildViewById(view, R.id.card_icon);
            if (cardIconView != null) {
                missingId = R.id.card_info_layout;
                LinearLayout cardInfoLayout = ViewBindings.findChildViewById(view, R.id.card_info_layout);
                if (cardInfoLayout != null) {
                    missingId = R.id.card_number;
                    TextView cardNumberView = ViewBindings.findChildViewById(view, R.id.card_number);
                    if (cardNumberView != null) {
                        missingId = R.id.card_text;
                        TextView cardTextView = ViewBindings.findChildViewById(view, R.id.card_text);
                        if (cardTextView != null) {
                            missingId = R.id.check_mark_image;
                            ImageView checkMarkImage = ViewBindings.findChildViewById(view, R.id.check_mark_image);
                            if (checkMarkImage != null) {
                                // The inflated root itself serves as the binding's clickable card
                                // row.
                                LinearLayout creditCardLayout = (LinearLayout) view;
                                missingId = R.id.divider;
                                View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
                                if (dividerView != null) {
                                    missingId = R.id.full_divider;
                                    View fullDivider = ViewBindings.findChildViewById(view, R.id.full_divider);
                                    if (fullDivider != null) {
                                        missingId = R.id.trash_can;
                                        LinearLayout trashCanLayout = ViewBindings.findChildViewById(view, R.id.trash_can);
                                        if (trashCanLayout != null) {
                                            binding = new CreditCardBinding(cardFeeView, cardIconView, cardNumberView,
                                                    cardTextView, checkMarkImage, creditCardLayout, dividerView,
                                                    trashCanLayout);

                                            // The layout preview has no application component, so
                                            // fonts are skipped there; fontProvider then stays
                                            // null, which setCardSelected relies on being set.
                                            if (this.isInEditMode()) {
                                                return;
                                            }
                                            this.fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider
                                                    .get();

                                            this.fontProvider.setPoppinsMedium(cardNumberView);
                                            this.fontProvider.setPoppinsMedium(cardTextView);
                                            this.fontProvider.setPoppinsRegular(cardFeeView);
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
        // Reached only when a lookup above returned null; missingId then holds that child's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setTrashCanVisible(boolean visible) {
        binding.trashCan.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Also makes the trash can visible, so callers need not call setTrashCanVisible first.
     */
    public void setTrashCanClickListener(OnClickListener clickListener) {
        binding.trashCan.setVisibility(VISIBLE);
        binding.trashCan.setOnClickListener(clickListener);
    }

    public void setClickListener(OnClickListener clickListener) {
        binding.creditCard.setOnClickListener(clickListener);
    }

    /**
     * Needs fontProvider, which is set only outside edit mode. Selected rows get bold text and an
     * opaque divider; others get medium weight and a divider at 30% alpha.
     */
    public void setCardSelected(boolean isSelected) {
        if (isSelected) {
            this.fontProvider.setFont(binding.cardText, "Poppins-Bold");
            this.fontProvider.setFont(binding.cardNumber, "Poppins-Bold");

            binding.divider.setAlpha(1.0f);
        } else {
            this.fontProvider.setFont(binding.cardText, "Poppins-Medium");
            this.fontProvider.setFont(binding.cardNumber, "Poppins-Medium");

            binding.divider.setAlpha(0.3f);
        }
    }

    /**
     * MOBILEPAY is matched case-insensitively to its own drawable; other brands are looked up
     * lower-cased and trimmed, e.g. " Visa " becomes "visa". An unknown brand leaves the current
     * image in place, and a blank brand changes nothing.
     */
    private void setIcon(String brand) {
        if (StringUtils.isBlank(brand)) {
            return;
        }
        if (brand.equalsIgnoreCase("MOBILEPAY")) {
            binding.cardIcon.setImageResource(R.drawable.mobile_pay);
        } else {
            brand = brand.toLowerCase();
            cardIcon = CreditCardUtils.cardIconMap.get(brand.toLowerCase().trim());
            if (cardIcon != null) {
                binding.cardIcon.setImageResource(cardIcon);
            }
        }
    }

    private void setIcon(Integer cardIcon) {
        if (cardIcon != null) {
            binding.cardIcon.setImageResource(cardIcon);
        }
    }

    public void setCardContext(String context) {
        this.cardContext = context;
    }

    /**
     * A blank number only hides the text; a non-blank one does not change visibility here, so a
     * view hidden earlier stays hidden.
     */
    public void setCardNumber(String cardNumber) {
        if (StringUtils.isBlank(cardNumber)) {
            binding.cardNumber.setVisibility(INVISIBLE);
        }
        binding.cardNumber.setText(cardNumber);
        this.cardNumber = cardNumber;
    }

    public void setCardText(String text) {
        binding.cardText.setText(text);
        binding.cardText.setVisibility(VISIBLE);
    }

    /**
     * Negative fees are clamped to zero before display; e.g. -2.5 with "EUR" shows "EUR 0.0",
     * while 12.5 shows "EUR 12.5", using the double's default string form.
     */
    public final void setupFee(double fee, String currency) {
        if (fee < 0) {
            fee = 0;
        }

        binding.cardFee.setText(currency + " " + fee);
        this.fee = fee;
        this.currency = currency;
    }

    /**
     * A null brand shows the add-card prompt, a brand not accepted by paymentMethods shows the red
     * not-supported text, and otherwise the text depends on cardContext; in any other context,
     * including ChooseCard, the text is left as it was. Brand and list are stored in every case
     * for later copying.
     */
    public final void setSupported(String brand, List<AcceptedPaymentMethod> paymentMethods) {
        if (brand == null) {
            binding.cardText.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
            binding.cardText.setText(Utils.getString(getContext(), R.string.addCard_addCreditCard));
        } else if (!CreditCardUtils.isSupported(brand, paymentMethods)) {
            binding.cardText.setTextColor(Utils.getColor(getContext(), R.color.AG_Red));
            binding.cardText.setText(Utils.getString(getContext(), R.string.addCard_notSupported));
        } else if (this.cardContext.equals("Payment")) {
            binding.cardText.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
            binding.cardText.setText(Utils.getString(getContext(), R.string.payment_payWithCard));
        } else if (this.cardContext.equals("OnFile")) {
            binding.cardText.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
            binding.cardText.setText(Utils.getString(getContext(), R.string.addCard_paymentCard));
        }

        this.brand = brand;
        this.paymentMethods = paymentMethods;
    }

    /**
     * Order matters: the icon and number come first, setSupported then sets the card text, and the
     * fee line is shown only in the ChooseCard context.
     */
    public void setupView(CreditCard creditCard, List<AcceptedPaymentMethod> paymentMethods, String currency) {
        setIcon(creditCard.getBrand());
        setCardNumber(StringUtils.getMaskedNumberString(creditCard.getMaskedNumber()));
        setSupported(creditCard.getBrand(), paymentMethods);

        setupFee(creditCard.getFee(), currency);
        boolean hideFee = this.cardContext.equals("ChooseCard");
        binding.cardFee.setVisibility(hideFee ? VISIBLE : INVISIBLE);
    }

    /**
     * Here the description fills the number line and the masked number goes into the card text,
     * which setSupported may then overwrite.
     */
    public void setupView(PaymentMethod paymentMethod, List<AcceptedPaymentMethod> paymentMethods, String currency) {
        setIcon(paymentMethod.getBrand());
        if (paymentMethod.getDescription() != null) {
            setCardNumber(paymentMethod.getDescription());
        }
        setCardText(StringUtils.getMaskedNumberString(paymentMethod.getMaskedNumber()));
        setSupported(paymentMethod.getBrand(), paymentMethods);

        setupFee(paymentMethod.getFee(), currency);
        boolean hideFee = this.cardContext.equals("ChooseCard");
        binding.cardFee.setVisibility(hideFee ? VISIBLE : INVISIBLE);
    }

    /**
     * Copies the state recorded by another row. Number and support text are copied together only
     * when the source has a number, the fee only when both fee and currency were set, and fee
     * visibility follows the source's cardContext rather than this row's; divider and card text
     * visibility are copied as they are.
     */
    public void setupView(CreditCardItem creditCardItem) {
        if (creditCardItem.getIcon() != null) {
            setIcon(creditCardItem.getIcon());
        }
        if (creditCardItem.getCardNumber() != null) {
            setCardNumber(creditCardItem.getCardNumber());
            setSupported(creditCardItem.getBrand(), creditCardItem.getAcceptedPaymentMethods());
        }

        if (creditCardItem.getFee() != null && creditCardItem.getCurrency() != null) {
            setupFee(creditCardItem.getFee(), creditCardItem.getCurrency());
        }

        boolean hideFee = creditCardItem.getCardContext().equals("ChooseCard");
        binding.cardFee.setVisibility(hideFee ? VISIBLE : INVISIBLE);
        binding.divider.setVisibility(creditCardItem.binding.divider.getVisibility());
        binding.cardText.setVisibility(creditCardItem.binding.cardText.getVisibility());
    }

    private List<AcceptedPaymentMethod> getAcceptedPaymentMethods() {
        return paymentMethods;
    }

    private String getBrand() {
        return brand;
    }

    private String getCurrency() {
        return currency;
    }

    private Double getFee() {
        return this.fee;
    }

    private Integer getIcon() {
        return cardIcon;
    }

    private String getCardContext() {
        return cardContext;
    }

    private String getCardNumber() {
        return cardNumber;
    }
}
