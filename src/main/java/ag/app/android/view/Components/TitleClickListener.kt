/*
 * Forwards a click to the form's title handler, passing the bubble item this listener was built
 * with.
 */
package ag.app.android.view.Components

import ag.app.android.view.Components.SortAndFilter.SelectableBubbleItem

import android.view.View

class TitleClickListener(
    private val form : ProfileInformationForm,
    private val item: SelectableBubbleItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        form.onTitleClicked(item)
    }

}
