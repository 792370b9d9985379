package ag.app.android.Control.KeyChain.PayloadHelper;

public enum ReaderResultDataFormat {
    Standard(0x01),
    Unknown(-1);
    private final int value;
    ReaderResultDataFormat(int aValue) {
        value = aValue;
    }
    /**
     * Values that match no constant map to Unknown, so the result is never null; -1 also yields
     * Unknown.
     */
    public static ReaderResultDataFormat fromInt(int aValue) {
        ReaderResultDataFormat result = Unknown;
        for (ReaderResultDataFormat t : values()) {
            if (t.value == aValue) {
                result = t;
                break;
            }
        }
        return result;
    }
}
