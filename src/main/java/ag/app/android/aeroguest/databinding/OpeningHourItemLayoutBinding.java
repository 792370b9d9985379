package ag.app.android.aeroguest.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * One day's row holds a day label and hourContainer, a LinearLayout for that day's hours.
 */
public final class OpeningHourItemLayoutBinding {
    public final TextView day;
    public final LinearLayout hourContainer;

    public OpeningHourItemLayoutBinding(@NonNull TextView day, @NonNull LinearLayout hourContainer) {
        this.day = day;
        this.hourContainer = hourContainer;
    }
}
