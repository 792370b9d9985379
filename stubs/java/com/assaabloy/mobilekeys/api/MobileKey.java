// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): a credential on this
// endpoint, with its label, card number and whether it is the one presented to readers.
package com.assaabloy.mobilekeys.api;

public final class MobileKey {
    private final String label;
    private final String cardNumber;
    boolean activated;

    MobileKey(String label, String cardNumber, boolean activated) {
        this.label = label;
        this.cardNumber = cardNumber;
        this.activated = activated;
    }

    public String getLabel() {
        return label;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public boolean isActivated() {
        return activated;
    }

    @Override
    public String toString() {
        return "MobileKey{" + label + ", " + cardNumber + (activated ? ", active}" : "}");
    }
}
