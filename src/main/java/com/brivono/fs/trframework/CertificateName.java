package com.brivono.fs.trframework;

/**
 * A certificate name: its relative names in order.
 */
public final class CertificateName {
    public final RelativeName[] names;

    public CertificateName(RelativeName... names) {
        this.names = names;
    }
}
