package com.oblevex.justinmobile.obscured

import com.oblevex.justinmobile.sdk.exceptions.JustinException

internal object ErrorMapper {
    @JvmStatic
    fun toException(integer: Int?): JustinException {
        val error = when (integer) {
            1 -> 414
            5 -> 402
            else -> 400
        }
        return JustinException(error)
    }
}
