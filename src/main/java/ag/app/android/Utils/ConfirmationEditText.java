/*
 * An edit text whose input connection, once a listener is set, sends delete and digit keys to an
 * AgSMSCodeInput's number field instead of editing this field. onCreateInputConnection wraps the
 * keyboard's connection. deleteSurroundingText turns a one-character backspace into DEL key
 * events, so both paths meet in sendKeyEvent.
 */
package ag.app.android.Utils;

import ag.app.android.view.Components.AgSMSCodeInput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class ConfirmationEditText extends AppCompatEditText {

    /**
     * Must be an AgSMSCodeInput, because the connection casts it to that type; any other
     * implementation throws ClassCastException on the first delete or digit.
     */
    public deleteFieldListener mListener;

    public final class ConfirmationEditTextInputConnection extends InputConnectionWrapper {

        public ConfirmationEditTextInputConnection(InputConnection inputConnection) {
            // Passing true makes the wrapper mutable, so setTarget can swap the wrapped
            // connection.
            super(inputConnection, true);
        }

        @Override
        public final boolean sendKeyEvent(KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                ConfirmationEditText view = ConfirmationEditText.this;
                if (view.mListener != null) {
                    ((AgSMSCodeInput) view.mListener).binding.number.setText("");
                    // Returning false reports the key as not handled, and it never reaches the
                    // wrapped connection, so this field's own text does not change.
                    return false;
                }
            }
            // Only key-down events for 0 to 9 are redirected. The digit is the key code minus
            // KEYCODE_0, so KEYCODE_7 gives "7".
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() >= KeyEvent.KEYCODE_0 && keyEvent.getKeyCode() <= KeyEvent.KEYCODE_9) {
                ConfirmationEditText view = ConfirmationEditText.this;
                if (view.mListener != null) {
                    ((AgSMSCodeInput) view.mListener).binding.number.setText(String.valueOf(keyEvent.getKeyCode() - KeyEvent.KEYCODE_0));
                    return false;
                }
            }
            return super.sendKeyEvent(keyEvent);
        }

        @Override
        public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
            {
                // Soft keyboards may send backspace this way instead of as a key event. With a
                // listener set, the down event returns false, so && skips the up event and the
                // call reports false.
                if (beforeLength == 1 && afterLength == 0) {
                    return this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }
    }


    public ConfirmationEditText(Context context) {
        super(context);
    }

    public ConfirmationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return new ConfirmationEditTextInputConnection(super.onCreateInputConnection(editorInfo));
    }

    public interface deleteFieldListener {
    }

    public void setListener(deleteFieldListener listener) {
        this.mListener = listener;
    }
}
