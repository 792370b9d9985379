package com.quadarix.mapssdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotations that describe the SDK's bit flag fields for debugging output.
 */
final class MPAnnotations {

    private MPAnnotations() {}

    /**
     * A field shown by its flags' names.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExportedProperty {
        FlagToString[] flagMapping() default {};

        boolean formatToHexString() default false;
    }

    /**
     * The name of a flag: shown when (value &amp; mask) == equals.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FlagToString {
        int mask();

        int equals();

        String name();
    }
}
