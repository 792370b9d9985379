package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Two text views for one menu row, a header and its description. Both are required non-null.
 */
public final class MenuItemBinding {
    public final TextView description;
    public final TextView header;

    public MenuItemBinding(@NonNull TextView description, @NonNull TextView header) {
        this.description = description;
        this.header = header;
    }
}
