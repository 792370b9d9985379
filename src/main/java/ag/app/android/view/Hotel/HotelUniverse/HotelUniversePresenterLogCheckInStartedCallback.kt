/*
 * Fire-and-forget callback for a Void response that adds nothing to its base class.
 */
package ag.app.android.view.Hotel.HotelUniverse

import ag.app.android.Integration.api.ApiCallbackFireAndForget

class HotelUniversePresenterLogCheckInStartedCallback
() : ApiCallbackFireAndForget<Void>() {
}
