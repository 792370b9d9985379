package ag.app.android.aeroguest.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * One time slot holds startTime, space and endTime as text views, plus closedText. All four are
 * required non-null.
 */
public final class OpeningHourTimeItemLayoutBinding {
    public final TextView closedText;
    public final TextView endTime;
    public final TextView space;
    public final TextView startTime;

    public OpeningHourTimeItemLayoutBinding(@NonNull TextView closedText, @NonNull TextView endTime, @NonNull TextView space, @NonNull TextView startTime) {
        this.closedText = closedText;
        this.endTime = endTime;
        this.space = space;
        this.startTime = startTime;
    }
}
