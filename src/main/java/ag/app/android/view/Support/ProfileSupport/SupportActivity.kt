/*
 * SupportActivity hosts the profile support screens in a single frame layout under a navigation
 * bar, and acts as the view for SupportRequestPresenter. onCreate fetches its dependencies from
 * the application component, sets up the bar and insets, copies any extra info from the intent,
 * and opens the ticket list. showChildFragment either swaps a fragment into the frame or shows a
 * bottom sheet, stamping each with the Profile support context. Back navigation and goBack return
 * to the list, and ticketCreatedCallback shows the feedback screen.
 */
package ag.app.android.view.Support.ProfileSupport

import ag.app.android.AeroGuestApplication
import ag.app.android.R
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Utils.DateUtils
import ag.app.android.Utils.Icons
import ag.app.android.Utils.RootViewDeferringInsetsCallback
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.GenericFramelayoutWithNavbarLayoutBinding
import ag.app.android.view.Base.BaseActivity
import ag.app.android.view.Support.CreateSupportTicketFragment.CreateSupportTicketFragment
import ag.app.android.view.Support.SupportFeedbackFragment
import ag.app.android.view.Support.SupportRequestPresenter
import ag.app.android.view.Support.SupportRequestSheetFragment
import ag.app.android.view.Support.SupportRequestView
import ag.app.android.view.Support.SupportTicketListFragment.SupportTicketListFragment

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

class SupportActivity : BaseActivity(), SupportRequestView {
    lateinit var binding: GenericFramelayoutWithNavbarLayoutBinding

