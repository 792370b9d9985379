package ag.app.android.view.stays

import ag.app.android.Model.stays.NewReservationModel
import ag.app.android.view.Base.BaseFragment

/**
 * Base class for Stays list fragments
 */
abstract class IStayFragment : BaseFragment(), StaysFragment.IStaysAdapter {
    /**
     * Adds list of items to adapter when paging
     * @param subList List of items from paging call
     */
    abstract fun addToAdapter(subList: List<NewReservationModel>)

    /**
     * checks if we are at the top for moving nav bar
     */
    abstract fun checkScroll()

    /**
     * Used to scroll panels, see implementation for more details
     * @param animate true to jump back to the first item
     */
    abstract fun handleScrolling(animate: Boolean)

    /**
     * Resets current list, deletes old data
     * @param list data to put in list
     * @param scroll whether to scroll back to the first item
     */
    abstract fun resetCurrentList(list: List<NewReservationModel>,
                                  scroll: Boolean)

    /**
     * scroll to top of list
     */
    abstract fun scrollToTop()
}
