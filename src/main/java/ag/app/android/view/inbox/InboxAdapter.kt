/*
 * Binds a mixed list of inbox rows, conversations with hotels and request notifications, into one
 * shared row layout for a RecyclerView. onCreateViewHolder inflates that layout and fills an
 * InboxViewHolder with its child views. onBindViewHolder then branches on each item's runtime type
 * to fill the texts, image, timestamp and highlight color, and to attach the click handlers. Taps,
 * long presses and confirmed deletions are not acted on here but passed to the IInboxAdapter
 * listener with the row's adapter position, so the caller owns the list and any change to it. Each
 * row sits in a SwipeRevealLayout, and its open state decides whether a tap opens the item or just
 * closes the swipe.
 */
package ag.app.android.view.inbox

import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.inbox.Conversation
import ag.app.android.Model.inbox.NotificationModel
import ag.app.android.Model.inbox.ThreadHotel
import ag.app.android.R
import ag.app.android.Utils.SwipeRevealLayout
import ag.app.android.Utils.Utils

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * T is unchecked: only elements that are Conversation or NotificationModel get texts and handlers
 * bound, and any other element type matches no branch. The list is only read here, never resized.
 */
class InboxAdapter <T>(
    private val list: ArrayList<T>?,
    private val listener: IInboxAdapter,
    private val fontProvider: FontProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the hosting screen implements. The adapter never edits the list itself, so
     * removing a row after a delete callback is up to the implementer.
     */
    interface IInboxAdapter {
        fun conversationClicked(threadHotel: ThreadHotel)
        fun notificationClicked(position: Int, notificationId: String?, isRead: Boolean)
        fun conversationDeleted(position: Int, hotelId: String?)
        fun notificationDeleted(position: Int, notificationId: String?)
    }

    /**
     * Every lateinit field is assigned in onCreateViewHolder before the holder is returned, so
     * reading one on a holder built any other way throws UninitializedPropertyAccessException.
     */
    class InboxViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var header: TextView
        lateinit var image: CircleImageView
        lateinit var content: TextView
        lateinit var timestamp: TextView

        /**
         * deleteButton starts the delete confirmation; background is the row surface that gets the
         * read or unread color and the tap handlers.
         */
        lateinit var deleteButton: ConstraintLayout
        lateinit var background: ConstraintLayout

        /**
         * Its mIsOpenBeforeInit flag is read as the current open state by each tap and long-press
         * handler.
         */
        lateinit var deleteLayout: SwipeRevealLayout

        companion object {
            /**
             * Moves an ISO-8601 zoned timestamp into the device's time zone and formats it with
             * less detail the older it is. The branches run from newest to oldest and the first
             * match wins: within the last 24 hours gives a short localized time, within a week the
             * full weekday name, within a month an abbreviated month with a two-digit day, and
             * anything older a medium localized date. For example, a message from three days ago
             * fails the first test, passes the second and yields its weekday name. Null gives an
             * empty string; text that ZonedDateTime.parse rejects throws DateTimeParseException.
             */
            fun setupTime(timestamp: String?): String {
                if (timestamp != null) {
                    val zonedTime = ZonedDateTime.parse(timestamp).withZoneSameInstant(ZoneId.systemDefault())
                    return when {
                        zonedTime.isAfter(ZonedDateTime.now().minusHours(24)) -> {
                            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                            zonedTime.format(formatter)

                        }
                        zonedTime.isAfter(ZonedDateTime.now().minusWeeks(1)) -> {
                            val formatter = DateTimeFormatter.ofPattern("EEEE")
                            zonedTime.format(formatter)
                        }
                        zonedTime.isAfter(ZonedDateTime.now().minusMonths(1)) -> {
                            val formatter = DateTimeFormatter.ofPattern("LLL dd")
                            zonedTime.format(formatter)
                        }
                        else -> {
                            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                            zonedTime.format(formatter)
                        }
                    }
                }
                return ""
            }
        }
    }

    override fun getItemCount(): Int {
        return list!!.count()
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns InboxViewHolder. Listeners are
     * set anew on every bind, replacing those left by the item this recycled row showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InboxViewHolder
        val listItem = list!![position]
        val view = viewHolder.itemView

        when (listItem) {
            is Conversation -> {
                listItem.let {
                    viewHolder.header.text = it.hotelName
                    val lastMess = it.lastMessage
                    // An empty or missing last message falls back to a banner string formatted
                    // with the hotel name.
                    if (lastMess != null && lastMess.count() > 0) {
                        viewHolder.content.text = it.lastMessage
                    } else {
                        val c = Utils.getString(view.context, R.string.inbox_bannerChat, it.hotelName)
                        viewHolder.content.text = c
                    }
                    val times = InboxViewHolder.setupTime(it.lastMessageDate)
                    viewHolder.timestamp.text = times
                    val imageUrl = it.hotelImageUrl
                    if (imageUrl != null) {
                        Glide.with(view.context)
                            .load(it.hotelImageUrl)
                            .into(viewHolder.image)
                    } else {
                        // Clearing cancels any Glide load still pending for this recycled view,
                        // which could otherwise replace the placeholder once it finished.
                        Glide.with(view.context).clear(viewHolder.image)
                        viewHolder.image.setImageDrawable(Utils.getDrawable(view.context, R.drawable.ic_placeholder_image))
                    }

                    // A conversation stays highlighted while the user has any unread messages in
                    // it.
                    val color = when {
                        it.userUnreadMessages > 0 -> Utils.getColor(view.context, R.color.AG_LightBlue)
                        else -> Utils.getColor(view.context, R.color.default_background_color)
                    }
                    viewHolder.background.setBackgroundColor(color)
                }

                // A long press toggles the swipe open or closed. Returning true consumes the event
                // so the click handler does not also run.
                viewHolder.background.setOnLongClickListener {
                    val isOpen = viewHolder.deleteLayout.mIsOpenBeforeInit
                    if (isOpen) {
                        viewHolder.deleteLayout.close(true)
                    } else {
                        viewHolder.deleteLayout.open(true)
                    }
                    true
                }

                // A tap on an open row only closes it; on a closed row it opens the thread.
                viewHolder.background.setOnClickListener {
                    var isOpen = viewHolder.deleteLayout.mIsOpenBeforeInit
                    // A missing chatEnabled is stored as false on the item itself, so ThreadHotel
                    // is given a non-null flag.
                    if (listItem?.chatEnabled == null) {
                        listItem?.chatEnabled = false
                    }
                    if (isOpen) {
                        viewHolder.deleteLayout.close(true)
                    } else {
                        listener.conversationClicked(ThreadHotel(listItem?.hotelId, listItem?.hotelName, listItem?.hotelImageUrl, listItem?.chatEnabled!!))
                    }
                }

                // Deletion needs confirmation, and only onActionConfirmed reports anything to the
                // listener.
                viewHolder.deleteButton.setOnClickListener {
                    val confirmationBuilder = ConfirmationDialog.Builder(fontProvider,  viewHolder.itemView.context)
                    confirmationBuilder.title  = Utils.getString(view.context, R.string.inbox_deleteConversation)
                    confirmationBuilder.infoText  = Utils.getString(view.context, R.string.inbox_deleteConversation_confirmation)
                    confirmationBuilder.confirmationText  = Utils.getString(view.context, R.string.profile_delete)
                    confirmationBuilder.skipText = Utils.getString(view.context, R.string.common_cancel)
                    confirmationBuilder.showSkipTextButton = true
                    confirmationBuilder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
                        override fun onActionConfirmed() {
                            // bindingAdapterPosition is read when the user confirms rather than
                            // captured at bind time, so it reflects any moves since the row was
                            // bound. It is RecyclerView.NO_POSITION if the holder is no longer
                            // bound.
                            listener.conversationDeleted(viewHolder.bindingAdapterPosition, listItem?.hotelId)
                        }
                    }
                    confirmationBuilder.show()
                }
            }
            is NotificationModel -> {
                listItem.let {
                    viewHolder.header.text = it.hotelName
                    viewHolder.content.text = it.requestMessage
                    val times = InboxViewHolder.setupTime(it.timestamp)
                    viewHolder.timestamp.text = times
                    Glide.with(view.context)
                            .load(it.imageUrl)
                            .into(viewHolder.image)

                    // Notifications stay highlighted until read, which is the inverse of the
                    // conversation test.
                    val color = when {
                        it.isRead -> Utils.getColor(view.context, R.color.default_background_color)
                        else -> Utils.getColor(view.context, R.color.AG_LightBlue)
                    }
                    viewHolder.background.setBackgroundColor(color)
                }

                viewHolder.background.setOnLongClickListener {
                    val isOpen = viewHolder.deleteLayout.mIsOpenBeforeInit
                    if (isOpen) {
                        viewHolder.deleteLayout.close(true)
                    } else {
                        viewHolder.deleteLayout.open(true)
                    }
                    true
                }

                // As with conversations, a tap on an open row only closes it; otherwise the
                // listener gets the current position, the id and the read state.
                viewHolder.background.setOnClickListener {
                    val isOpen = viewHolder.deleteLayout.mIsOpenBeforeInit
                    if (isOpen) {
                        viewHolder.deleteLayout.close(true)
                    } else {
                        listener.notificationClicked(viewHolder.bindingAdapterPosition, listItem?.id, listItem?.isRead!!)
                    }
                }

                viewHolder.deleteButton.setOnClickListener {
                    val confirmationBuilder = ConfirmationDialog.Builder(fontProvider,  viewHolder.itemView.context)
                    confirmationBuilder.title  = Utils.getString(view.context, R.string.inbox_deleteNotification)
                    confirmationBuilder.infoText  = Utils.getString(view.context, R.string.inbox_deleteNotification_confirmation)
                    confirmationBuilder.confirmationText  = Utils.getString(view.context, R.string.profile_delete)
                    confirmationBuilder.skipText = Utils.getString(view.context, R.string.common_cancel)
                    confirmationBuilder.showSkipTextButton = true
                    confirmationBuilder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
                        override fun onActionConfirmed() {
                            // Unlike the conversation branch, this one also closes the swipe after
                            // reporting the deletion.
                            listener.notificationDeleted(viewHolder.bindingAdapterPosition, listItem?.id)
                            viewHolder.deleteLayout.close(true)
                        }
                    }
                    confirmationBuilder.show()
                }
            }
        }

    }

    /**
     * Set on the first onCreateViewHolder call so the observer below is registered once per
     * adapter instance, not once per inflated row.
     */
    private var dataObserverRegistered = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!dataObserverRegistered) {
            dataObserverRegistered = true
            // The observer ignores removals and only logs range changes.
            super.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    Log.d("TAG", "onItemRangeChanged: hehe")
                }
            })
        }
        // Every row uses the conversation layout whatever the viewType or item type; the two item
        // kinds differ only in what onBindViewHolder writes into it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.conversation_item, parent, false)
        // Looks up every row view in turn; the id of the first missing one is reported
        var missingId = R.id.conversation_content
        val conversationContent = ViewBindings.findChildViewById<TextView>(view, R.id.conversation_content)
        if (conversationContent != null) {
            missingId = R.id.conversation_header
            val conversationHeader = ViewBindings.findChildViewById<TextView>(view, R.id.conversation_header)
            if (conversationHeader != null) {
                missingId = R.id.conversation_image
                val conversationImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.conversation_image)
                if (conversationImage != null) {
                    missingId = R.id.conversation_timestamp
                    val conversationTimestamp = ViewBindings.findChildViewById<TextView>(view, R.id.conversation_timestamp)
                    if (conversationTimestamp != null) {
                        missingId = R.id.delete_button
                        val deleteButton = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.delete_button)
                        if (deleteButton != null) {
                            missingId = R.id.main_background
                            val mainBackground = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.main_background)
                            if (mainBackground != null) {
                                missingId = R.id.swipe_reveal
                                val swipeReveal = ViewBindings.findChildViewById<SwipeRevealLayout>(view, R.id.swipe_reveal)
                                if (swipeReveal != null) {
                                    missingId = R.id.trash_can
                                    // trash_can is only checked for presence and is not kept on
                                    // the holder.
                                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.trash_can) != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; otherwise a ClassCastException is
                                        // thrown here.
                                        val viewHolder = InboxViewHolder(view as ConstraintLayout)
                                        viewHolder.deleteLayout = swipeReveal
                                        viewHolder.background = mainBackground
                                        viewHolder.deleteButton = deleteButton
                                        viewHolder.header = conversationHeader
                                        viewHolder.content = conversationContent
                                        viewHolder.timestamp = conversationTimestamp
                                        viewHolder.image = conversationImage
                                        return viewHolder
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view. For
        // example, a layout lacking main_background fails with that resource name even though the
        // earlier views were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
