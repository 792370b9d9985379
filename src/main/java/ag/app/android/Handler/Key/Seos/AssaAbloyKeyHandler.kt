/*
 * Singleton-scoped holder of a Context, with a log tag taken from its simple class name.
 */
package ag.app.android.Handler.Key.Seos

import android.content.Context

import javax.inject.Singleton

@Singleton
class AssaAbloyKeyHandler(val mApplicationContext: Context) {
    val TAG: String = AssaAbloyKeyHandler::class.java.simpleName
}
