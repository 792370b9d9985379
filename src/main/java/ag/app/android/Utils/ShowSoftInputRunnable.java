/*
 * Bundles an InputMethodManager and an EditText so the keyboard can be requested later through a
 * Handler.
 */
package ag.app.android.Utils;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowSoftInputRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public ShowSoftInputRunnable(final InputMethodManager inputMethodManager, final EditText editText) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the input method
        // may decline.
        this.inputMethodManager.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
