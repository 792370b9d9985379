/*
 * A pill-shaped toggle for sort and filter choices. The constructor inflates the item layout,
 * reads the label, initial checked state and value from the SelectableBubbleItem styleable
 * attributes, applies the font and then draws the initial state through setSelected. Selection is
 * recorded in isChecked and drawn by tinting the background and recolouring the label. showError
 * tints the background red until setSelected runs again. itemValue is the value callers read back,
 * and it is separate from the visible label returned by getSortBy.
 */
package ag.app.android.view.Components.SortAndFilter;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SortAndFilterSortByItemBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

public class SelectableBubbleItem extends ConstraintLayout {

    @Inject
    public FontProvider fontProvider;
    /**
     * Stays null when the view is built in edit mode, because the constructor returns before
     * inflating.
     */
    public SortAndFilterSortByItemBinding binding;

    public String itemValue;
    public boolean isChecked;

    public SelectableBubbleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Layout previews return before inflation, so none of the later constructor steps run.
        if (this.isInEditMode()) return;
        View inflated = inflater.inflate(R.layout.sort_and_filter_sort_by_item, this, false);
        addView(inflated);

        binding = SortAndFilterSortByItemBinding.bind(inflated);

        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        // Attributes are read by index into the styleable array: 3 is the label, 2 the initial
        // checked flag (default false) and 4 the item value.
        TypedArray a = context.obtainStyledAttributes(attrs, ag.app.android.aeroguest.R.styleable.SelectableBubbleItem, 0, 0);

        final String text = a.getString(3);
        boolean checked = a.getBoolean(2, false);
        a.getDrawable(1);
        a.getDrawable(0);
        itemValue = a.getString(4);

        setText(text);

        fontProvider.setPoppinsMedium(binding.sortByText);

        // Recycled after the last read, so the TypedArray must not be touched after this line.
        a.recycle();

        // Runs after the font is applied, so the initial colours match the checked attribute; the
        // default false gives a cream background with black text.
        setSelected(checked);
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getSortBy() {
        return binding.sortByText.getText().toString();
    }

    /**
     * Redirects the background to the inner layout, whose tint setSelected and showError change,
     * so a new drawable still takes the selection tint.
     */
    @Override
    public void setBackground(Drawable background) {
        binding.sortByItemLayout.setBackground(background);
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * Unselected shows a cream tint with black text; selected shows a black tint with white text.
     * Any exception is printed rather than thrown, and isChecked is updated before the colours are
     * applied.
     */
    @Override
    public void setSelected(boolean selected) {
        try {
            isChecked = selected;
            SortAndFilterSortByItemBinding bindingView = binding;
            try {
                if (!selected) {
                    bindingView.sortByItemLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(getContext(), R.color.AG_Cream)));
                    bindingView.sortByText.setTextColor(Utils.getColor(getContext(), R.color.AG_Black));
                } else {
                    bindingView.sortByItemLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(getContext(), R.color.AG_Black)));
                    bindingView.sortByText.setTextColor(Utils.getColor(getContext(), R.color.AG_PureWhite));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelected(boolean selected, String value) {
        setSelected(selected);
    }

    public void setText(String text) {
        binding.sortByText.setText(text);
    }

    public void setTextColor(int color) {
        binding.sortByText.setTextColor(color);
    }

    /**
     * Tints only the background red and leaves the text colour unchanged; the next setSelected
     * call replaces the tint.
     */
    public final void showError() {
        binding.sortByItemLayout.setBackgroundTintList(ColorStateList.valueOf(Utils.getColor(this.getContext(), R.color.AG_Red)));
    }
}
