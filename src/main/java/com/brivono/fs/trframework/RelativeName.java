package com.brivono.fs.trframework;

import java.util.Arrays;
import java.util.List;

/**
 * One relative name of a certificate name: one attribute, or several for a multi-valued name.
 */
public final class RelativeName {

    public static final class AttributeSet {
        public final List<NameAttribute> attributes;

        AttributeSet(List<NameAttribute> attributes) {
            this.attributes = attributes;
        }
    }

    public final AttributeSet attributeSet;

    public RelativeName(NameAttribute... attributes) {
        this.attributeSet = new AttributeSet(Arrays.asList(attributes));
    }

    /**
     * Whether the name holds more than one attribute.
     */
    public boolean isMultiValued() {
        return attributeSet.attributes.size() > 1;
    }

    /**
     * The first attribute, or null for an empty name.
     */
    public NameAttribute getFirst() {
        return attributeSet.attributes.isEmpty() ? null : attributeSet.attributes.get(0);
    }

    public NameAttribute[] getAttributes() {
        return attributeSet.attributes.toArray(new NameAttribute[0]);
    }
}
