/*
 * Card input field that takes the back key before the input method does, so pressing back does not
 * close the keyboard.
 */
package ag.app.android.view.Payment.AddCard.Utils;

import ag.app.android.view.Components.CustomEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

public class CreditCardEditText extends CustomEditText {

    public CreditCardEditText(Context context) {
        super(context);
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public void setOnBackButtonListener(BackButtonListener listener){
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Consume the back key release so the keyboard stays open
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("ET", "onKeyPreIme: ");
            return true;
        }
        // Every other key, and the back key's down event, returns false and goes on to normal
        // dispatch.
        return false;
    }

    public interface BackButtonListener {
    }
}
