package ag.app.android.aeroguest.databinding;

import ag.app.android.view.Components.AGDesignSystem.AGSwitch;
import ag.app.android.view.Components.AGDesignSystem.AGTextArea;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.ScreenShotItem;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Support request form: a text area for the description, a switch named toggleScreenshotSwitch,
 * and a ScreenShotItem inside a MaterialCardView. It also has a title for each section and a
 * submit button.
 */
public final class NewSupportRequestFragmentLayoutBinding {
    public final TextView descriptionTitle;
    public final ConstraintLayout rootView;
    public final ScreenShotItem screenShotItem;
    public final MaterialCardView screenshotLayout;
    public final TextView screenshotTitle;
    public final AgButton submitButton;
    public final AGTextArea supportTextBox;
    public final AGSwitch toggleScreenshotSwitch;

    /**
     * rootView comes first, then the seven views in this order. All are required non-null and are
     * stored once.
     */
    public NewSupportRequestFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTitle, @NonNull ScreenShotItem screenShotItem, @NonNull MaterialCardView screenshotLayout, @NonNull TextView screenshotTitle, @NonNull AgButton submitButton, @NonNull AGTextArea supportTextBox, @NonNull AGSwitch toggleScreenshotSwitch) {
        this.rootView = rootView;
        this.descriptionTitle = descriptionTitle;
        this.screenShotItem = screenShotItem;
        this.screenshotLayout = screenshotLayout;
        this.screenshotTitle = screenshotTitle;
        this.submitButton = submitButton;
        this.supportTextBox = supportTextBox;
        this.toggleScreenshotSwitch = toggleScreenshotSwitch;
    }
}
