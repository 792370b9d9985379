/*
 * Base TextWatcher that carries the MaterialEditText it watches.
 */
package ag.app.android.view.Components

import android.text.TextWatcher

abstract class TextWatcherWithView(val view: MaterialEditText) : TextWatcher
