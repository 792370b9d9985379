/*
 * Holds the content and styling for one snackbar-style message: a plain or spannable text, a type
 * string, an image resource id, background and text colours, and an optional Intent. Callers fill
 * it through one of the constructors or the setters and read it back through the getters, and the
 * class itself does no rendering or checking.
 */
package ag.app.android.Model.Layout;

import android.content.Intent;
import android.text.SpannableString;

@SuppressWarnings("ALL")
public class CustomSnackbarMessage {
    private String message;
    private String snackbarType;
    private SpannableString spannableMessage;
    private int imageId;
    private int backgroundColor;
    private int textColor;
    private Intent intent;

    /**
     * Leaves every field at its default: null for the strings, the SpannableString and the Intent,
     * and 0 for the image id and both colours.
     */
    public CustomSnackbarMessage() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getImageId() {
        return imageId;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMessage() {
        return message;
    }

    public String getSnackbarType() {
        return snackbarType;
    }

    public SpannableString getSpannableMessage() {
        return spannableMessage;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSnackbarType(String snackbarType) {
        this.snackbarType = snackbarType;
    }

    public void setSpannableMessage(SpannableString spannableMessage) {
        this.spannableMessage = spannableMessage;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Sets only the type and the plain text, so the image id and both colours stay 0 and the
     * Intent and spannable text stay null.
     */
    public CustomSnackbarMessage(String type, String message) {
        this.snackbarType = type;
        this.message = message;
    }

    /**
     * Styled message without a type: snackbarType, spannableMessage and intent stay null.
     */
    public CustomSnackbarMessage(String message, int imageId, int backgroundColor, int textColor) {
        this.message = message;
        this.imageId = imageId;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public CustomSnackbarMessage(String snackbarType, String message, int imageId, int backgroundColor, int textColor, Intent intent) {
        this.snackbarType = snackbarType;
        this.message = message;
        this.imageId = imageId;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.intent = intent;
    }

    /**
     * Stores the spannable text in place of the plain one, so getMessage() returns null for
     * instances built here, and the Intent also stays null.
     */
    public CustomSnackbarMessage(String snackbarType, int imageId, int backgroundColor, int textColor, SpannableString spanText) {
        this.snackbarType = snackbarType;
        this.imageId = imageId;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.spannableMessage = spanText;
    }
}
