/*
 * Keeps a TRFramework in a read-only property and has no behavior.
 */
package com.brivono.fs.trframework

class FrameworkHolder(val framework: TRFramework) {
}
