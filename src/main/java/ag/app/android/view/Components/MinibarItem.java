/*
 * Displays one purchasable product row with a name, description, price, image, an add card and a
 * quantity stepper, and pairs it with a MinibarItemModel that supplies the data for a purchase
 * request. The constructor inflates and binds the layout, checks that all nine required children
 * exist, and outside edit mode fetches the font provider, applies XML attributes and fonts, and
 * hides the stepper's main text. Callers then fill the row through the setters and must call
 * setModel before getItemForPurchaseRequest, getPriceForItem or getModel return anything useful.
 * Because the view text and the model are separate, editing one does not change the other.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.PoS.MinibarItemModel;
import ag.app.android.Model.PoS.MinibarPurchaseRequestItem;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.MinibarItemBinding;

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

public class MinibarItem extends ConstraintLayout {

    public final MinibarItemBinding binding;
    /**
     * This stays null until setModel is called, and the purchase and price getters dereference it.
     */
    public MinibarItemModel model;

    /**
     * The constructor assigns this from the application component outside edit mode; setFonts
     * depends on it.
     */
    @Inject
    public FontProvider fontProvider;

    public MinibarItem(Context context) {
        this(context, null);
    }

    public MinibarItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.minibar_item, this, false);
        addView(view);

        // Each required child is looked up in turn; the id of the first missing one is reported below
        int missingId = R.id.add_item;
        CardView addItem = ViewBindings.findChildViewById(view, R.id.add_item);
        if (addItem != null) {
            missingId = R.id.add_item_text;
            TextView addItemText = ViewBindings.findChildViewById(view, R.id.add_item_text);
            if (addItemText != null) {
                missingId = R.id.material_divider;
                // The divider and the image container must exist, but they are not kept in the
                // binding.
                if (ViewBindings.findChildViewById(view, R.id.material_divider) != null) {
                    missingId = R.id.price;
                    TextView price = ViewBindings.findChildViewById(view, R.id.price);
                    if (price != null) {
                        missingId = R.id.product_description;
                        TextView productDescription = ViewBindings.findChildViewById(view, R.id.product_description);
                        if (productDescription != null) {
                            missingId = R.id.product_image;
                            ImageView productImage = ViewBindings.findChildViewById(view, R.id.product_image);
                            if (productImage != null) {
                                missingId = R.id.product_image_container;
                                if (ViewBindings.findChildViewById(view, R.id.product_image_container) != null) {
                                    missingId = R.id.product_name;
                                    TextView productName = ViewBindings.findChildViewById(view, R.id.product_name);
                                    if (productName != null) {
                                        missingId = R.id.stepper;
                                        AgSingleStepper stepper = ViewBindings.findChildViewById(view, R.id.stepper);
                                        if (stepper != null) {
                                            // Built only when every lookup has succeeded; any null
                                            // falls through to the exception at the end.
                                            binding = new MinibarItemBinding(addItem, addItemText, price, productDescription, productImage, productName, stepper, (ConstraintLayout) view);

                                            // In the layout editor, construction stops here,
                                            // skipping the application cast, the attributes, the
                                            // fonts and the stepper tweak.
                                            if (isInEditMode()) {
                                                return;
                                            }

                                            AeroGuestApplication application = (AeroGuestApplication) context.getApplicationContext();
                                            fontProvider = application.component.fontProvider.get();

                                            // Index 2 gives the product name hint, 0 the add-item
                                            // label and 3 the name colour; index 1 is not read
                                            // here.
                                            TypedArray ta = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.MinibarItem, 0, 0);
                                            binding.productName.setHint(ta.getString(2));
                                            binding.addItemText.setText(ta.getString(0));
                                            // Falls back to the app's black colour resource when
                                            // the attribute is absent.
                                            binding.productName.setTextColor(ta.getColor(3, Utils.getColor(getContext(), R.color.AG_Black)));

                                            binding.productName.setAlpha(1f);

                                            setFonts();
                                            // The attribute values were already copied into the
                                            // views, so the array is released after the fonts are
                                            // applied.
                                            ta.recycle();

                                            // This hides the stepper's main text view for every
                                            // row built outside edit mode.
                                            binding.stepper.getMainText().setVisibility(View.GONE);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the live card, so anything a caller changes on it shows in this row.
     */
    public CardView getAddItem() {
        return binding.addItem;
    }

    public String getAddItemText() {
        return binding.addItemText.getText().toString();
    }

    public String getDescription() {
        return binding.productDescription.getText().toString();
    }

    /**
     * Creates a new request from the model's header, description, transaction code, currency and
     * price, in that order. It reads the model rather than the views, so text changed through the
     * setters is not reflected.
     */
    public MinibarPurchaseRequestItem getItemForPurchaseRequest() {
        return new MinibarPurchaseRequestItem(model.getHeader(), model.getDescription(), model.getTransactionCode(), model.getPriceCurrency(), model.getPrice());
    }

    public MinibarItemModel getModel() {
        return model;
    }

    public int getPriceForItem() {
        return model.getPriceForItem();
    }

    public String getPriceText() {
        return binding.price.getText().toString();
    }

    public ImageView getProductImage() {
        return binding.productImage;
    }

    public String getProductName() {
        return binding.productName.getText().toString();
    }

    public AgSingleStepper getStepper() {
        return binding.stepper;
    }

    /**
     * This value is the stepper's own current count, bounded by whatever setStepperLimits set.
     */
    public int getStepperValue() {
        return binding.stepper.getValue();
    }

    public void setAddItemText(String text) {
        binding.addItemText.setText(text);
    }

    public void setDescription(String text) {
        binding.productDescription.setText(text);
    }

    public void setFonts() {
        fontProvider.setFont(binding.productName, "Poppins-Bold");
        fontProvider.setFont(binding.price, "Poppins-Bold");
        fontProvider.setFont(binding.addItemText, "Poppins-Bold");
        fontProvider.setFont(binding.productDescription, "Poppins-Regular");
    }

    /**
     * Arguments are left, right, top, bottom in dp; for example, (8, 16, 0, 4) becomes margins of
     * left 8dp, top 0, right 16dp and bottom 4dp in pixels on the inner layout.
     */
    public void setMargins(int left, int right, int top, int bottom) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(Utils.convertDpToPixel(left, getContext()), Utils.convertDpToPixel(top, getContext()), Utils.convertDpToPixel(right, getContext()), Utils.convertDpToPixel(bottom, getContext()));
        binding.topLevelLayout.setLayoutParams(params);
        invalidate();
        requestLayout();
    }

    public void setModel(MinibarItemModel model) {
        this.model = model;
    }

    /**
     * The watcher goes on the price text, not the product name, and each call adds another one.
     */
    public void setOnTextChangedListener(TextWatcher watcher) {
        binding.price.addTextChangedListener(watcher);
    }

    public void setPriceText(CharSequence text) {
        binding.price.setText(text);
    }

    public void setPriceText(String text) {
        binding.price.setText(text);
    }

    public void setProductName(String text) {
        binding.productName.setText(text);
        // The alpha is reset to fully opaque, so the name is shown even if something earlier faded
        // it.
        binding.productName.setAlpha(1f);
    }

    public void setProductNameTextColor(int color) {
        binding.productName.setTextColor(color);
    }

    /**
     * The minimum goes through setMinimumThreshold and the maximum through setMaxValue.
     */
    public void setStepperLimits(int min, int max) {
        binding.stepper.setMinimumThreshold(min);
        binding.stepper.setMaxValue(max);
    }

    /**
     * This changes the price colour; the name colour has its own setter.
     */
    public void setTextColor(int color) {
        binding.price.setTextColor(color);
    }

    /*
        Used for room service items: hides the add button and shows the given name and description.
    */
    public void setupRoomServiceItem(String description, String name) {
        // GONE removes the add card from the layout entirely, so its space collapses; unlike
        // setProductName, the name's alpha is left as it is.
        binding.addItem.setVisibility(View.GONE);
        binding.productName.setText(name);
        binding.productDescription.setText(description);
    }
}
