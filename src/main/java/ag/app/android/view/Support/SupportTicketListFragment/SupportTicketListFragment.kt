/*
 * Shows the user's support tickets from a local cache, or a description with a report button when
 * there are none, and lets the user open a ticket or start a new one. onCreateView builds the
 * presenter by hand from the application component, attaches this view and asks it for tickets.
 * handleTickets, the view callback, reads the cached list and either fills the RecyclerView or
 * shows the empty state. An EventBus subscription refetches the tickets on every websocket support
 * message. Opening a ticket caches it and asks the parent fragment, or else the activity, to show
 * the ticket screen.
 */
package ag.app.android.view.Support.SupportTicketListFragment

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.UserDb
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Event.SupportMessageReply
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.Support.Ticket
import ag.app.android.Model.WebSocket.SupportWebSocketMessage
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.SupportTicketListFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Support.ColorChangeView
import ag.app.android.view.Support.ProfileSupport.SupportActivity
import ag.app.android.view.Support.SupportRequestView
import ag.app.android.view.Introduction.TermsAndConditions.TermsAndConditionsActivity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupportTicketListFragment : BaseFragment(), SupportTicketListView {

    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var userDb: UserDb

    @Inject
    lateinit var presenter: SupportTicketListPresenter

    @Inject
    lateinit var preferences: Preferences

    /**
     * Null until the first non-empty list arrives. It then outlives view recreation, so
     * handleTickets checks whether the RecyclerView still holds it.
     */
    var adapter: TicketAdapter? = null

    lateinit var binding: SupportTicketListFragmentLayoutBinding

    /**
     * Runs on the main thread for any SupportWebSocketMessage, even a null one. The reply itself
     * is ignored and the whole list is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCommentFromWebSocket(reply: SupportWebSocketMessage?) {
        presenter.getTickets(null)
    }
    override fun handleTickets() {
        // Tickets are cached under "TICKETS" plus the user id, or the device id when no user is
        // logged in. For example, user id 42 gives the key "TICKETS42". A failed read is treated
        // the same as an empty list.
        var tickets: MutableList<Ticket?>? = null
        val userId = preferences.currentUser?.userId ?: preferences.devId
        try {
            tickets = userDb.db.getData(ArrayList::class.java, "TICKETS$userId") as MutableList<Ticket?>?
        } catch (e: Exception) {
            tickets = mutableListOf()
        }
        if (!Utils.isCollectionEmpty(tickets)) {
            (activity as? SupportActivity)?.binding?.navBar?.setNavBarText(Utils.getString(context, R.string.aeroguest_support_title))
            // A new adapter is needed when none exists yet, or when the view was recreated and the
            // new RecyclerView holds another adapter. Otherwise the list is swapped in place and
            // fully redrawn.
            if (adapter == null || binding.ticketRecyclerview.adapter !== adapter) {
                binding.ticketRecyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = TicketAdapter(tickets, fontProvider, context, this)
                binding.ticketRecyclerview.adapter = adapter
            } else {
                adapter!!.tickets = tickets
                adapter!!.notifyDataSetChanged()
            }
            binding.ticketListHeader.visibility = View.VISIBLE
            binding.ticketRecyclerview.visibility = View.VISIBLE
            binding.sendNewMessage.setButtonText(Utils.getString(context, R.string.support_button_reportNew))
        } else {
            binding.descriptionLayout.visibility = View.VISIBLE
            binding.ticketListHeader.visibility = View.GONE
            binding.supportListView.visibility = View.GONE
            binding.sendNewMessage.setButtonText(Utils.getString(context, R.string.support_button_report))
            presenter.getTickets(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SupportTicketListFragmentLayoutBinding.inflate(inflater, container,false)

        val component = (requireActivity().application as AeroGuestApplication).component
        // Inject the presenter and the fragment's dependencies from the application component
        val presenter = SupportTicketListPresenter()
        presenter.preferences = component.preferences()
        presenter.v2UserApi = component.providesUserApiV2Provider.get()
        presenter.supportApi = component.providesSupportApiProvider.get()
        presenter.userDb = component.userDbProvider.get()
        presenter.context = component.providesContextProvider.get()
        // Every presenter field is set before attachView and the getTickets call further down,
        // since those steps use them.
        this.presenter = presenter
        userDb = component.userDbProvider.get()
        fontProvider = component.fontProvider.get()
        preferences = component.preferences()

        this.presenter.attachView(this)

        // onCreateView can run again for the same fragment while it is still registered.
        // Unregistering only happens in onDestroy, so the check avoids registering twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding.sendNewMessage.setOnClickListener {
            // The host that can switch child screens is looked up on the parent fragment first,
            // then on the activity. If neither implements SupportRequestView, the click does
            // nothing.
            var requestView: SupportRequestView? = parentFragment as? SupportRequestView
            if (requestView == null) {
                requestView = activity as? SupportRequestView
            }
            requestView?.showChildFragment(SupportEnums.SupportChildFragment.CreateTicket)
        }

        // Setup links to privacy policy and terms
        val privacyPolicyText = Utils.getString(context, R.string.appPolicies_privacyPolicy)
        val termsOfServiceText = Utils.getString(context, R.string.profile_support_termsOfService)
        // Opens the terms screen in its privacy mode. updateDrawState draws the link in bold,
        // black and underlined, and it loads the font asset each time it is called.
        val privacyPolicyClick = object: ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(Intent(activity, TermsAndConditionsActivity::class.java).apply {
                    putExtra("TermsContextKey", "Privacy")
                })
                // The slide transition is only applied while the fragment is attached, since
                // requireActivity throws otherwise.
                if (activity != null) requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
                ds.color = Utils.getColor(context, R.color.AG_Black)
                ds.isUnderlineText = true
            }
        }
        // Same as the privacy span, but it opens the terms screen with the "Terms" key.
        val termsOfServiceClick = object: ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(Intent(activity, TermsAndConditionsActivity::class.java).apply {
                    putExtra("TermsContextKey", "Terms")
                })
                if (activity != null) requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_med_speed)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
                ds.color = Utils.getColor(context, R.color.AG_Black)
                ds.isUnderlineText = true
            }
        }
        val reviewText =  Utils.getString(context, R.string.support_explainReport, privacyPolicyText, termsOfServiceText)
        val reviewText2 = Utils.getString(context, R.string.support_explainReport, privacyPolicyText, termsOfServiceText)
        val reviewText3 = SpannableString(reviewText2)
        // Indices are found in reviewText and applied to reviewText3. This works because both
        // strings come from the same format call and so are identical. For example, link text of
        // length 14 found at index 9 gets a span from 9 to 23. A missing link text gives -1, and
        // that span is skipped.
        val indexOfPrivacy = reviewText.indexOf(privacyPolicyText)
        if (indexOfPrivacy >= 0) {
            reviewText3.setSpan(privacyPolicyClick, indexOfPrivacy, indexOfPrivacy + privacyPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val indexOfTerms = reviewText.indexOf(termsOfServiceText)
        if (indexOfTerms >= 0) {
            reviewText3.setSpan(termsOfServiceClick, indexOfTerms, indexOfTerms + termsOfServiceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.termsPolicy.setText(reviewText3, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        binding.termsPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.termsPolicy.setLinkTextColor(Utils.getColor(context, R.color.AG_Black))

        TimeZone.getTimeZone("Europe/Copenhagen").inDaylightTime(Date.from(Instant.now()))
        // Support is online from 9:00 to 15:00
        val getAvailToday = ZonedDateTime.of(LocalDate.now(), LocalTime.of(9, 0), ZoneId.of("ECT", ZoneId.SHORT_IDS))
        val getNotAvailToday = ZonedDateTime.of(LocalDate.now(), LocalTime.of(15, 0), ZoneId.of("ECT", ZoneId.SHORT_IDS))
        // The window is 9:00 to 15:00 in the zone ECT, which ZoneId.SHORT_IDS maps to
        // Europe/Paris. The comparison is by instant and strict on both ends, so 14:59 Paris time
        // counts as online, while exactly 9:00:00 and 15:00 count as offline.
        binding.descriptionText.text = if (ZonedDateTime.now().isAfter(getAvailToday) && ZonedDateTime.now().isBefore(getNotAvailToday))
                                           Utils.getString(context, R.string.support_explainDescriptionOnline)
                                       else Utils.getString(context, R.string.support_explainDescriptionOffline)

        // Different style for Direct Interaction and from Profile
        val bundle: Bundle? = if (this.arguments != null) requireArguments() else null
        // This local String shadows the fragment's context, so the Context is reached as
        // this.context below.
        val context: String? = bundle?.getString("SupportContextKey")
        context?.let {
            // valueOf throws IllegalArgumentException for a name that is not a SupportContext
            // constant. Without the argument, the layout keeps its default style.
            when (SupportEnums.SupportContext.valueOf(it)) {
                SupportEnums.SupportContext.Default -> {
                    binding.titleText.visibility = View.GONE
                    binding.descriptionText.setTextColor(Utils.getColor(this.context, R.color.AG_PureWhite))
                    binding.descriptionLayout.backgroundTintList = ColorStateList.valueOf(Utils.getColor(this.context, R.color.AG_Purple))
                }
                SupportEnums.SupportContext.Profile -> {
                    binding.titleText.visibility = View.VISIBLE
                    binding.descriptionText.setTextColor(Utils.getColor(this.context, R.color.AG_Black))
                    binding.descriptionLayout.backgroundTintList = ColorStateList.valueOf(Utils.getColor(this.context, R.color.default_background_color))
                    try {
                        // The 64dp top margin is converted to pixels. If the layout params are not
                        // ConstraintLayout params, the error is printed and the margin stays
                        // unchanged.
                        val params = binding.descriptionLayout.layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(0, Utils.convertDpToPixel(64f, this.context), 0, 0)
                        binding.descriptionLayout.layoutParams = params
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }

        // This is the first fetch; the tickets reach the screen through handleTickets.
        this.presenter.getTickets(null)

        return binding.rootView
    }

    /**
     * Pairs with the registration in onCreateView, so the fragment stops receiving websocket
     * events only when it is destroyed.
     */
    override fun onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parent that is not a ColorChangeView throws ClassCastException, which is caught. A
        // missing parent skips the call.
        try {
            (parentFragment as ColorChangeView?)?.setPrimaryColors()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The message is used as the dialog title, with a single OK button.
     */
    override fun showError(message: String) {
        val context: Context? = context
        val builder = ConfirmationDialog.Builder(fontProvider, context)
        builder.title = message
        builder.confirmationText = Utils.getString(getContext(), R.string.common_ok)
        builder.show()
    }

    /**
     * If no ticket in the adapter's list still has a new notification, SupportMessageReply(false)
     * is posted. A null element hits the !! and is caught, so no event is sent in that case.
     */
    override fun showTicket(ticket: Ticket) {
        try {
            val existingTickets = adapter?.tickets
            val ticketWithNewNotification = existingTickets?.stream()?.filter { it!!.isNewNotification }?.findFirst()?.orElse(null)
            if (ticketWithNewNotification == null) {
                EventBus.getDefault().post(SupportMessageReply(false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The ticket is cached under "TICKET" plus its id, and the id is passed under
            // "TicketKey" so the ticket screen can read it back. Any failure is printed, and no
            // screen is shown.
            val ticketBundle = Bundle()
            ticketBundle.putString("TicketKey", ticket.ticketID)
            userDb.db.putData(ticket, "TICKET${ticket.ticketID}")

            var requestView: SupportRequestView? = parentFragment as SupportRequestView?
            if (requestView == null) {
                requestView = activity as SupportRequestView?
            }
            requestView?.showChildFragment(SupportEnums.SupportChildFragment.CurrentTicket, ticketBundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
