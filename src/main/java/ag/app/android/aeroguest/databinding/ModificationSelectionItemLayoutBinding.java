package ag.app.android.aeroguest.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * One selectable option row: a CheckBox for the choice and a TextView for its price.
 */
public final class ModificationSelectionItemLayoutBinding {
    public final CheckBox checkBox;
    public final TextView priceText;

    public ModificationSelectionItemLayoutBinding(@NonNull CheckBox checkBox, @NonNull TextView priceText) {
        this.checkBox = checkBox;
        this.priceText = priceText;
    }
}
