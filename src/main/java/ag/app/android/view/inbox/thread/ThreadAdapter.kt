/*
 * Renders a message thread in a RecyclerView with three kinds of row: the current user's own
 * messages, replies from others, and a header with a hotel name and image. getItemViewType picks
 * the kind from an item's type and sender. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, formatting timestamps through createString. The item list is the
 * caller's own list: addHeader and setMessageNotSent change it in place and then notify the
 * adapter. Retrying a failed send, deleting after a long press and confirmation, and dimming
 * around the popup are all passed back to the caller through IThreadAdapter.
 */
package ag.app.android.view.inbox.thread

import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Dialog.ConfirmOnlyDialogListener
import ag.app.android.Control.Preferences
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.inbox.AppThread
import ag.app.android.R
import ag.app.android.Utils.Utils.convertDpToPixel
import ag.app.android.Utils.Utils.getColor
import ag.app.android.Utils.Utils.getFont
import ag.app.android.Utils.Utils.getString
import ag.app.android.aeroguest.databinding.RequestMessageBinding
import ag.app.android.aeroguest.databinding.RequestReplyBinding
import ag.app.android.aeroguest.databinding.ThreadHeaderItemBinding

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import de.hdodenhof.circleimageview.CircleImageView

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The constructor arguments are stored as they are, and the list is not copied. In hotelInfo,
 * first is loaded as the reply avatar image and the first character of second is drawn on the
 * fallback letter avatar.
 */
