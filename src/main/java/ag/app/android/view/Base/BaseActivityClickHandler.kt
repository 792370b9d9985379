package ag.app.android.view.Base

import ag.app.android.Utils.Utils

import android.view.View

import androidx.fragment.app.Fragment

/**
 * A tap on a form's background (classId 2, a fragment's form): the focused field lets go and the
 * keyboard closes.
 */
class BaseActivityClickHandler(private val target: Any, val classId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        Utils.hideKeyboard((target as Fragment).activity)
    }
}
