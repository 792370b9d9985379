package ag.app.android.Control.Dialog;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.AgButton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A modal dialog with a title, an info text, an optional image and a confirm and an optional skip
 * button, built and shown through Builder.
 */
public final class ConfirmationDialog {

    /**
     * Options for one confirmation dialog. show() reads each field once, so later changes don't affect
     * a dialog that is already showing.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public String infoText;
        public String confirmationText;
        public boolean showSkipTextButton;
        public IConfirmationDialogListener confirmationDialogListener;
        public String skipText;
        public Drawable drawable;

        /**
         * The skip button stays hidden unless showSkipTextButton is set to true.
         */
        public Builder(FontProvider fontProvider, Context context) {
            showSkipTextButton = false;
            this.context = context;
        }

        /**
         * This constructor leaves context null. Assign it before calling show(), which reads its
         * resources.
         */
        public Builder() {
        }

        /**
         * Fields are copied into locals so the click and key lambdas below capture fixed values.
         */
        public final void show() {
            Context context = this.context;
            String title = this.title;
            String infoText = this.infoText;
            String confirmationText = this.confirmationText;
            boolean showSkipTextButton = this.showSkipTextButton;
            IConfirmationDialogListener confirmationDialogListener = this.confirmationDialogListener;
            String skipText = this.skipText;
            Drawable drawable = this.drawable;
            Dialog dialog = new Dialog(context);
            if (dialog.getWindow() != null) {
                // A transparent window background means only the layout's own background is drawn.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            dialog.setCanceledOnTouchOutside(false);
            // The content view must be set before the findViewById lookups below, or they return null.
            dialog.setContentView(R.layout.confirmation_dialog);
            // The dialog takes 90% of the screen in both directions
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
            // For example, a 1080x2400 screen gives a 972x2160 window.
            dialog.getWindow().setLayout(width, (int) (heightPixels * 0.9));
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            TextView infoTextView = (TextView) dialog.findViewById(R.id.confirmation_info_text);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_image);
            View imageContainer = (LinearLayout) dialog.findViewById(R.id.dialog_image_container);
            AgButton confirmButton = (AgButton) dialog.findViewById(R.id.dialog_confirm_button);
            AgButton skipButton = (AgButton) dialog.findViewById(R.id.dialog_confirm_skip_text_button);
            ConstraintLayout buttonContainer = (ConstraintLayout) dialog.findViewById(R.id.dialog_button_container);
            // If skipText is null, the label falls back to the common cancel string.
            if (showSkipTextButton) {
                if (skipText != null) {
                    skipButton.setButtonText(skipText);
                } else {
                    skipButton.setButtonText(Utils.getString(context, R.string.common_cancel));
                }
                skipButton.setVisibility(View.VISIBLE);
                // The skip button dismisses before it notifies the listener, the opposite order to
                // confirm.
                skipButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (confirmationDialogListener != null) {
                        confirmationDialogListener.onActionSkipped();
                    }
                });
            } else {
                // Without a skip button the confirm button is centered between the parent's edges
                skipButton.setVisibility(View.GONE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(buttonContainer);
                constraintSet.connect(confirmButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                        ConstraintSet.START, Utils.convertDpToPixel(16.0F, context));
                constraintSet.connect(confirmButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                        ConstraintSet.END, Utils.convertDpToPixel(16.0F, context));
                constraintSet.getConstraint(confirmButton.getId()).layout.widthPercent = 0.75F;
                constraintSet.applyTo(buttonContainer);
            }
            // A null title keeps the text defined in the layout. A null info text or drawable hides
            // its view instead.
            if (title != null) {
                titleView.setText(title);
            }
            if (infoText != null) {
                infoTextView.setText(infoText);
            } else {
                infoTextView.setVisibility(View.GONE);
            }
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            LinearLayout termsContainer = (LinearLayout) dialog.findViewById(R.id.terms_and_conditions_checkbox_dialog);
            CheckBox termsCheckBox = (CheckBox) dialog.findViewById(R.id.signup_accept_terms_checkbox);
            if (confirmationText != null) {
                confirmButton.setButtonText(confirmationText);
            }
            // Confirming calls onActionConfirmed and then dismisses (ScanPassportClickListener's id 0
            // branch, done here so the dialog does not depend on that class's screen branches).
            confirmButton.setOnClickListener(v -> {
                if (confirmationDialogListener != null) {
                    confirmationDialogListener.onActionConfirmed();
                }
                dialog.dismiss();
            });
            // Back is treated like skip, even when the skip button is hidden. Returning true consumes
            // the key.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    if (confirmationDialogListener != null) {
                        confirmationDialogListener.onActionSkipped();
                    }
                    return true;
                }
                return false;
            });
            dialog.show();
        }
    }

    /**
     * Dialog outcome callbacks. onActionSkipped also fires on the back key.
     */
    public interface IConfirmationDialogListener {
        void onActionConfirmed();

        void onActionSkipped();
    }
}