class ThreadAdapter(list: ArrayList<AppThread?>?, preferences: Preferences, listener: IThreadAdapter, fontProvider: FontProvider, hotelInfo: Pair<String?, String?>, chatEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared with the caller, so items added or edited here are visible to it, and the reverse is
     * also true. Both the list and its items may be null.
     */
    val list: MutableList<AppThread?>?
    private val preferences: Preferences
    private val listener: IThreadAdapter
    private val fontProvider: FontProvider

    /**
     * MESSAGE and REPLY are only view types. HEADER is also stored as AppThread.type, and that is
     * how header items are recognised.
     */
    val MESSAGE: Int = 1
    val REPLY: Int = 2
    val HEADER: Int = 3
    /**
     * Recomputed on every reply or header bind and held only until the next one overwrites it.
     */
    private var profileDimension: Int = 0
    private lateinit var defaultDrawable: TextDrawable
    private val chatEnabled: Boolean
    private val hotelInfo: Pair<String?, String?>
    /**
     * Makes sure ThreadAdapterObserver is registered once, on the first onCreateViewHolder call,
     * and not once per holder.
     */
    private var observerRegistered: Boolean = false

    init {
        this.list = list
        this.listener = listener
        this.fontProvider = fontProvider
        this.preferences = preferences
        this.hotelInfo = hotelInfo
        this.chatEnabled = chatEnabled
    }

    /**
     * Holds the views of an own-message row.
     */
    class ThreadMessageViewHolder(binding: RequestMessageBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val messageLayout: MaterialCardView = binding.messageLayout
        val message: TextView = binding.message
        val timestamp: TextView = binding.timestamp
        val statusImage: ImageView = binding.messageStatusImage
        val statusText: TextView = binding.messageStatusText
        /**
         * Read once from the freshly inflated root so that onBindViewHolder can restore it on
         * recycled holders after giving the first item its larger margin. If the root has no
         * margin params, 0 is used.
         */
        val baseBottomMargin: Int = (binding.rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    }

    /**
     * The lateinit fields are set by onCreateViewHolder right after construction. Reading them
     * before that throws.
     */
    class ThreadReplyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var image: CircleImageView
        lateinit var message: TextView
        lateinit var timestamp: TextView
    }

    class ThreadHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var image: CircleImageView
        lateinit var text: TextView
        lateinit var hotelName: TextView
    }

    /**
     * Inflates without attaching, because RecyclerView attaches the row itself. Any view type
     * other than REPLY or HEADER gets the same message layout as MESSAGE.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The first holder creation registers the logging observer, and the flag keeps later calls
        // from adding duplicates.
        if (!observerRegistered) {
            this.registerAdapterDataObserver(ThreadAdapterObserver())
            observerRegistered = true
        }
        var viewBinding: ViewBinding
        val holder: RecyclerView.ViewHolder
        if (viewType == REPLY) {
            viewBinding = RequestReplyBinding.bind(inflater.inflate(R.layout.request_reply, parent, false))
            holder = ThreadReplyViewHolder((viewBinding as RequestReplyBinding).rootView)
            holder.timestamp = (viewBinding as RequestReplyBinding).timestamp
            holder.image = (viewBinding as RequestReplyBinding).image
            holder.message = (viewBinding as RequestReplyBinding).message
            (viewBinding as RequestReplyBinding).messageLayout
        } else if (viewType == HEADER) {
            val view: View = inflater.inflate(R.layout.thread_header_item, parent, false)
            viewBinding = ThreadHeaderItemBinding.bind(view)
            holder = ThreadHeaderViewHolder((viewBinding as ThreadHeaderItemBinding).rootView)
            // The header's image view must really be a CircleImageView, or this cast throws.
            holder.image = (viewBinding as ThreadHeaderItemBinding).threadImage as CircleImageView
            holder.hotelName = (viewBinding as ThreadHeaderItemBinding).threadHeader
            holder.text = (viewBinding as ThreadHeaderItemBinding).threadDisclaimer
        } else if (viewType == MESSAGE) {
            viewBinding = RequestMessageBinding.bind(inflater.inflate(R.layout.request_message, parent, false))
            holder = ThreadMessageViewHolder(viewBinding as RequestMessageBinding)
        } else {
            viewBinding = RequestMessageBinding.bind(inflater.inflate(R.layout.request_message, parent, false))
            holder = ThreadMessageViewHolder(viewBinding as RequestMessageBinding)
        }
        return holder
    }

    /**
     * Appends a header at the end of the list unless the last item already has type HEADER. With
     * three messages, the header goes in at index 3 and notifyItemInserted(3) fires, and a second
     * call then does nothing. A null last item still gets a header after it. A null list is left
     * alone.
     */
    fun addHeader(hotelName: String?, hotelImageUrl: String?) {
        val list = this.list
        if (list != null) {
            if (list.isNotEmpty()) {
                val lastThread = list[list.size - 1]
                if (lastThread == null || lastThread.type != HEADER) {
                    val newThread = AppThread(HEADER, hotelImageUrl, hotelName)
                    list.add(newThread)
                    notifyItemInserted(list.size - 1)
                }
            } else {
                val thread = AppThread(HEADER, hotelImageUrl, hotelName)
                list.add(thread)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        val list = list
        return list?.size ?: 0
    }

    /**
     * Non-header items are told apart by sender. A sender equal to the current user's id gives
     * MESSAGE, and anything else gives REPLY, including a null item, unless userId is also null.
     */
    override fun getItemViewType(position: Int): Int {
        if (list?.get(position)?.type == HEADER) {
            return HEADER
        }
        return if (list?.get(position)?.sender == preferences.currentUser.userId) MESSAGE else REPLY
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same view
     * type, so the two methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = list

        if (this.getItemViewType(position) == MESSAGE) {
            val thread = list?.get(position)
            val holder1 = holder as ThreadMessageViewHolder
            val itemView = holder1.itemView

            // A deleted message shows placeholder text in grey with no status. Its long-press
            // listener is removed so it cannot be deleted again.
            if (thread?.messageDeleted == true) {
                holder1.message.text = getString(getContext(holder1), R.string.inbox_deletedMessage)
                holder1.message.setTextColor(getColor(itemView.context, R.color.AG_MediumGrey))
                holder1.timestamp.text = createString(thread.timeStamp)
                holder1.statusText.visibility = View.GONE
                holder1.messageLayout.setCardBackgroundColor(getColor(itemView.context, R.color.default_background_color))
                holder1.messageLayout.setStrokeColor(getColor(itemView.context, R.color.AG_MediumGrey))
                holder1.statusImage.visibility = View.GONE
                holder1.messageLayout.setOnLongClickListener(null)
            } else if (thread?.status == "FailedToSend") {
                holder1.message.text = thread.message
                holder1.message.setTextColor(getColor(itemView.context, R.color.AG_Black))
                holder1.timestamp.text = createString(thread.timeStamp)
                val fullText = getString(itemView.context, R.string.inbox_failedToSend, getString(itemView.context, R.string.inbox_clickToRetry))
                // The span starts where the retry phrase appears in the formatted text and runs to
                // the end of that text. The phrase must therefore appear inside the
                // inbox_failedToSend text, or indexOf returns -1.
                val startIndex = fullText.indexOf(getString(itemView.context, R.string.inbox_clickToRetry))
                val context = itemView.context
                val clickListener: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The position is read when the span is tapped, not taken from bind time,
                        // so rows inserted later do not shift the reported index.
                        val adapterPositionInRecyclerView = holder1.absoluteAdapterPosition
                        listener.retrySend(thread, adapterPositionInRecyclerView)
                    }

                    override fun updateDrawState(paint: TextPaint) {
                        // Copies the status text's paint first so the link matches it, then sets
                        // the asset font, grey colour and underline.
                        paint.set(holder1.statusText.paint)
                        paint.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Regular.ttf")
                        paint.color = getColor(context, R.color.AG_MediumGrey)
                        paint.isUnderlineText = true
                    }
                }
                val ss = SpannableString(fullText)
                ss.setSpan(clickListener, startIndex, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                with(holder1.statusText) {
                    text = ss
                    visibility = View.VISIBLE
                    // Without LinkMovementMethod the TextView never sends taps to the
                    // ClickableSpan.
                    movementMethod = LinkMovementMethod.getInstance()
                }
                holder1.messageLayout.setCardBackgroundColor(getColor(itemView.context, R.color.AG_LightRed))
                holder1.messageLayout.setStrokeColor(getColor(itemView.context, R.color.AG_Red))
                holder1.statusImage.visibility = View.GONE
                // A failed message can still be deleted with a long press.
                holder1.messageLayout.setOnLongClickListener {
                    onMessageLongClick(holder1, thread, position, it as View)
                    return@setOnLongClickListener true
                }
            } else {
                holder1.messageLayout.setCardBackgroundColor(getColor(itemView.context, R.color.AG_Sky))
                holder1.messageLayout.setStrokeColor(getColor(itemView.context, R.color.AG_Sky))
                holder1.message.text = thread?.message
                holder1.message.setTextColor(getColor(itemView.context, R.color.AG_PureWhite))
                holder1.timestamp.text = createString(thread?.timeStamp)

                val statusImage = holder1.statusImage
                val statusText = holder1.statusText
                // A message still in flight shows the sending text without the sent icon. A
                // settled message shows the sent text with the icon.
                if (thread != null && thread.isSending) {
                    statusText.text = getString(itemView.context, R.string.inbox_sending)
                    statusText.visibility = View.VISIBLE
                    statusImage.visibility = View.GONE
                } else {
                    statusText.text = getString(itemView.context, R.string.common_sent)
                    statusText.visibility = View.VISIBLE
                    statusImage.visibility = View.VISIBLE
                }

                // The item at index 0 gets a 100 px bottom margin, in raw pixels and not dp. Every
                // other message row gets baseBottomMargin back, because a recycled holder may
                // still carry the 100 from an earlier bind.
                if (list?.indexOf(thread) == 0) {
                    val params = itemView.layoutParams as RecyclerView.LayoutParams
                    params.bottomMargin = 100
                    itemView.layoutParams = params
                } else {
                    val params = itemView.layoutParams as RecyclerView.LayoutParams
                    params.bottomMargin = holder1.baseBottomMargin
                    itemView.layoutParams = params
                }
                holder1.messageLayout.setOnLongClickListener {
                    onMessageLongClick(holder1, thread, position, it as View)
                    return@setOnLongClickListener true
                }
            }
            // On API 28 and above, the line height is set to 24 sp converted to pixels. With
            // scaledDensity 2.0 that gives 48 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val context: Context? = itemView.context
                holder1.message.lineHeight = (if (context == null) 0f else 24f * context.resources.displayMetrics.scaledDensity).toInt()
            }

        } else if (this.getItemViewType(position) == REPLY) {
            val thread = list?.get(position)
            val holder1 = holder as ThreadReplyViewHolder
            val itemView = holder1.itemView

            // The header's letter avatar uses the same size.
            profileDimension = convertDpToPixel(34f, itemView.context)
            val drawableBuilder: TextDrawable.IShapeBuilder = TextDrawable.builder()
                    .beginConfig()
                    .width(profileDimension)
                    .height(profileDimension)
                    .useFont(getFont(itemView.context, R.font.poppins_bold))
                    .textColor(getColor(itemView.context, R.color.AG_PureWhite))
                    .endConfig()
            // The round letter avatar is used as Glide's error drawable, so it appears only when
            // the hotel image fails to load.
            defaultDrawable = drawableBuilder.buildRound(ContextCompat.getColor(itemView.context, R.color.AG_MediumGrey), hotelInfo.second?.get(0).toString())


            holder1.message.text = thread?.message
            holder1.timestamp.text = createString(thread?.timeStamp)

            Glide.with(itemView.context).load(hotelInfo.first).error(defaultDrawable).into(holder1.image)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val context: Context? = itemView.context
                holder1.message.lineHeight = (if (context == null) 0f else 24f * context.resources.displayMetrics.scaledDensity).toInt()
            }

            // Reply rows use 100 px for index 0 and 0 for the rest. They have no stored base
            // margin to go back to.
            if (list?.indexOf(thread) == 0) {
                val headerView = holder1.itemView
                val params = headerView.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = 100
                headerView.layoutParams = params
            } else {
                val params = holder1.itemView.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = 0
                holder1.itemView.layoutParams = params
            }
        } else if (this.getItemViewType(position) == HEADER) {
            val thread = list?.get(position)
            val holder1 = holder as ThreadHeaderViewHolder
            val itemView = holder1.itemView
            profileDimension = convertDpToPixel(34f, itemView.context)

            val drawableBuilder: TextDrawable.IShapeBuilder = TextDrawable.builder()
                    .beginConfig()
                    .width(profileDimension)
                    .height(profileDimension)
                    .useFont(getFont(itemView.context, R.font.poppins_bold))
                    .textColor(getColor(itemView.context, R.color.AG_PureWhite))
                    .endConfig()
            defaultDrawable = drawableBuilder.buildRound(ContextCompat.getColor(itemView.context, R.color.AG_MediumGrey), hotelInfo.second?.get(0).toString())

            // When hotelImage is null, no load is started, so defaultDrawable is not applied
            // either.
            if (thread?.hotelImage != null) {
                Glide.with(itemView.context).load(thread.hotelImage).error(defaultDrawable).into(holder1.image)
            }

            // When chatEnabled is false, the disclaimer uses the text for threads where replying
            // is off.
            holder1.text.text = if (chatEnabled) getString(itemView.context, R.string.inbox_conversationBody) else getString(itemView.context, R.string.inbox_conversationBodyNoReply)
            holder1.hotelName.text = thread?.hotelName
        }
    }

    /**
     * Shows a focusable popup of 250 by 56 dp next to the pressed message. Tapping the popup opens
     * a confirmation dialog and closes the popup. Only a confirmed choice reaches listener.delete.
     * The position parameter is not read. The current position is taken from the holder instead.
     */
    fun onMessageLongClick(holder: ThreadMessageViewHolder, thread: AppThread?, position: Int, view: View) {
        val inflater = getContext(holder).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = inflater.inflate(R.layout.delete_dialog_layout, null, false)
        // Removing the outline provider means the popup view has no outline of its own to cast a
        // shadow.
        popUpView.outlineProvider = null
        val popupWindow = PopupWindow(
                popUpView, convertDpToPixel(250f, getContext(holder)),
                convertDpToPixel(56f, getContext(holder)), true
        )
        popUpView.setOnClickListener {
            val builder = ConfirmationDialog.Builder(fontProvider, holder.itemView.context)
            builder.title = getString(holder.itemView.context, R.string.inbox_deleteMessage)
            builder.infoText = getString(holder.itemView.context, R.string.inbox_deleteMessage_confirmation)
            builder.confirmationText = getString(holder.itemView.context, R.string.profile_delete)
            builder.skipText = getString(holder.itemView.context, R.string.common_cancel)
            builder.showSkipTextButton = true
            builder.confirmationDialogListener = object : ConfirmOnlyDialogListener() {
                override fun onActionConfirmed() {
                    // The position is read when the deletion is confirmed, so it is the row's
                    // current position.
                    listener.delete(holder.absoluteAdapterPosition, thread?.messageId)
                }
            }
            builder.show()
            popupWindow.dismiss()
        }
        val context: Context? = getContext(holder)
        // Elevation is 56 dp in pixels plus 0.5. At density 3.0 that is 168.5.
        popupWindow.elevation = if (context == null) 0f else 56f * context.resources.displayMetrics.density + 0.5f
        // toggleDim is called once when the popup opens and once when it closes. From the
        // long-press handlers, view is messageLayout itself, so both calls get the same view.
        popupWindow.setOnDismissListener { listener.toggleDim(view) }
        listener.toggleDim(holder.messageLayout)
        // The offsets of 100 and 20 are raw pixels from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(view, 100, 20)
    }

    /**
     * Works only when item 0 has the messageId "CurrentMessage". It clears isSending, sets the
     * FailedToSend status and rebinds row 0 so that the retry link appears. Otherwise nothing
     * changes.
     */
    fun setMessageNotSent() {
        if (list.isNullOrEmpty()) return
        if (list[0]?.messageId == "CurrentMessage") {
            list[0]?.isSending = false
            list[0]?.status = "FailedToSend"
            notifyItemChanged(0)
        }
    }

    /**
     * Only writes debug logs. It does not change adapter state.
     */
    private class ThreadAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            Log.d("TAG", "onChanged: ")
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            Log.d("TAG", "onChanged: ")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            Log.d("TAG", "onItemRangeChanged: hej")
        }
    }

    companion object {
        @RequiresApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun createString(timeStamp: String?): String {
            val zonedDateTime = ZonedDateTime.parse(timeStamp).withZoneSameInstant(ZoneId.systemDefault())

            val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            val date = zonedDateTime.format(dateFormatter)

            // Minutes are padded to two digits and hours are not, so 9:05 becomes "9.05" after the
            // localized long date and a comma.
            val minuteString = if (zonedDateTime.minute > 9) zonedDateTime.minute.toString() else "0" + zonedDateTime.minute

            return "$date, ${zonedDateTime.hour}.$minuteString"
        }

        @JvmStatic
        fun getContext(holder: RecyclerView.ViewHolder): Context {
            return holder.itemView.context
        }
    }

    /**
     * Implemented by the screen that owns the adapter. retrySend and delete get the row's current
     * adapter position, and toggleDim gets the message view being dimmed or restored.
     */
    interface IThreadAdapter {
        fun retrySend(appThread: AppThread, recyclerViewPosition: Int)
        fun delete(position: Int, messageId: String?)
        fun toggleDim(view: View?)
    }
}
