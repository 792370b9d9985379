/*
 * Runs the given lambda once on AsyncTask's background thread, returning nothing.
 */
package analytics.store

import android.os.AsyncTask

class ActionTask(val action: () -> Unit) : AsyncTask<Unit, Unit, Unit>() {
    override fun doInBackground(vararg params: Unit?): Unit? {
        action()
        return null
    }
}
