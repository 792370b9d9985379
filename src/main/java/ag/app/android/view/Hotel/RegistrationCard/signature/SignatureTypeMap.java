/*
 * A map from a flow-event name to an integer, created with a single entry and holding a reference
 * to the SignatureFragment passed in.
 */
package ag.app.android.view.Hotel.RegistrationCard.signature;

import java.util.HashMap;

class SignatureTypeMap extends HashMap<String, Integer> {

    final SignatureFragment outerFragment;

    public SignatureTypeMap(SignatureFragment signatureFragment) {

        outerFragment = signatureFragment;

        put("DidTapSignRegistrationCardInCheckInFlow", 1);
    }
}
