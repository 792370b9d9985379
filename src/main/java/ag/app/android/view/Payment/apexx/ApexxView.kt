/*
 * Screen contract for the card payment flow: set up the view, record support details, react to
 * lookup and server-token steps, show the outcome and terminate with a reason, plus the inherited
 * error and loading behaviour.
 */
package ag.app.android.view.Payment.apexx

import ag.app.android.mvp.View
import ag.app.android.view.GenericInterfaces.Error
import ag.app.android.view.GenericInterfaces.Loading

interface ApexxView : View, Error, Loading {

    fun setupView()

    fun addInfoForSupport(key: String, value: String)

    fun handleLookupResponse(messageType: String, messageVersion: String)

    fun setupCardinalWithServerToken(serverToken: String)

    fun handleApexxPaymentResult(result: ApexxPaymentResult)

    fun terminate(reason: String)

}
