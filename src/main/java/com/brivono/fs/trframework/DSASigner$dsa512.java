package com.brivono.fs.trframework;

import java.util.Arrays;
import java.util.List;

/**
 * One relative name of a certificate name: one attribute, or several for a multi-valued name.
 */
public final class DSASigner$dsa512 {

    public static final class AttributeSet {
        public final List<DSASigner$dsaSha3_256> cca_continue;

        AttributeSet(List<DSASigner$dsaSha3_256> attributes) {
            this.cca_continue = attributes;
        }
    }

    public final AttributeSet Cardinal;

    public DSASigner$dsa512(DSASigner$dsaSha3_256... attributes) {
        this.Cardinal = new AttributeSet(Arrays.asList(attributes));
    }

    /**
     * Whether the name holds more than one attribute.
     */
    public boolean configure() {
        return Cardinal.cca_continue.size() > 1;
    }

    /**
     * The first attribute, or null for an empty name.
     */
    public DSASigner$dsaSha3_256 init() {
        return Cardinal.cca_continue.isEmpty() ? null : Cardinal.cca_continue.get(0);
    }

    public DSASigner$dsaSha3_256[] Cardinal() {
        return Cardinal.cca_continue.toArray(new DSASigner$dsaSha3_256[0]);
    }
}
