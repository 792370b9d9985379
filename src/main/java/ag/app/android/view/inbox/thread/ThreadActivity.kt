/*
 * Shows one hotel's message thread. onCreate reads a ThreadHotel from the "HotelKey" extra, wires
 * a ThreadPresenter by hand and sets up keyboard inset animations, then reaches setupView through
 * the presenter, which loads the first page. Messages live in a list whose index 0 is the newest,
 * drawn at the bottom by a reversed LinearLayoutManager, so sends and incoming messages go in at 0
 * and older pages are appended at the end. Network calls run as coroutines on a main-thread scope
 * that shares one exception handler and is cancelled in onDestroy. Incoming messages arrive over
 * EventBus from onResume until onStop; those for other hotels become a snackbar.
 */
package ag.app.android.view.inbox.thread

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.inbox.AppThread
import ag.app.android.Model.inbox.NewAppThreadMessage
import ag.app.android.Model.inbox.ThreadHotel
import ag.app.android.Model.inbox.UpdateDotMessage
import ag.app.android.R
import ag.app.android.Utils.ControlFocusInsetsAnimationCallback
import ag.app.android.Utils.Icons
import ag.app.android.Utils.RootViewDeferringInsetsCallback
import ag.app.android.Utils.TranslateDeferringInsetsAnimationCallback
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ThreadActivityLayoutBinding
import ag.app.android.view.Base.BaseActivity

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThreadActivity : BaseActivity(), ThreadView, ThreadAdapter.IThreadAdapter {

    @Inject
    lateinit var presenter: ThreadPresenter

    /**
     * Backing list handed to each ThreadAdapter built here; index 0 holds the newest message, and
     * setupView and appThreadReceivedEvent change it in place.
     */
    private val appThreads: ArrayList<AppThread?> = ArrayList()
    /**
     * Mirrors the last value passed to showLoader; loadNextPage sets it back to false when its
     * fetch completes.
     */
    var threadIsLoading = false
    private var threadAdapter: ThreadAdapter? = null

    private var hotelId: String? = null
    private var hotelName: String? = null
    private var userId: String? = null
    private var hotelImage: String? = null
    /**
     * Copied from the hotel extra. When false, setupView hides the chat container, and the send
     * button, the Done key action and SyntheticClickListener2 skip sending.
     */
    var chatEnabled: Boolean = false

    lateinit var binding: ThreadActivityLayoutBinding

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. With Dispatchers.Main,
     * results can be written to views directly, and onDestroy cancels the whole scope.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main)
    /**
     * Passed to every launch in this class: an uncaught failure is logged and shown with the
     * failed-to-send text, and the adapter marks its pending message as not sent.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        showError(Utils.getString(this, R.string.inbox_failedToSendMessage))
        threadAdapter?.setMessageNotSent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches views, including the inset
        // callbacks and setupView.
        binding = ThreadActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Dependency injection
        val applicationComponentForInjection = (this.application as AeroGuestApplication).component
        super.preferences = applicationComponentForInjection.preferences()
        super.oneSignalManager = applicationComponentForInjection.oneSignalManager()
        super.fontProvider = applicationComponentForInjection.fontProvider.get()
        super.v2SecurityApi = applicationComponentForInjection.providesSecurityApiProvider.get()
        super.v2UserApi = applicationComponentForInjection.providesUserApiV2Provider.get()
        super.agLogger = applicationComponentForInjection.providesLoggerProvider.get()
        super.userDb = applicationComponentForInjection.userDbProvider.get()
        // Constructed here and given its API, preferences and logger before attachView, so they
        // are set by the time setupView makes it load messages.
        val presenter: ThreadPresenter = ThreadPresenter()
        presenter.communicationApi = applicationComponentForInjection.providesPoSApiProvider2.get()
        applicationComponentForInjection.userDbProvider.get()
        presenter.preferences = applicationComponentForInjection.preferences()
        presenter.logger = applicationComponentForInjection.providesLoggerProvider.get()
        this.presenter = presenter
        this.fontProvider = applicationComponentForInjection.fontProvider.get()
        this.preferences = applicationComponentForInjection.preferences()

        // Attaching first is what lets the isViewAttached check further down pass and call back
        // into setupView.
        presenter.attachView(this)

        val intent = intent

        // From API 33 the typed getSerializable overload is used; older versions fall back to the
        // untyped call and a cast.
        val hotel: ThreadHotel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable("HotelKey", ThreadHotel::class.java)
        } else {
            intent.extras?.getSerializable("HotelKey") as ThreadHotel
        }

        hotelId = hotel?.hotelId
        hotelName = hotel?.hotelName
        hotelImage = hotel?.hotelImage
        chatEnabled = hotel?.chatEnabled!!
        userId = preferences.currentUser.userId

        // Drawing edge to edge means system bar and keyboard insets are applied only by the
        // callbacks registered below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val rootViewCallback = RootViewDeferringInsetsCallback(1)
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, rootViewCallback)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, rootViewCallback)

        // The chat container follows the keyboard as it animates. System bar insets are applied at
        // once, while IME insets are deferred and turned into a translation. CONTINUE_ON_SUBTREE
        // still passes the animation on to views inside the container.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.chatContainer,
            TranslateDeferringInsetsAnimationCallback(
                view = binding.chatContainer,
                persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                deferredInsetTypes = WindowInsetsCompat.Type.ime(),
                dispatchMode = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
            )
        )

        // The list moves with the keyboard in the same way, but DISPATCH_MODE_STOP keeps the
        // animation from reaching its children.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.threadList,
            TranslateDeferringInsetsAnimationCallback(
                view = binding.threadList,
                persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
                deferredInsetTypes = WindowInsetsCompat.Type.ime(),
                dispatchMode = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
            )
        )

        ViewCompat.setWindowInsetsAnimationCallback(
            binding.chatEditText,
            ControlFocusInsetsAnimationCallback(binding.chatEditText)
        )

        // First adapter over the still empty list; setupView replaces it once messages are loaded.
        val hotelInfo = Pair(hotelImage, hotelName)
        threadAdapter = ThreadAdapter(
            appThreads,
            preferences,
            this,
            fontProvider,
            hotelInfo,
            this.chatEnabled
        )

        val layoutManager = LinearLayoutManager(this)
        // A reversed layout draws position 0 at the bottom, next to the input, which is why the
        // newest message is kept at index 0 and new ones are inserted there.
        layoutManager.reverseLayout = true
        binding.threadList.setLayoutManager(layoutManager)
        // The two veiled items stay until setupView calls unVeil after the first page is bound.
        binding.threadList.addVeiledItems(2)
        binding.threadList.veil()

        // Dispatchers.Main posts this body, so it runs only after onCreate returns and
        // presenter.hotelId is set. UpdateDotMessage is posted only when setRead returns true.
        scope.launch(coroutineExceptionHandler) {
            val setRead = async {
                return@async presenter.setRead()
            }
            if (setRead.await()) {
                EventBus.getDefault().post(UpdateDotMessage())
            }
        }

        // Given to the presenter before setupView is called below and before either launched
        // coroutine runs.
        this.presenter.hotelId = this.hotelId

        if (this.presenter.isViewAttached) {
            this.presenter.view.setupView()
        }

    }

    override fun onResume() {
        super.onResume()
        // EventBus rejects registering the same subscriber twice, so the check guards repeated
        // onResume calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        // Cancelling first stops pending sends, deletes and page loads before the views they write
        // to are torn down.
        job.cancel()
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView() {
        binding.threadNavBar.setLeftActionIcon(Icons.backArrow) {
            this.onBackPressed()
        }
        binding.threadNavBar.setNavBarText(this.hotelName)

        // The button starts disabled; chatTextWatcher enables it only once the text is non-blank.
        if (chatEnabled) {
            binding.chatSendButton.setOnClickListener {
                if (chatEnabled) {
                    sendMessage(binding.chatEditText.text.toString())
                }
            }
            binding.chatSendButton.isEnabled = false
            binding.chatSendButtonImage.isEnabled = false
        } else {
            binding.chatContainer.visibility = View.GONE
        }

        binding.chatEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done sends when chat is enabled and always hides the keyboard. Returning true consumes
        // that action, while any other action returns false so it gets default handling.
        binding.chatEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (chatEnabled) {
                    sendMessage(binding.chatEditText.text.toString())
                }
                Utils.hideKeyboard(this)
                return@setOnEditorActionListener true
            }
            false
        }

        // Focus switches the chat box between a white fill with a grey stroke and a cream fill and
        // stroke, and shows the divider only while focused.
        binding.chatEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.chatEditTextDivider.visibility = View.VISIBLE
                binding.chatBox.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Utils.getColor(
                            this,
                            R.color.AG_PureWhite
                        )
                    )
                )
                binding.chatBox.setStrokeColor(Utils.getColor(this, R.color.AG_MediumGrey))
            } else {
                binding.chatEditTextDivider.visibility = View.INVISIBLE
                binding.chatBox.setBackgroundTintList(
                    ColorStateList.valueOf(
                        Utils.getColor(
                            this,
                            R.color.AG_Cream
                        )
                    )
                )
                binding.chatBox.setStrokeColor(Utils.getColor(this, R.color.AG_Cream))
            }
        }

        binding.chatEditText.addTextChangedListener(chatTextWatcher)
        // Loads the first page and rebuilds the list from scratch; clearing it first keeps a
        // repeated setupView from duplicating messages.
        scope.launch(coroutineExceptionHandler) {
            val getMessages = async {
                return@async presenter.getThreadMessages()
            }
            val appThreads = getMessages.await()

            if (this@ThreadActivity.appThreads.isNotEmpty()) {
                this@ThreadActivity.appThreads.clear()
            }

            if (appThreads?.results!!.isNotEmpty()) {
                for (i in appThreads!!.results!!) {
                    this@ThreadActivity.appThreads.add(i)
                }

                if (this@ThreadActivity.appThreads.size > 1) {
                    // Newest first, to match the reversed layout. For example, timestamps 10:05
                    // and 10:00 end up at indices 0 and 1, so 10:05 is drawn at the bottom.
                    this@ThreadActivity.appThreads.sortByDescending { it!!.timeStamp!! }
                }

            }

            // A new adapter over the refilled list replaces the empty one from onCreate and is set
            // on the RecyclerView below.
            threadAdapter = ThreadAdapter(
                this@ThreadActivity.appThreads,
                preferences,
                this@ThreadActivity,
                fontProvider,
                Pair(hotelImage, hotelName),
                this@ThreadActivity.chatEnabled
            )

            val animator = binding.threadList.getRecyclerView().itemAnimator as SimpleItemAnimator
            // Without change animations, notifyItemChanged after a send or delete rebinds the row
            // in place instead of cross-fading it.
            animator.supportsChangeAnimations = false

            binding.threadList.getRecyclerView().setHasFixedSize(false)
            binding.threadList.getRecyclerView().adapter = threadAdapter

            // lastPage true means no older messages remain, so the hotel header is added now.
            if (presenter.lastPage!!) {
                threadAdapter?.addHeader(hotelImage, hotelName)

            }

            // In the reversed list, scrolling down moves toward index 0. The divider therefore
            // shows while newer messages are hidden below and disappears once the newest is
            // reached.
            binding.threadList.setOnScrollChangeListener { view: View, _, _, _, _ ->
                // A positive direction checks whether the list can still scroll down
                if (view.canScrollVertically(1)) {
                    binding.chatEditTextDivider.visibility = View.VISIBLE
                } else {
                    binding.chatEditTextDivider.visibility = View.INVISIBLE
                }
            }

            // Position 0 is the newest message, at the bottom.
            binding.threadList.getRecyclerView().scrollToPosition(0)

            binding.threadList.getRecyclerView().addOnScrollListener(ThreadActivitySetupRecyclerView(
                binding.threadList.getRecyclerView().layoutManager as LinearLayoutManager, this@ThreadActivity))
            // The placeholders stay until the data is bound and the adapter set.
            binding.threadList.unVeil()
            binding.threadList.visibility = View.VISIBLE
        }
    }

    override fun toggleDim(view: View?) {

    }

    fun showLoader(isLoading: Boolean) {
        threadIsLoading = isLoading
        if (isLoading) {
            binding.archiveLoaderLayout.visibility = View.VISIBLE
            binding.archiveLottieLoader.playAnimation()
        } else {
            binding.archiveLoaderLayout.visibility = View.GONE
            binding.archiveLottieLoader.cancelAnimation()
        }
    }

    /**
     * Fetches another page through the same presenter call as setupView and appends it after the
     * current items, which the reversed layout draws above them.
     */
    fun loadNextPage() {
        scope.launch(coroutineExceptionHandler) {
            val getMessages = async {
                return@async presenter.getThreadMessages()
            }
            val appThreads = getMessages.await()

            if (appThreads?.results!!.isNotEmpty()) {
                threadAdapter!!.list?.addAll(appThreads!!.results!!)
                // The range starts at the old size. With 20 items and a page of 10, the list grows
                // to 30 and rows 30 - 10 = 20 through 29 are announced.
                threadAdapter!!.notifyItemRangeInserted(
                    (threadAdapter!!.list?.size ?: 0) - appThreads.results!!.size,
                    appThreads.results!!.size
                )
            }
            // The header follows the final page, whichever call loads it.
            if (presenter.lastPage!!) {
                threadAdapter?.addHeader(hotelImage, hotelName)
            }

            // Hides the loader and clears threadIsLoading once the page is handled.
            showLoader(false)
        }
    }

    /**
     * Delivered on the main thread; priority 3 puts this subscriber ahead of lower-priority ones
     * for the same event. Messages whose sender is the current user are skipped, because
     * sendMessage has already inserted them locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 3)
    override fun appThreadReceivedEvent(newAppThreadMessage: NewAppThreadMessage) {
        if (newAppThreadMessage.appThread?.sender != userId) {
            if (newAppThreadMessage.appThread?.hotelId.equals(hotelId)) {
                appThreads.add(0, newAppThreadMessage.appThread!!)
                threadAdapter?.notifyItemInserted(0)
                // Auto-scrolls only when the list is already at the newest message, so a user
                // reading older messages is not pulled down.
                if (!binding.threadList.getRecyclerView().canScrollVertically(
                        1
                    )
                ) {
                    binding.threadList.getRecyclerView().smoothScrollToPosition(0)
                }
                // The message is now on screen, so the thread is marked read again.
                scope.launch(coroutineExceptionHandler) {
                    val setRead = async {
                        return@async presenter.setRead()
                    }
                    if (setRead.await()) {
                        EventBus.getDefault().post(UpdateDotMessage())
                    }
                }
            } else {
                // A message for another hotel builds an extra for that hotel's thread, using
                // senderName as the title. The snackbar receives it in an intent flagged
                // CLEAR_TOP.
                val extras = ThreadHotel(
                    hotelId = newAppThreadMessage.appThread?.hotelId,
                    hotelName = newAppThreadMessage.appThread?.senderName,
                    hotelImage = newAppThreadMessage.appThread?.hotelImage
                )

                val intent = Intent(this, ThreadActivity::class.java)
                intent.putExtra("HotelKey", extras)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                showSnackbar(
                    newAppThreadMessage.appThread!!.senderName,
                    newAppThreadMessage.appThread!!.message,
                    intent
                )
            }
        }
    }

    /**
     * With a messageId, the row is flagged only after the server confirms. The item is captured
     * first and looked up again by identity, because inserts at index 0 may shift it while
     * waiting: a row at 3 moves to 4 after one incoming message.
     */
    override fun delete(position: Int, messageId: String?) {
        Log.d("TAG", "delete: ")
        if (messageId != null) {
            val deletedMessage = threadAdapter?.list?.get(position)
            scope.launch(coroutineExceptionHandler) {
                val delete = async {
                    return@async presenter.deleteMessage(messageId)
                }
                if (delete.await()) {
                    deletedMessage?.messageDeleted = true
                    val index = threadAdapter?.list?.indexOfFirst { it === deletedMessage } ?: -1
                    if (index >= 0) threadAdapter?.notifyItemChanged(index)
                }
            }
        } else {
            // Without a messageId no server call is made, and the row is only flagged locally.
            threadAdapter?.list?.get(position)?.messageDeleted = true
            threadAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * The failed copy is removed and the text resent, which inserts a new pending copy at index 0.
     */
    override fun retrySend(appThread: AppThread, position: Int) {
        appThreads.removeAt(position)
        threadAdapter?.notifyItemRemoved(position)
        this.sendMessage(appThread?.message!!)
    }

    /**
     * Optimistic send: a local AppThread marked "CurrentMessage" with an ISO date-time timestamp
     * is shown at index 0 before the server call. It is later updated with the returned id or
     * marked not sent.
     */
    fun sendMessage(messageText: String) {
        if (threadAdapter != null) {
            val messageObject = AppThread(
                "CurrentMessage",
                hotelId,
                userId,
                ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME),
                userId,
                messageText,
                true
            )
            threadAdapter?.list?.add(0, messageObject)
            threadAdapter?.notifyItemInserted(0)
        }

        // Clearing the text also makes chatTextWatcher disable the send button.
        binding.chatEditText.text!!.clear()
        binding.threadList.getRecyclerView().scrollToPosition(0)
        // Captured before suspending, so later inserts at index 0 cannot redirect the update to
        // another row.
        val sentMessage = threadAdapter?.list?.firstOrNull()
        scope.launch(coroutineExceptionHandler) {
            val messageId = async {
                return@async presenter.postMessage(messageText)
            }
            val id = messageId.await()
            // A returned id finalizes the row, which is found again by identity; a null id leaves
            // it to setMessageNotSent.
            if (id != null) {
                sentMessage?.messageId = id
                sentMessage?.isSending = false
                sentMessage?.status = ""
                val index = threadAdapter?.list?.indexOfFirst { it === sentMessage } ?: -1
                if (index >= 0) threadAdapter?.notifyItemChanged(index)
            } else {
                threadAdapter?.setMessageNotSent()
            }
        }
    }

    /**
     * Enables the send button and its image only for non-blank text, so whitespace such as "  "
     * keeps them disabled.
     */
    private val chatTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (!editable.isBlank()) {
                try {
                    binding.chatSendButton.isEnabled = true
                    binding.chatSendButtonImage.isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.chatSendButton.isEnabled = false
                binding.chatSendButtonImage.isEnabled = false
            }
        }
    }
}
