package ag.app.android.view.Components

/**
 * Sorts Pair elements by their first value in descending order; with firsts 3 and 7, the 7 comes
 * before the 3.
 */
class ReservationLayoutSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        -((a as Pair<*, *>).first as Number).toInt(),
        -((b as Pair<*, *>).first as Number).toInt()
    )
}
