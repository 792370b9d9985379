/*
 * Pairs a framework with one device session; BytesCallbackAdapter reads both from it.
 */
package com.brivono.fs.trframework

class KeyCallbackHolder(val framework: TRFramework, val session: DeviceSession): TRFramework.KeyCallback {
}
