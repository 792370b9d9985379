/*
 * Reuses ApiCallbackFireAndForget unchanged, typed for a Void result.
 */
package ag.app.android.view.Grab.DetermineBookingFragment;

import ag.app.android.Integration.api.ApiCallbackFireAndForget;

public final class IncrementCooldownCallback extends ApiCallbackFireAndForget<Void> {
}
