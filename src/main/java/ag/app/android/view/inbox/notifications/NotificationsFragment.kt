/*
 * Shows the user's notifications in a paged list and keeps it in step with the server through
 * coroutines that run on the main dispatcher. onCreateView wires the dependencies and builds an
 * adapter over the shared notifications list. onResume registers for EventBus, reloads and sorts
 * the list, then waits one second before it attaches the layout manager, the adapter and a
 * pagination scroll listener. Delete, read and next-page coroutines change that same list and
 * notify the adapter. onStop unregisters from the bus, and onDestroyView cancels any running
 * coroutines.
 */
package ag.app.android.view.inbox.notifications

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.inbox.NewNotificationMessage
import ag.app.android.Model.inbox.NotificationModel
import ag.app.android.aeroguest.databinding.NotificationsFragmentLayoutBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.Hotel.MyBookings.Bookings.PaginationScrollListener
import ag.app.android.view.inbox.InboxAdapter
import ag.app.android.view.inbox.InboxFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NotificationsFragment : BaseFragment() {
    
    lateinit var binding: NotificationsFragmentLayoutBinding
    @Inject lateinit var fontProvider: FontProvider
    @Inject lateinit var logger: AGLogger
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var presenter: NotificationsPresenter
    
    /**
     * Must be set before onCreateView runs, because the adapter is built from it there; reading
     * this lateinit property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listener: InboxAdapter.IInboxAdapter
    
    /**
     * Stays null until onCreateView and renders the notifications list itself, so every change to
     * that list needs a notify call on this adapter; callers reach it with safe calls.
     */
    private var adapter: InboxAdapter<*>? = null
    
    private var notificationsLayoutManager: WrapLinearLayoutManager? = null
    
    /**
     * Reported to the scroll listener through isLoading(). It is true only while a page fetch is
     * in flight, so scrolling cannot start a second fetch for the same page.
     */
    private var threadIsLoading: Boolean = false
    
    /**
     * Kept so that the next onResume can remove the old listener before it adds a new one;
     * otherwise each resume would stack another listener and fire duplicate page loads.
     */
    private var scrollListener: PaginationScrollListener? = null
    
    /**
     * A SupervisorJob lets one failed coroutine end without cancelling its siblings or the scope,
     * and Dispatchers.Main keeps every list and view change on the UI thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Passed to every launch here, so an exception thrown by a presenter call or a failed !! check
     * only prints a stack trace and does not crash the app.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    
    /**
     * The element type is nullable, but the sorting in onResume uses !! on each item, so the list
     * must hold no nulls once loading finishes.
     */
    private val notifications: ArrayList<NotificationModel?> = ArrayList()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationsFragmentLayoutBinding.inflate(inflater, container, false)
        
        (activity?.application as AeroGuestApplication).component.let {
            preferences = it.preferences()
            logger = it.providesLoggerProvider.get()
            fontProvider = it.fontProvider.get()
            presenter = NotificationsPresenter().apply {
                communicationApi = it.providesPoSApiProvider2.get()
                preferences = it.preferences()
                logger = it.providesLoggerProvider.get()
            }
        }
        // Must run before onResume, which loads data only while presenter.isViewAttached() is
        // true.
        presenter.attachView(this)
        
        adapter = InboxAdapter(notifications, listener, fontProvider)
        
        return binding.root
    }
    
    /**
     * Runs the delete call and the mark-as-read call at the same time. The flag is set before the
     * removal, so position still points at the same item. For example, with position 2 and both
     * calls true, item 2 is flagged as read and then removed, and the later items shift up by one.
     */
    fun itemDeleted(position: Int, id: String?) {
        scope.launch(coroutineExceptionHandler) {
            val deferredResults = listOf(
                //Delete the item
                this.async {
                    presenter.deleteNotifications(preferences.currentUser.userId, id!!)
                },
                //Mark item as being read
                this.async {
                    presenter.notificationRead(preferences.currentUser.userId, id!!)
                }
            )
            
            // The results keep the order of listOf, so result[0] is the delete and result[1] is
            // the read. Each is compared with == true, so a false or null result counts as a
            // failure.
            val result = awaitAll(*deferredResults.toTypedArray())
            
            if (result[1] == true) {
                notifications[position]?.isRead = true
            } else {
                logger.logE("Failed to mark notification with id: $id as read")
            }
            
            if (result[0] == true) {
                notifications.removeAt(position)
                // Only a successful delete refreshes the adapter; a read flag set alone in this
                // method is not redrawn until a later notify.
                adapter?.notifyDataSetChanged()
            } else {
                logger.logE("Failed to delete notification with id: $id")
            }
        }
    }
    
    /**
     * Unlike itemDeleted, this redraws the list right after a successful read, so the row shows
     * its new read state at once.
     */
    fun notificationRead(position: Int, id: String?) {
        scope.launch(coroutineExceptionHandler) {
            //Mark item as being read
            val readJob = this.async {
                presenter.notificationRead(preferences.currentUser.userId, id!!)
            }
            //If the job is successful update the notification in the list as being read and update the UI
            val result = readJob.await()
            if (result == true) {
                notifications[position]?.isRead = true
                adapter?.notifyDataSetChanged()
            } else {
                logger.logE("Failed to mark notification with id: $id as read")
            }
        }
    }
    
    /**
     * Priority 2 delivers the event here before any lower-priority subscribers, and
     * cancelEventDelivery then stops it from reaching them. The item is added without notifying
     * the adapter, and the parent InboxFragment is asked to fetch again.
     */
    @Subscribe(priority = 2)
    fun notificationReceivedEvent(message: NewNotificationMessage) {
        EventBus.getDefault().cancelEventDelivery(message)
        notifications.add(message.notification!!)
        val parent = parentFragment
        if (parent is InboxFragment) {
            parent.fetchNotifications(preferences.currentUser.userId)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // The guard stops a second registration when the fragment resumes more than once, which
        // EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        // Each resume replaces the list contents, so data is reloaded rather than appended.
        if (presenter.isViewAttached()) {
            scope.launch(coroutineExceptionHandler) {
                //Fetch Data
                val messagesJob = this.async {
                    presenter.getNotifications(preferences.currentUser.userId)
                }
                
                val messages = messagesJob.await()
                
                //Clear retrieve messages
                notifications.clear()
                adapter?.notifyDataSetChanged()
                
                //If no data is returned for the fetch, show empty message message
                if (messages!!.isEmpty()) {
                    // When the fetch is empty, the list is hidden and the coroutine returns early,
                    // so the adapter and scroll listener are not set up on this resume.
                    binding.notificationsList.visibility = View.INVISIBLE
                    return@launch
                } else {
                    // Only NotificationModel elements are copied into the list; elements of any
                    // other type are skipped.
                    binding.notificationsList.visibility = View.VISIBLE
                    (messages as MutableList<*>).forEach {
                        when (it) {
                            is NotificationModel -> {
                                notifications.add(it)
                            }
                        }
                    }
                }
                
                //Order the messages from newest to oldest
                if (notifications.size > 1) {
                    // Newest first. A null item or a null timestamp throws here, and the exception
                    // handler catches it.
                    notifications.sortByDescending {
                        it!!.timestamp!!
                    }
                }
                
                //Wait before setting up the list
                delay(1000)
                
                //Perform activity modification actions
                (binding.notificationsList.getRecyclerView().itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                
                // From here on the setup runs again on every non-empty resume; it replaces the
                // layout manager and the adapter binding each time.
                binding.notificationsList.getRecyclerView().isNestedScrollingEnabled = false
                
                //Initialise a LinearLayoutManager - this is a class used to layout (position) a recycler view
                notificationsLayoutManager = WrapLinearLayoutManager(this@NotificationsFragment.activity)
                
                //Associate the layout manager with the recycler view to determine layout and positions of children
                binding.notificationsList.getRecyclerView().layoutManager = notificationsLayoutManager
                
                // The adapter is attached only after the list has been refilled and sorted, so the
                // first layout already shows the final order.
                binding.notificationsList.getRecyclerView().adapter = adapter
                
                binding.notificationsList.getRecyclerView().setHasFixedSize(false)
                
                //Set on scrolled listener for the recycler view - Handles instances where the user scrolls to the bottom of the current data and requests more data
                scrollListener?.let { binding.notificationsList.getRecyclerView().removeOnScrollListener(it) }
                // The new listener is saved to scrollListener through also, so the next resume can
                // remove exactly this one.
                binding.notificationsList.getRecyclerView().addOnScrollListener(object :
                        PaginationScrollListener(binding.notificationsList.getRecyclerView().layoutManager as LinearLayoutManager) {
                    override fun isLastPage(): Boolean {
                        // Paging stops once the presenter reports that the last page has been
                        // reached.
                        return presenter.lastPage!!
                    }
                    
                    override fun isLoading(): Boolean {
                        return threadIsLoading
                    }
                    
                    override fun loadMoreItems() {
                        // Set before the coroutine starts, so the listener sees isLoading() as
                        // true while the request is in flight.
                        threadIsLoading = true
                        binding.notificationsLoaderLayout.visibility = View.VISIBLE
                        binding.notificationsLottieLoader.playAnimation()
                        //Start a coroutine to avoid blocking the current thread and causing the UI to hang
                        scope.launch(coroutineExceptionHandler) {
                            //Async - Starts a new coroutine and allows us to use async and await to asynchronously perform a function and output the data back to the coroutine
                            //Async is used so that the UI will remain unblocked and responsive
                            val notificationsJob = this.async {
                                presenter.getNotifications(preferences.currentUser.userId)
                            }
                            
                            //Start the job and retrieve the data returned by the getNotifications function
                            val loadNextPage = notificationsJob.await()
                            
                            //Determine if there is any more data to be received
                            if (loadNextPage!!.isEmpty()) {
                                //If there is no more data, turn the loading flag off
                                threadIsLoading = false
                                // An empty page clears the flag and hides the loader, but it adds
                                // nothing to the list.
                                binding.notificationsLoaderLayout.visibility = View.GONE
                                binding.notificationsLottieLoader.cancelAnimation()
                            } else {
                                
                                // Records the item count before anything is appended. For example,
                                // with 20 items and a page of 10 models,
                                // notifyItemRangeInserted(20, 10) animates only the new rows.
                                var upToDateSize = adapter!!.itemCount
                                loadNextPage.forEach {
                                    if (it is NotificationModel) {
                                        notifications.add(it)
                                    }
                                }
                                adapter?.notifyItemRangeInserted(upToDateSize, notifications.size - upToDateSize)
                                // Cleared only after the insert has been notified, so a scroll can
                                // trigger the next page only after this page is on screen.
                                threadIsLoading = false
                                binding.notificationsLoaderLayout.visibility = View.GONE
                                binding.notificationsLottieLoader.cancelAnimation()
                            }
                        }
                        
                    }
                }.also { scrollListener = it })
                // Reveals the list once the data, adapter and listener are all in place.
                binding.notificationsList.unVeil()
            }
        }
    }
    
    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onResume, so no events arrive while the fragment is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    
    override fun onDestroyView() {
        // Cancels the running coroutines but keeps the job alive, so the scope still works if the
        // view is created again. The loading flag is reset so that a cancelled page load does not
        // leave pagination blocked.
        job.cancelChildren()
        threadIsLoading = false
        super.onDestroyView()
    }
}
