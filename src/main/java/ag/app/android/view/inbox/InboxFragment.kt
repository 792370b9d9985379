package ag.app.android.view.inbox

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Preferences
import ag.app.android.Model.inbox.ThreadHotel
import ag.app.android.R
import ag.app.android.Service.InboxMessageService
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.InboxLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Navigation.NavigationDrawerActivity
import ag.app.android.view.inbox.messages.MessagesFragment
import ag.app.android.view.inbox.notifications.NotificationsFragment
import ag.app.android.view.inbox.thread.ThreadActivity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

/**
 * The inbox tab: the conversations with hotels and the notifications, each with its unread count.
 */
class InboxFragment : BaseFragment(), InboxView, InboxAdapter.IInboxAdapter {

    enum class TabSelections { Messages, Notifications }

    lateinit var binding: InboxLayoutBinding
    @Inject
    lateinit var presenter: InboxPresenter
    @Inject
    lateinit var preferences: Preferences

    private val messagesFragment = MessagesFragment()
    private val notificationsFragment = NotificationsFragment()

    /**
     * The inbox hub runs while the user is in the main screens; new messages reach every screen.
     */
    private val inboxConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().applicationContext.bindService(Intent(context, InboxMessageService::class.java), inboxConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        requireContext().applicationContext.unbindService(inboxConnection)
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InboxLayoutBinding.inflate(inflater, container, false)
        val component = (requireActivity().application as AeroGuestApplication).component
        preferences = component.preferences()
        presenter = InboxPresenter()
        presenter.communicationApi = component.providesPoSApiProvider2.get()
        presenter.attachView(this)
        messagesFragment.listener = this
        notificationsFragment.listener = this
        setupView2()
        return binding.root
    }

    override fun setupView2() {
        binding.messagesText.setOnClickListener { showTab(TabSelections.Messages) }
        binding.notificationsText.setOnClickListener { showTab(TabSelections.Notifications) }
        setupUnreads()
        showTab(arguments?.getSerializable("TabSelection") as TabSelections? ?: TabSelections.Messages)
        presenter.fetchConversations(preferences.currentUser.userId)
    }

    fun showTab(tab: TabSelections) {
        val messages = tab == TabSelections.Messages
        binding.shadowMessages.visibility = if (messages) View.VISIBLE else View.INVISIBLE
        binding.shadowNotifications.visibility = if (messages) View.INVISIBLE else View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(binding.inboxFrame.id, if (messages) messagesFragment else notificationsFragment)
            .commitAllowingStateLoss()
    }

    override fun setupUnreads() {
        binding.messagesText.text = tabText(R.string.inbox_messages, presenter.unreadMessages)
        binding.notificationsText.text = tabText(R.string.inbox_notifications, presenter.unreadNotifications)
    }

    private fun tabText(title: Int, unread: Int): String {
        val text = Utils.getString(context, title)
        return if (unread > 0) Utils.getString(context, R.string.inbox_unread, text, unread) else text
    }

    fun fetchNotifications(userId: String) {
        presenter.fetchConversations(userId)
    }

    fun showInbox() {
        (activity as? NavigationDrawerActivity)?.showInbox()
    }

    override fun conversationClicked(threadHotel: ThreadHotel) {
        startActivity(Intent(activity, ThreadActivity::class.java).putExtra("HotelKey", threadHotel))
    }

    override fun notificationClicked(position: Int, notificationId: String?, isRead: Boolean) {
        if (!isRead) notificationsFragment.notificationRead(position, notificationId)
    }

    override fun conversationDeleted(position: Int, hotelId: String?) {
        messagesFragment.itemDeleted(position, hotelId)
    }

    override fun notificationDeleted(position: Int, notificationId: String?) {
        notificationsFragment.itemDeleted(position, notificationId)
    }
}
