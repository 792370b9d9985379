package com.oblevex.justinmobile.obscured

enum class StackType(val value: String) {
    STACK_UNKNOWN("FFFF"),
    STACK_0100("0100"),
    STACK_0200("0200");

    fun getPayload(): ByteArray {
        return when (this) {
            STACK_0100, STACK_0200 -> byteArrayOf(-112, 0x00)

            else                   -> byteArrayOf(111, 0x00)
        }
    }
}
