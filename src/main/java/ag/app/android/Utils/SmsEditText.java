package ag.app.android.Utils;

import ag.app.android.view.Components.SmsConfirmationInput;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *
 * EditText with listener, used in the confirmation code input.
 */
public class SmsEditText extends AppCompatEditText {

  /**
   * Public, so it can be assigned directly as well as through setListener.
   */
  public ConfirmationEditTextListener listener;

  @Override
  public final void onSelectionChanged(int selStart, int selEnd){
    super.onSelectionChanged(selStart, selEnd);
    // Until a listener is set, selection changes highlight nothing.
    if(listener != null) {
      // The listener must be a SmsConfirmationInput, otherwise this cast throws
      // ClassCastException. Its underscores list needs at least six entries.
      SmsConfirmationInput input = (SmsConfirmationInput) listener;
      // only the six code positions have an underscore to highlight
      if (selStart < 6) {
        input.highlightUnderScore(input.underscores.get(selStart));
      }
    }
  }

  public SmsEditText(Context context) {
    super(context);
  }

  public SmsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SmsEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setListener(ConfirmationEditTextListener listener) {
    this.listener = listener;
  }

  public ConfirmationEditTextListener getListener() {
    return listener;
  }

  /**
   * Listener notified about the currently active underscore.
   */
  public interface ConfirmationEditTextListener {

  }
}
