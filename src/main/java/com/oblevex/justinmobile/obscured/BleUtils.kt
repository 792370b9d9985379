package com.oblevex.justinmobile.obscured

internal object BleUtils
