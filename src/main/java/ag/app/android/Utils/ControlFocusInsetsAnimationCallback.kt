/*
 * Keeps an EditText's focus matched to the on-screen keyboard: when an inset animation involving
 * the IME ends, it checks whether the keyboard is now shown and requests or clears focus. Insets
 * pass through unchanged while the animation runs.
 */
package ag.app.android.Utils

import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

    class ControlFocusInsetsAnimationCallback(private val view: EditText) :
        WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
        /**
         * Returns the insets untouched; only the end of the animation matters here.
         */
        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: MutableList<WindowInsetsAnimationCompat>
        ) = insets

        // Once the keyboard animation ends, keep the view's focus in sync with keyboard visibility.
        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            // Ignores animations that do not include the IME, such as system bar changes.
            if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                view.post(Runnable {
                    val imeVisible =
                        ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    // Focus anywhere in the window counts, so a keyboard opened for another field
                    // does not pull focus onto this view.
                    val hasFocus = view.rootView.findFocus() != null

                    if (imeVisible && !hasFocus) {
                        view.requestFocus()
                    } else if (!imeVisible && view.isFocused) {
                        view.clearFocus()
                    }
                })
            }
        }
    }
