/*
 * Hosts the card screens in one frame under a nav bar. onCreate inflates the binding, injects
 * dependencies and adds the card list on first creation only. Back presses look at the hosting
 * fragment's child back stack, either popping inner screens or closing the activity. Fragments use
 * the CardActivityView methods to change the nav bar title and right icon. All of these need the
 * binding that onCreate sets.
 */
package ag.app.android.view.Profile.CreditCard

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.GenericFramelayoutWithNavbarLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Payment.AddCard.AddCardContentFragment
import ag.app.android.view.Profile.CreditCard.CardList.AllCardsFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.fragment.app.commit

open class CardActivity : BaseActivity(), CardActivityView {

    /**
     * The exit animation is set right after finishing, so the screen slides out to the right with
     * no enter animation.
     */
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    /**
     * With no host fragment, the default back behaviour runs. If the host has child entries, an
     * add-card screen dismisses itself through its listener (nothing happens when that listener is
     * null); otherwise the child is popped and the title and add icon are restored. With no child
     * entries, the activity finishes instead of popping the host.
     */
    override fun onBackPressed() {
        val cardHostFragment = supportFragmentManager.findFragmentById(R.id.frame_layout)
        if (cardHostFragment == null) {
            super.onBackPressed()
        } else if (cardHostFragment.childFragmentManager.backStackEntryCount > 0) {
            val fragment = cardHostFragment.childFragmentManager.findFragmentById(R.id.all_cards_list_frame_layout)
            if (fragment is AddCardContentFragment) fragment.listener?.handleDismiss()
            else {
                cardHostFragment.childFragmentManager.popBackStack()
                binding.navBar.setActivityTitleBody(Utils.getString(this, R.string.addCard_paymentCard))
                showRightActionIcon(true)
            }
        } else finish()
    }
    /**
     * Set in onCreate; any access before that throws.
     */
    lateinit var binding : GenericFramelayoutWithNavbarLayoutBinding


    @SuppressLint("SourceLockedOrientationActivity")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericFramelayoutWithNavbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        (application as AeroGuestApplication).component.inject(this)
        // Skipped on recreation, because the restored fragment state already has the list; adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.frame_layout, AllCardsFragment())
                addToBackStack(null)
            }
        }
        binding.navBar.setActivityTitleBody(Utils.getString(this, R.string.common_paymentMethods))
        // The toolbar arrow runs the same back logic as the system back button.
        binding.navBar.setLeftActionIcon(Icons.backArrow, View.OnClickListener { onBackPressed() })
    }

    override fun setNavBarRightIconClickListener(listener: View.OnClickListener?) {
        binding.navBar.setRightActionIcon(Icons.add, listener)
    }

    override fun setNavbarTitleBody(s: String?) {
        binding.navBar.setActivityTitleBody(s)
    }

    /**
     * When hidden, the container is made invisible, so it keeps its space, and disabled, so it
     * ignores taps.
     */
    override fun showRightActionIcon(show: Boolean) {
        when (show) {
            true -> binding.navBar.showRightActionIcon()
            else -> {
                val navBar = binding.navBar
                navBar.binding.rightActionContainer.visibility = View.INVISIBLE
                navBar.binding.rightActionContainer.isEnabled = false
            }
        }
    }

}
