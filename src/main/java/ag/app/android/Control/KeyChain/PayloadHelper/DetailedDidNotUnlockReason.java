package ag.app.android.Control.KeyChain.PayloadHelper;

/**
 * Why a reader did not unlock, from the reason field of its status payload.
 */
public enum DetailedDidNotUnlockReason {
    NotApplicable(0x00),
    Unknown(-1);
    private final int value;
    DetailedDidNotUnlockReason(int aValue) {
        value = aValue;
    }
    /**
     * Values that match no constant map to Unknown.
     */
    public static DetailedDidNotUnlockReason fromInt(int aValue) {
        DetailedDidNotUnlockReason result = Unknown;
        for (DetailedDidNotUnlockReason t : values()) {
            if (t.value == aValue) {
                result = t;
                break;
            }
        }
        return result;
    }
}
