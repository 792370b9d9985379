/*
 * Renders a purchase line as a name and an amount, with an optional header above and a column of
 * sub-item names beside their amounts. The constructor inflates the layout, requires all five text
 * views and assigns their fonts. The setupView overloads then fill the views from plain strings, a
 * BillItem or a RoomServiceItem. Only the BillItem overload moves the name below the header and
 * shows the sub-item columns. The room service overload hides the name and writes the price into
 * the sub-item amount view. None of the overloads hides the header, so a header shown by an
 * earlier call stays visible.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Payment.SubClasses.BillItem;
import ag.app.android.Model.Payment.SubClasses.SubItem;
import ag.app.android.Model.PoS.roomService.RoomServiceItem;
import ag.app.android.R;
import ag.app.android.Utils.PaymentUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.PurchaseItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import ag.app.android.Utils.StringUtils;

public class TwoPartItem extends LinearLayout {

    public final PurchaseItemBinding binding;
    @Inject public FontProvider fontProvider;

    public TwoPartItem(Context context) {
        this(context, null);
    }

    public TwoPartItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root = inflater.inflate(R.layout.purchase_item, this, false);
        addView(root);

        // Resolve every required child view; the id of the first missing one is reported
        int missingId = R.id.header_text;
        TextView headerText = (TextView) ViewBindings.findChildViewById(root, R.id.header_text);
        if (headerText != null) {
            missingId = R.id.item_content;
            TextView itemContent = (TextView) ViewBindings.findChildViewById(root, R.id.item_content);
            if (itemContent != null) {
                missingId = R.id.item_name;
                TextView itemName = (TextView) ViewBindings.findChildViewById(root, R.id.item_name);
                if (itemName != null) {
                    missingId = R.id.sub_item_content;
                    TextView subItemContent = (TextView) ViewBindings.findChildViewById(root, R.id.sub_item_content);
                    if (subItemContent != null) {
                        missingId = R.id.sub_item_name;
                        TextView subItemName = (TextView) ViewBindings.findChildViewById(root, R.id.sub_item_name);
                        if (subItemName != null) {
                            // The binding keeps the root as a ConstraintLayout, which
                            // setupView(BillItem) needs for its ConstraintSet.
                            binding = new PurchaseItemBinding((ConstraintLayout) root, headerText, itemContent,
                                    itemName, subItemContent, subItemName);

                            if (isInEditMode()) return;
                            fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

                            fontProvider.setPoppinsMedium(binding.itemName);
                            fontProvider.setPoppinsMedium(binding.itemContent);
                            fontProvider.setPoppinsRegular(binding.subItemName);
                            fontProvider.setPoppinsRegular(binding.subItemContent);
                            fontProvider.setPoppinsBold(binding.headerText);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public void setupView(String itemName, String itemContent) {
        // Passes null for the header and both sub-item values, so those views keep their current
        // text.
        setupView(null, itemName, itemContent, null, null);
    }

    public void setupView(String header, String itemName, String itemContent, String subItemName, String subItemContent) {
        // A null argument skips that view entirely, while an empty string blanks it.
        if (header != null) {
            binding.headerText.setText(header);
        }
        binding.itemName.setText(itemName);
        binding.itemContent.setText(itemContent);
        if (subItemName != null) binding.subItemName.setText(subItemName);
        if (subItemContent != null) binding.subItemContent.setText(subItemContent);
    }

    public void setupView(final BillItem item) {
        // A blank header is neither written nor shown, so the view keeps its earlier text and
        // visibility. A non-blank header gets a colon appended, so "Room" shows as "Room:".
        if (!StringUtils.isBlank(item.getHeader())) {
            binding.headerText.setText(item.getHeader() + ":");
            binding.headerText.setVisibility(VISIBLE);
        }
        binding.itemName.setText(item.getDescription());
        binding.itemContent.setText(PaymentUtils.formatPaymentString(item.getPrioritizedAmount()));

        // Clones the root's current constraints, ties the top of the name to the bottom of the
        // header with a 16 dp margin converted to pixels for this screen, and applies the result.
        // This runs whether or not a header was set.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootView);
        constraintSet.connect(R.id.item_name, ConstraintSet.TOP, R.id.header_text, ConstraintSet.BOTTOM, Utils.convertDpToPixel(16f, getContext()));
        constraintSet.applyTo(binding.rootView);

        // The sub-item columns are made visible and filled only when the item has sub-items.
        if (!Utils.isCollectionEmpty(item.getSubItems())) {

            StringBuilder subItemNames = new StringBuilder();
            StringBuilder subItemAmount = new StringBuilder();

            binding.subItemName.setVisibility(VISIBLE);
            binding.subItemContent.setVisibility(VISIBLE);

            // Each qualifying sub-item adds one line to both builders, so names and amounts line
            // up row by row. A sub-item with an amount of zero or less and no description is
            // skipped. If the second of two sub-items has amount 0 and a null description, each
            // column gets a single line followed by a newline. An exception from one sub-item is
            // printed and the loop moves on to the next.
            for (SubItem subItem : item.getSubItems()) {
                try {
                    if (subItem.getPrioritizedAmount() > 0 || subItem.getDescription() != null) {
                        subItemNames.append(subItem.getDescription()).append("\n");
                        subItemAmount.append(PaymentUtils.formatPaymentString(subItem.getPrioritizedAmount())).append("\n");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            binding.subItemName.setText(subItemNames.toString());
            binding.subItemContent.setText(subItemAmount.toString());
        }
    }

    public void setupView(RoomServiceItem item) {
        if (!StringUtils.isBlank(item.getHeader())) {
            binding.headerText.setText(item.getHeader() + ":");
            binding.headerText.setVisibility(VISIBLE);
        }
        // Hides the name so the price stands alone in the sub-item amount view. itemContent and
        // the sub-item visibility are left unchanged.
        binding.itemName.setVisibility(GONE);
        binding.subItemContent.setText(PaymentUtils.formatPaymentString(item.getPrice()));
    }

}