    @Inject
    lateinit var presenter: SupportRequestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericFramelayoutWithNavbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // The injected presenter is assigned by hand from the component here, so it exists before
        // attachView is called below.
        val component = (application as AeroGuestApplication).component
        preferences = component.preferences()
        oneSignalManager = component.oneSignalManager()
        fontProvider = component.fontProvider.get()
        v2SecurityApi = component.providesSecurityApiProvider.get()
        v2UserApi = component.providesUserApiV2Provider.get()
        agLogger = component.providesLoggerProvider.get()
        userDb = component.userDbProvider.get()
        presenter = component.supportRequestPresenter()
        binding.apply {
            navBar.setLeftActionIcon(Icons.close) {
                onBackPressed()
            }
            navBar.setNavBarText(Utils.getString(this@SupportActivity, R.string.aeroguest_support_title))
            navBar.binding.rightActionContainer.visibility = View.INVISIBLE
            navBar.binding.rightActionContainer.isEnabled = false
        }
        presenter.attachView(this)
        // Lets the window draw behind status and navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // One callback object serves as both the insets animation callback and the apply listener
        // on the root view.
        RootViewDeferringInsetsCallback(1).apply {
            ViewCompat.setWindowInsetsAnimationCallback(binding.rootView, this)
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, this)
        }
        // If the extra is missing or of another type, the unchecked cast throws. The catch only
        // prints the trace, so the activity continues with no added content.
        try {
            val supportAdditionalInfo = intent.getSerializableExtra("InfoKey") as HashMap<String, String>
            supportAdditionalContent.putAll(supportAdditionalInfo)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The ticket list is always the first screen, and it is pushed onto the back stack under
        // the name "list".
        showChildFragment(SupportEnums.SupportChildFragment.TicketList)
    }

    override fun onResume() {
        // Disables drawing window behind status and navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onResume()
    }

    override fun showLoading() {
        // Do nothing
    }

    override fun hideLoading() {
        // Do nothing
    }

    override fun finish() {
        super.finish()
        // Passing 0 means no enter animation; only the leaving activity slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right)
    }

    override fun showChildFragment(support: SupportEnums.SupportChildFragment, args: Bundle) {
        // The context is fixed to Profile for every child screen, whatever args the caller passed.
        val supportContext = SupportEnums.SupportContext.Profile.name
        val trx = supportFragmentManager.beginTransaction()
        when (support) {
            SupportEnums.SupportChildFragment.TicketList -> {
                val frag = SupportTicketListFragment()
                // The caller's Bundle is changed in place before it becomes the fragment's
                // arguments.
                args.apply {
                    putString("SupportContextKey", supportContext)
                }
                frag.arguments = args
                // commitAllowingStateLoss lets the replace run even after state is saved, at the
                // risk of the change not surviving a restore.
                trx.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.frame_layout, frag).addToBackStack("list").commitAllowingStateLoss()
            }
            SupportEnums.SupportChildFragment.CreateTicket -> {
                // These values come from the launching intent, not from args, and are forwarded
                // under the fragment's own keys. Any of them may be null.
                val mainContext = intent.getStringExtra("MainContextoKey")
                val contextDescription = intent.getStringExtra("SubContextKey")
                val addInfo = intent.getSerializableExtra("InfoKey") as HashMap<String, Any?>?
                val frag = CreateSupportTicketFragment()
                addInfo?.let {
                    args.apply {
                        putSerializable("AdditionalInformationKey", it)
                    }
                }
                args.apply {
                    putString("SupportFeatureContextKey", mainContext)
                }
                supportContext?.let {
                    args.apply {
                        putString("SupportContextKey", it)
                    }
                }
                // The sub-context is written whenever the support context is present, even when
                // contextDescription is null.
                supportContext?.let {
                    args.apply {
                        putString("SubSupportFeatureContextKey", contextDescription)
                    }
                }
                frag.arguments = args
                trx.setCustomAnimations(R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor, R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor)
                    .replace(R.id.frame_layout, frag).addToBackStack(null).commitAllowingStateLoss()
            }
            // The current ticket opens as a bottom sheet on top of the frame, so the fragment in
            // frame_layout and the back stack stay unchanged.
            SupportEnums.SupportChildFragment.CurrentTicket -> {
                val addInfo = intent.getSerializableExtra("InfoKey") as HashMap<String, Any?>?
                val frag = SupportRequestSheetFragment()
                args.apply {
                    putString("SupportFeatureContextKey", supportContext)
                }
                addInfo?.let {
                    args.apply {
                        putSerializable("SupportAdditionalInformationKey", it)
                    }
                }
                frag.arguments = args
                DateUtils.showBottomSheetFragment(frag, supportFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * Each call gets a fresh Bundle, so arguments are never shared between fragments.
     */
    override fun showChildFragment(support: SupportEnums.SupportChildFragment) {
        showChildFragment(support, Bundle())
    }

    override fun onBackPressed() {
        // The check uses whatever fragment sits in the frame. From the create-ticket screen, back
        // commits a new list transaction and does not pop the stack; only the list itself closes
        // the activity.
        val pos = supportFragmentManager.findFragmentById(R.id.frame_layout)
        if (pos is SupportTicketListFragment) {
            finish()
        } else {
            showChildFragment(SupportEnums.SupportChildFragment.TicketList)
        }
    }

    /**
     * This finds any attached ticket-list fragment and asks its presenter to reload tickets for
     * the given context. It does nothing if no list is attached.
     */
    override fun refreshComments(supportContext: String?) {
        supportFragmentManager.fragments.stream().filter {
            val frg = it as Fragment
            frg is SupportTicketListFragment
        }.findAny().ifPresent { frg ->
            (frg as SupportTicketListFragment).presenter.getTickets(supportContext)
        }
    }

    override fun ticketCreatedCallback() {
        val frag = SupportFeedbackFragment()
        val args = Bundle()
        frag.arguments = args
        // No back stack entry is added here, so the feedback screen replaces the current one
        // outright.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.frame_layout, frag).commitAllowingStateLoss()
        // This reveals the right action that onCreate hid and disabled.
        binding.navBar.showRightActionIcon()
    }

    override fun goBack() {
        // Popping inclusively removes the "list" entry and everything above it. The activity's
        // presenter then reloads the tickets.
        supportFragmentManager.popBackStack("list", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        presenter.getTickets()
    }
}
