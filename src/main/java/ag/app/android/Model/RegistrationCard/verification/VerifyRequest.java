/*
 * Wraps a map from document tag to image name. Unlike its sibling models it is not Serializable,
 * and the map is stored by reference.
 */
package ag.app.android.Model.RegistrationCard.verification;

import java.util.Map;

public class VerifyRequest {

    /**
     * Map of the documents with respective image name
     */
    public Map<String, String> TagToImageMapping;

    public VerifyRequest() {
    }

    public Map<String, String> getTagToImageMapping() {
        return TagToImageMapping;
    }

    public void setTagToImageMapping(Map<String, String> tagToImageMapping) {
        TagToImageMapping = tagToImageMapping;
    }

    public VerifyRequest(Map<String, String> tagToImageMapping) {
        TagToImageMapping = tagToImageMapping;
    }

}
