/*
 * Hosts the support screens (ticket creation, ticket list, single ticket and feedback) as child
 * fragments inside a full-height bottom-sheet dialog. onCreateView builds the view binding by
 * hand, takes the presenter and user database from the application component and attaches itself
 * to the presenter. It then picks the first screen from its arguments: the creation form when the
 * ContextKey flag is set, a single ticket when a ticket key resolves, and otherwise a ticket
 * request through the presenter. Each child screen is pushed onto childFragmentManager's back
 * stack, and the sheet closes once that stack empties. The nav bar's left icon switches between
 * close and back arrow to match, and every dismissal posts HideSupportFragment on the default
 * EventBus.
 */
package ag.app.android.view.Support

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Event.HideSupportFragment
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.Support.Ticket
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SupportRequestFragmentLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Components.NavBar
import ag.app.android.view.Support.CreateSupportTicketFragment.CreateSupportTicketFragment
import ag.app.android.view.Support.SupportTicketFragment.SupportTicketFragment
import ag.app.android.view.Support.SupportTicketListFragment.SupportTicketListFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.HashMap
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class SupportRequestSheetFragment : BaseSheetFragment(), SupportRequestView, ColorChangeView, FragmentManager.OnBackStackChangedListener {
    /**
     * Assigned only in onCreateView. showLoading, hideLoading and both colour methods throw if
     * they run before that point.
     */
    lateinit var binding: SupportRequestFragmentLayoutBinding
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * onCreateView also assigns this and userdb from the application component before it uses
     * either one.
     */
    @Inject
    lateinit var presenter: SupportRequestPresenter
    @Inject
    lateinit var userdb: UserDb

    /**
     * Each read queries the database again under "TICKET" plus the TicketKey argument; for
     * example, key "42" gives "TICKET42". A missing bundle, a missing record or any exception
     * gives null, and an absent key is concatenated as "TICKETnull".
     */
    val ticket: Ticket?
        get() = try {
            if (arguments != null) userdb.db.getData(Ticket::class.java, "TICKET" + arguments!!.getString("TicketKey")) as Ticket? else null
        } catch (e: Exception) {
            null
        }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Going back here means asking the presenter for the tickets again; no child fragment is
     * popped.
     */
    override fun goBack() {
        presenter.getTickets()
    }

    /**
     * Opaque nav bar with black title and black icon tint.
     */
    override fun setDefaultColors() {
        binding.navBar.setTransparent(false)
        binding.navBar.binding.navbarText.setTextColor(Utils.getColor(context, R.color.AG_Black))
        binding.navBar.setTint(Utils.getColor(context, R.color.AG_Black))
    }

    /**
     * Primary-coloured nav bar background with white title and white icon tint.
     */
    override fun setPrimaryColors() {
        binding.navBar.binding.navbarTopLayout.setBackgroundColor(Utils.getColor(context, R.color.colorPrimary))
        binding.navBar.binding.navbarText.setTextColor(Utils.getColor(context, R.color.AG_PureWhite))
        binding.navBar.setTint(Utils.getColor(context, R.color.AG_PureWhite))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the dialog exists; the !! calls throw if no dialog or window is present.
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
    }

    /**
     * Popping the last child screen, whether by back press or by code, closes the whole sheet.
     */
    override fun onBackStackChanged() {
        if (childFragmentManager.backStackEntryCount <= 0) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = object : BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme) {
            // With one or more child screens stacked, back pops one of them and resets the left
            // icon to close. If that pop empties the stack, onBackStackChanged dismisses the
            // sheet. With nothing stacked, the dialog's default back handling runs.
            override fun onBackPressed() {
                if (this@SupportRequestSheetFragment.childFragmentManager.backStackEntryCount >= 1) {
                    this@SupportRequestSheetFragment.childFragmentManager.popBackStack()
                    binding.navBar.setLeftActionIcon(Icons.close) { this@SupportRequestSheetFragment.dismiss() }
                } else {
                    super.onBackPressed()
                }
            }
        }
        val dialog = bottomSheetDialog
        dialog!!.dismissWithAnimation = true
        // Opens the sheet fully expanded and skips the collapsed state, so dragging it down goes
        // straight to hidden.
        dialog!!.setOnShowListener { dialog: DialogInterface? ->
            val bottomSheet = (dialog as BottomSheetDialog?)!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // On hide, the host activity is asked to refresh comments for the current
                    // TicketKey. A failed cast is caught and printed so that dismiss still runs.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try { (activity as SupportRequestView?)!!.refreshComments(arguments?.getString("TicketKey")) } catch (e: Exception) { e.printStackTrace() }
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assembled manually. Each required child view is checked, and an NPE
        // naming the missing id is thrown. frame_layout is only checked, not kept, since the child
        // transactions address it by id.
        val view: View = inflater.inflate(R.layout.support_request_fragment_layout, container,false)
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_layout) == null) throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.frame_layout))
        val navBar = ViewBindings.findChildViewById<NavBar>(view, R.id.nav_bar) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_bar))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar))
        binding = SupportRequestFragmentLayoutBinding(view as RelativeLayout, navBar, progressBar)
        val component = (requireActivity().application as AeroGuestApplication).component
        presenter = component.supportRequestPresenter()
        userdb = component.userDbProvider.get()
        // The presenter is attached before any branch below calls it.
        presenter!!.attachView(this)
        // After recreation the child screens are restored by the fragment manager, so none is added.
        if (savedInstanceState != null) {
            childFragmentManager.addOnBackStackChangedListener(this)
            binding.navBar.setLeftActionIcon(Icons.backArrow) { dialog!!.onBackPressed() }
            hideLoading()
            return view
        }
        // The ContextKey flag opens the creation form directly. arguments!! throws if the sheet
        // was created without a bundle.
        if (arguments!!.getBoolean("ContextKey", false)) {
            childFragmentManager.addOnBackStackChangedListener(this)
            showChildFragment(SupportEnums.SupportChildFragment.CreateTicket)
            return view
        }
        // The stored ticket's ID takes priority over the raw TicketKey argument. For example, no
        // key at all leads to getTickets(), while key "42" opens CurrentTicket with {TicketKey:
        // "42"}.
        val _ticketKey = if (ticket != null) ticket!!.ticketID else arguments!!.getString("TicketKey")
        if (_ticketKey == null) {
            presenter!!.getTickets()
        } else {
            val ticketBundle = Bundle()
            ticketBundle.putString("TicketKey", _ticketKey)
            showChildFragment(SupportEnums.SupportChildFragment.CurrentTicket, ticketBundle)
        }
        childFragmentManager.addOnBackStackChangedListener(this)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before the superclass call, so subscribers hear of every dismissal: close icon,
        // back press, swipe-hide or an emptied stack.
        EventBus.getDefault().post(HideSupportFragment())
        super.onDismiss(dialog)
    }

    /**
     * Finds any SupportTicketListFragment among the current children and has its presenter reload
     * tickets for the given key. This does nothing when no list is showing.
     */
    override fun refreshComments(TicketKey: String?) {
        childFragmentManager.fragments.stream().filter { x: Fragment? -> (x is SupportTicketListFragment) }.findAny().ifPresent { x: Fragment -> (x as SupportTicketListFragment).presenter!!.getTickets(TicketKey) }
    }

    /**
     * Convenience overload that passes an empty argument bundle.
     */
    override fun showChildFragment(childFragment: SupportEnums.SupportChildFragment) {
        showChildFragment(childFragment, Bundle())
    }

    /**
     * The feedback screen replaces whatever occupies frame_layout and receives no arguments. It is
     * still added to the back stack, so back restores the replaced screen. commitAllowingStateLoss
     * lets the commit go through after state is saved, at the cost of its not being restored.
     */
    override fun ticketCreatedCallback() {
        val ticketBundle = Bundle()

        val mFragment: Fragment = SupportFeedbackFragment()
        mFragment.setArguments(ticketBundle)
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        transaction.replace(R.id.frame_layout, mFragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    override fun showChildFragment(childFragment: SupportEnums.SupportChildFragment, ticketBundle: Bundle) {
        // Child transactions need a live, attached host. When that guard returns early,
        // hideLoading is skipped too.
        if (activity == null || activity!!.isFinishing || !isAdded) return

        when (childFragment) {
            SupportEnums.SupportChildFragment.CreateTicket -> {
                // SupportContextKey is always the Default context's name. The feature and
                // sub-feature contexts are copied from this sheet's own arguments into the child
                // bundle.
                val strContext = SupportEnums.SupportContext.Default.name
                val strFeatureContext = arguments?.getString("SupportFeatureContextKey")
                val strSubFeatureContext  = arguments?.getString("SubSupportFeatureContextKey")
                var _dictAdditionalInformation: HashMap<*, *>?
                _dictAdditionalInformation = try { if (arguments != null) arguments!!.getSerializable("SupportAdditionalInformationKey") as HashMap<*, *>? else null } catch (e: Exception) { null }
                val mFragment: Fragment = CreateSupportTicketFragment()
                if (_dictAdditionalInformation != null) ticketBundle.putSerializable("AdditionalInformationKey", _dictAdditionalInformation)
                ticketBundle.putString("SupportFeatureContextKey", strFeatureContext)
                if (strContext != null) { ticketBundle.putString("SupportContextKey", strContext) }
                if (strContext != null) { ticketBundle.putString("SubSupportFeatureContextKey", strSubFeatureContext) }
                mFragment.setArguments(ticketBundle)
                val ft: FragmentTransaction = childFragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor, R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor)
                // add rather than replace leaves the screen beneath in place, so popping the form
                // reveals it again.
                ft.add(R.id.frame_layout, mFragment)
                ft.addToBackStack(null)
                ft.commitAllowingStateLoss()
                // When the presenter's ticket collection is empty, the icon closes the sheet
                // outright. Otherwise the back arrow goes through the dialog's overridden back
                // press, which pops this form.
                if (Utils.isCollectionEmpty(presenter!!.tickets)) binding.navBar.setLeftActionIcon(Icons.close) { dismiss() }
                else binding.navBar.setLeftActionIcon(Icons.backArrow) { dialog!!.onBackPressed() }
            }
            // The list screen fades in over frame_layout. Its close icon dismisses the whole sheet
            // instead of popping.
            SupportEnums.SupportChildFragment.TicketList -> {
                val _context = SupportEnums.SupportContext.Default.name
                val mFragment: Fragment = SupportTicketListFragment()
                ticketBundle.putString("SupportContextKey", _context)
                mFragment.setArguments(ticketBundle)
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                transaction.add(R.id.frame_layout, mFragment)
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
                binding.navBar.setLeftActionIcon(Icons.close) { dismiss() }
            }
            // The caller's bundle, carrying TicketKey, is handed to the ticket screen unchanged.
            SupportEnums.SupportChildFragment.CurrentTicket -> {
                val mFragment: Fragment = SupportTicketFragment()
                mFragment.arguments = ticketBundle
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                transaction.add(R.id.frame_layout, mFragment)
                transaction.addToBackStack(null)
                transaction.commitAllowingStateLoss()
                binding.navBar.setLeftActionIcon(Icons.backArrow) { dialog!!.onBackPressed() }
            }
            else -> {}
        }
        // Reached for every case once the guard has passed, including the empty else branch.
        hideLoading()
    }
}
