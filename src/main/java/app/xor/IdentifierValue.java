package app.xor;

/**
 * Keeps an identifier masked while it is held, and unmasks it on each read.
 */
public final class IdentifierValue {

    private final String masked;

    public IdentifierValue(final String value) {
        this.masked = XorMasker.mask(value);
    }

    public String value() {
        return XorMasker.unmask(masked);
    }
}
