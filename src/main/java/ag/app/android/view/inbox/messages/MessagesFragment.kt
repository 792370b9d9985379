/*
 * Shows the signed-in user's conversations in a veiled list that can be refreshed by swiping,
 * deleted item by item, and reloaded when an app thread message event arrives. onCreateView builds
 * the presenter and adapter and starts the first load. getMessages and the refresh listener fill
 * the shared conversations list on the main thread and re-bind the list. The EventBus subscription
 * is only active between onResume and onStop. Coroutines run in a scope whose children are
 * cancelled with the view.
 */
package ag.app.android.view.inbox.messages

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.inbox.Conversation
import ag.app.android.Model.inbox.NewAppThreadMessage
import ag.app.android.R
import ag.app.android.aeroguest.databinding.MessagesFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.inbox.InboxAdapter
import ag.app.android.view.inbox.InboxFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MessagesFragment : BaseFragment() {
    @Inject
    lateinit var presenter: MessagesPresenter
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var logger: AGLogger
    @Inject
    lateinit var fontProvider: FontProvider

    /**
     * The same list object is handed to InboxAdapter, so it is refilled in place rather than
     * replaced.
     */
    val conversations = ArrayList<Conversation>()
    /**
     * Must be set before onCreateView runs, or no adapter is created and the list stays without
     * one.
     */
    var listener: InboxAdapter.IInboxAdapter? = null

    lateinit var binding: MessagesFragmentLayoutBinding
    private var messagesAdapter: InboxAdapter<Conversation>? = null
    private var messagesLayoutManager: WrapLinearLayoutManager? = null

    //Coroutines
    private val job = SupervisorJob()
    /**
     * A SupervisorJob is used, so one failed load or delete does not cancel sibling coroutines or
     * stop later launches on this scope.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Catches failures from any launch here: it stops the refresh spinner and removes the veil, so
     * the screen is not left in a loading state.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        binding.swipeToRefresh.setRefreshing(false)
        binding.conversationList.unVeil()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.messages_fragment_layout, container, false)
        binding = MessagesFragmentLayoutBinding.bind(view)

        //Dagger
        val applicationComponent = (activity?.application as AeroGuestApplication).component
        // The presenter is assembled by hand from the application component, and the result
        // overwrites the injected fields below.
        val presenter = MessagesPresenter()
        presenter.communicationApi = applicationComponent.providesPoSApiProvider2.get()
        presenter.gson = applicationComponent.provideGsonProvider.get()
        presenter.context = applicationComponent.providesContextProvider.get()
        presenter.userDb = applicationComponent.userDbProvider.get()
        presenter.preferences = applicationComponent.preferences()
        presenter.logger = applicationComponent.providesLoggerProvider.get()
        this.presenter = presenter

        this.preferences = applicationComponent.preferences()
        this.logger = applicationComponent.providesLoggerProvider.get()
        this.fontProvider = applicationComponent.fontProvider.get()

        this.presenter.attachView(this)

        // The adapter is built only when a listener is already present.
        listener?.let {
            messagesAdapter = InboxAdapter<Conversation>(conversations, it, fontProvider)
            binding.conversationList.setAdapter(messagesAdapter)
        }
        
        //Veil
        binding.conversationList.setLayoutManager(LinearLayoutManager(getActivity()))
        // Shows five placeholder rows until the first load calls unVeil.
        binding.conversationList.addVeiledItems(5)
        binding.conversationList.veil()
        
        getMessages()

        return binding.rootView
    }

    /**
     * Fetch results are filtered to Conversation instances and sorted by lastMessageDate, largest
     * first. For example, dates 1, 3 and 2 become 3, 2, 1. The list, refresh listener, layout
     * manager and adapter are then wired only when the result is non-empty; otherwise the list is
     * hidden.
     */
    fun getMessages() {
        scope.launch(coroutineExceptionHandler) {
            // async runs in the same main-dispatched scope and is awaited at once, so the
            // presenter call runs on the main dispatcher.
            val response = async{
                val userId = preferences.getCurrentUser().userId

                this@MessagesFragment.presenter.getConversations(userId)
            }.await()
            
            // The old entries are cleared before adding, so repeated loads from onResume or events
            // do not duplicate rows.
            if (this@MessagesFragment.conversations.isNotEmpty())
                this@MessagesFragment.conversations.clear()
            
            if (response!!.isNotEmpty()) {
                for (convo in response) if (convo is Conversation) this@MessagesFragment.conversations.add(convo)

                //sort descending order
                if (conversations.size > 1)
                    conversations.sortByDescending { it.lastMessageDate }

                // Turning off change animations avoids item flicker when notifyDataSetChanged
                // redraws rows.
                val animator: SimpleItemAnimator = binding.conversationList.getRecyclerView().itemAnimator as SimpleItemAnimator
                animator.supportsChangeAnimations = false
                binding.conversationList.setNestedScrollingEnabled(false)
                
                //Swipe to refresh
                binding.swipeToRefresh.setColorSchemeResources(
                    R.color.colorPrimaryLight,
                    R.color.AG_Purple,
                    R.color.colorPrimaryDark)
                binding.swipeToRefresh.setSlingshotDistance(500)
                // The refresh listener is reinstalled on every non-empty load. It repeats the same
                // clear, filter and sort steps, then calls notifyDataSetChanged instead of
                // re-binding the adapter.
                binding.swipeToRefresh.setOnRefreshListener {
                    binding.swipeToRefresh.setRefreshing(true)
                    scope.launch(coroutineExceptionHandler) {
                        val newResponse = async{
                            val userId = preferences.getCurrentUser().userId
    
                            this@MessagesFragment.presenter.getConversations(userId)
                        }.await()
                        
                        if (this@MessagesFragment.conversations.isNotEmpty())
                            this@MessagesFragment.conversations.clear()
                        
                        if (newResponse!!.isNotEmpty()) {
                            for (convo in newResponse) if (convo is Conversation) this@MessagesFragment.conversations.add(convo)
                            if (conversations.size > 1)
                                conversations.sortByDescending { it.lastMessageDate }
    
                        }

                        //update
                        this@MessagesFragment.messagesAdapter?.notifyDataSetChanged()

                        binding.swipeToRefresh.setRefreshing(false)
                    }
                }
                
                //layout manager
                messagesLayoutManager = WrapLinearLayoutManager(activity)
                binding.conversationList.getRecyclerView().layoutManager = messagesLayoutManager
               
                binding.conversationList.getRecyclerView().adapter = messagesAdapter
                binding.conversationList.getRecyclerView().setHasFixedSize(false)
                binding.conversationList.unVeil()
                binding.conversationList.visibility = View.VISIBLE

            } else binding.conversationList.visibility = View.INVISIBLE
        }
    }

    /**
     * index must be the row's current position in conversations. The row is removed locally only
     * after the presenter reports success, and the failure is only logged.
     */
    fun itemDeleted(index: Int, hotelId: String?) {
        scope.launch(coroutineExceptionHandler) {
            val isSuccessful = async {
                val currentUserId = preferences.getCurrentUser().userId
                
                this@MessagesFragment.presenter.deleteConversation(hotelId!!, currentUserId)
            }.await()

            if (isSuccessful) {
                conversations.removeAt(index)
                messagesAdapter?.notifyItemRemoved(index)
            } else logger.logE("Failed to delete conversation from hotel with id: $hotelId}")
        }
    }

    /**
     * Priority 2 lets this handler see the event before lower-priority subscribers.
     */
    @Subscribe(priority = 2)
    fun appThreadReceivedEvent(message: NewAppThreadMessage) {
        // The event is ignored unless the parent fragment exists and is visible, so it then falls
        // through to other subscribers.
        if (parentFragment == null || !requireParentFragment().isVisible)
            return

        // Stops lower-priority subscribers from receiving this message once this screen has
        // handled it.
        EventBus.getDefault().cancelEventDelivery(message)

        if (presenter.isViewAttached)
            getMessages()

        (parentFragment as? InboxFragment)?.presenter?.fetchConversations(preferences.getCurrentUser().userId)
    }

    override fun onResume() {
        super.onResume()

        // Guards against double registration, since onResume can run several times between stops.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        if (presenter.isViewAttached)
            getMessages()
    }

    override fun onStop() {
        super.onStop()

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Only children are cancelled, so the job stays active and the scope can launch again when
        // a new view is created.
        job.cancelChildren()
        super.onDestroyView()
    }
}
