/*
 * Holds one TLV element's class, content type, tag and value; the two-argument constructor sets
 * the Private class and Primitive type.
 */
package com.oblevex.justinmobile.obscured

internal class Tlv(
    val tlvClass: AsnTagClass,
    val contentType: TagType,
    val tag: Long,
    val value: ByteArray
) {
    /** Private class constructor  */
    constructor(tagValue: Long, value: ByteArray) : this(
        AsnTagClass.Private,
        TagType.Primitive,
        tagValue,
        value
    )
}
