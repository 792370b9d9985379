/*
 * A hotel filter view that inflates the date filter layout, sets the Poppins regular font on its
 * label and date text, and shows a stay range. Callers pass both dates to setDate, which stores
 * them for the getters and writes them as two "MMM dd" dates joined by " - ".
 */
package ag.app.android.view.Components.Hotelbeds.Filters;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.DateUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.LocalDate;

import javax.inject.Inject;

public class DateFilter extends LinearLayout {

    public LocalDate checkInDate;
    public LocalDate checkOutDate;
    public TextView checkInDateTextView;
    @Inject
    public FontProvider fontProvider;

    /**
     * This constructor only calls the superclass: no layout is inflated, and checkInDateTextView
     * and fontProvider stay null.
     */
    public DateFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public LocalDate getCheckOutDate() {
        return checkOutDate;
    }

    public DateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {FragmentActivity activity = (FragmentActivity) context;} catch (Exception e) {}
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.hotelbeds_date_filter, this, true);

        // In the layout editor the views are inflated for preview, but fonts are not applied and
        // checkInDateTextView is not looked up.
        if (isInEditMode()) return;
        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();


        TextView checkInLabel = findViewById(R.id.check_in_filter_date_text);
        checkInDateTextView = findViewById(R.id.check_in_filter_date);

        fontProvider.setPoppinsRegular(checkInLabel);
        fontProvider.setFont(checkInLabel, "Poppins-Regular");
        fontProvider.setFont(checkInDateTextView, "Poppins-Regular");
    }

    public void setDate(LocalDate checkInDate, LocalDate checkOutDate){
        // A null in either argument leaves both stored dates and the shown text unchanged, so the
        // pair is only ever replaced together.
        if(checkInDate == null || checkOutDate == null) return;
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
        // Both dates use the same pattern, so the text shows month and day with no year.
        String dateText = DateUtils.formatLocalDate("MMM dd", checkInDate) + " - " + DateUtils.formatLocalDate("MMM dd", checkOutDate);
        checkInDateTextView.setText(dateText);
    }
}
