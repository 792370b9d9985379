/*
 * Adds nothing to TRFramework.FrameworkHandler; it only passes the framework to that constructor.
 */
package com.brivono.fs.trframework

class TRFrameworkWrapper(framework: TRFramework) : TRFramework.FrameworkHandler(framework) {
}
