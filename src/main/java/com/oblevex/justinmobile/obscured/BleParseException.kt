package com.oblevex.justinmobile.obscured

internal class BleParseException : RuntimeException {
    @Suppress("unused")
    constructor(s: String) : super(s)
    @Suppress("unused")
    constructor(s: String, errorCode: Int) : super(s)
}
