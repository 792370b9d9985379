// Stand-in for the Cardinal Mobile SDK (not served): the result of a setup or challenge.
package com.solretix.cardinalmobilesdk.models;

public class ValidateResponse {
    private final CardinalActionCode actionCode;
    private final int errorNumber;
    private final String errorDescription;
    private final Payment payment;

    public ValidateResponse(CardinalActionCode actionCode, int errorNumber, String errorDescription) {
        this.actionCode = actionCode;
        this.errorNumber = errorNumber;
        this.errorDescription = errorDescription;
        this.payment = actionCode == CardinalActionCode.SUCCESS ? new Payment("CCA") : null;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Payment getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "ValidateResponse{" + actionCode + ", " + errorNumber + ", " + errorDescription + "}";
    }
}
