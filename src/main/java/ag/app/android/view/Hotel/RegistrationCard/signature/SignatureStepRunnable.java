/*
 * Runnable that advances the check-in flow after a signature, but only when the fragment was
 * opened in the matching signature context. It reads the context name from the fragment's
 * arguments and converts it with SignatureContext.valueOf. When that constant's ordinal is 1, it
 * tells the hosting activity, as a CheckInView, that the step is completed.
 */
package ag.app.android.view.Hotel.RegistrationCard.signature;

import ag.app.android.view.Hotel.CheckIn.CheckInView;

public final /* synthetic */ class SignatureStepRunnable implements Runnable {
    public final /* synthetic */ SignatureFragment fragment;

    public /* synthetic */ SignatureStepRunnable(SignatureFragment signatureFragment) {
        this.fragment = signatureFragment;
    }

    public final void run() {
        SignatureFragment signatureFragment = this.fragment;

        try {
            // Missing arguments or a missing key leave the value null, and the run then does
            // nothing.
            String signatureContextKey = signatureFragment.getArguments() != null ? signatureFragment.getArguments().getString("SIGNATURE_CONTEXT_KEY") : null;

            // valueOf throws IllegalArgumentException for a name that is not a SignatureContext
            // constant. The catch below turns that into a printed stack trace, and no step is
            // completed.
            if (signatureContextKey != null
                    && SignatureFragment.SignatureContext.valueOf(signatureContextKey).ordinal() == 1) {
                // The activity must implement CheckInView. This cast is not covered by the catch.
                CheckInView view = (CheckInView) signatureFragment.getActivity();
                view.stepCompleted();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
