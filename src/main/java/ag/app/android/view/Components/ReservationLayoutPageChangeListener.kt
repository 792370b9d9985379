/*
 * Updates the layout's page counter while the pager scrolls, and keeps the layout's page number
 * and the shared amount holder in step with it.
 */
package ag.app.android.view.Components

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.internal.Ref

class ReservationLayoutPageChangeListener(private val amount : Ref.ObjectRef<String>,
                                          private val layout : ReservationLayout,
                                          private val size : String) : ViewPager.OnPageChangeListener{

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // For position 0 this stores " 1", so the text shown is " 1" followed by size.
        amount.element = String.format(" %s", position + 1)
        layout.binding.viewPagerCardView.text =
            amount.element + size
        layout.pageNr = position
    }

    override fun onPageSelected(position: Int) {

    }

}
