package com.oblevex.justinmobile.sdk.model

import com.oblevex.justinmobile.obscured.ByteKey
import com.oblevex.justinmobile.obscured.FileRecord
import com.oblevex.justinmobile.obscured.KeyTagStore
import com.oblevex.justinmobile.sdk.exceptions.JustinException

/**
 * Representation of a digital key, built from its key tags string.
 */
open class DigitalKey @Throws(JustinException::class) constructor(
    keyTagsString : String
) : KeyTagStore(keyTagsString) {

    /**
     * Usable anywhere a (ByteKey) -> Boolean function is expected, such as a filter over tag keys.
     */
    class KeyTagAbsentFilter protected constructor() : Function1<ByteKey, Boolean> {

        /**
         * Both keys must be assigned before invoke, or reading the unset lateinit property throws
         * UninitializedPropertyAccessException.
         */
        lateinit var primaryKey: DigitalKey

        lateinit var secondaryKey: DigitalKey

        override fun invoke(p1: ByteKey): Boolean {
            val primaryKeyTag = primaryKey.getKeyTag(p1)
            val removeKeyTag = secondaryKey.getKeyTag(p1)
            // True when the tag is absent from the secondary key and the primary key's tag is missing,
            // secured, has no access conditions or is marked REMOVE_IF_ABSENT.
            return removeKeyTag == null && (primaryKeyTag == null || primaryKeyTag.secured || primaryKeyTag.accessConditions?.lastIndexOf(FileRecord.AccessCondition.REMOVE_IF_ABSENT) != -1)
        }
    }
}
