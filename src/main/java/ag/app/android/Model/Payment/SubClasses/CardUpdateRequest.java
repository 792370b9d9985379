/*
 * Carries the two editable properties of a saved card, a description and whether it is the primary
 * card, as a Serializable bean. IsPrimary is false when built with the empty constructor.
 */
package ag.app.android.Model.Payment.SubClasses;

import java.io.Serializable;

public class CardUpdateRequest implements Serializable {

    private String Description;
    private boolean IsPrimary;

    public CardUpdateRequest() {
    }

    public String getDescription() {
        return Description;
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    public CardUpdateRequest(String description, boolean isPrimary) {
        Description = description;
        IsPrimary = isPrimary;
    }
}
