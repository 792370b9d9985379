/*
 * Bottom-sheet dialog that shows one room-service item, lets the guest tick modification options
 * and pick a quantity, and reports the result to an IItemModificationSheet listener. onCreateView
 * reads the item, position and accent color from the arguments. It then picks between adding a new
 * item and managing one already in the cart (an item whose orderModificationItems is non-null),
 * and wires the adapter, stepper, scroll fading and buttons. Checkbox taps reach
 * modificationItemClicked, which rebuilds tempList, and both it and the stepper call
 * calculatePrice, which sets amount, the total text and the button label and color. The main
 * button sends a copy of the item carrying amount and tempList to the listener, where amount 0
 * means remove.
 */
package ag.app.android.view.inRoomDining

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.Model.PoS.roomService.ModificationItems
import ag.app.android.Model.PoS.roomService.RoomServiceItem
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ItemModificationSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.Components.roomService.ModificationItemComponent
import ag.app.android.view.inRoomDining.adapters.ModificationGroupAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.allViews
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Acts as the adapter's callback so that every checkbox change in any modification group comes
 * back here and the price is recomputed.
 */
class ItemModificationSheetFragment: BaseSheetFragment(), ModificationGroupAdapter.IModificationGroupAdapter {

    lateinit var bookingsLayoutManager: WrapLinearLayoutManager
    lateinit var adapter: ModificationGroupAdapter
    lateinit var binding: ItemModificationSheetLayoutBinding
    lateinit var roomServiceItem: RoomServiceItem

    /**
     * Current selection of modification items, rebuilt from the checkboxes on each click; it is
     * what the main button sends as the item's orderModificationItems, and it may hold null
     * entries when a checked label matches no item header.
     */
    val tempList = ArrayList<ModificationItems?>()
    val chosenModificationItems = ArrayList<ModificationItems?>()
    /**
     * Adapter position of the item in the caller's list, read from PositionKey and passed back
     * unchanged in both listener calls.
     */
    var position = 0
    /**
     * Quantity that the main button will send; calculatePrice sets it to 0 when the sheet is in
     * remove mode.
     */
    var amount = 0
    /**
     * Accent color from ColorKey, used for the price, stepper numbers, adapter, button and the
     * add-another link.
     */
    private var color = 0
    /**
     * True when the sheet edits a cart entry rather than adding a new item; it switches the
     * pricing and button logic in calculatePrice.
     */
    private var isManagingItem = false
    /**
     * Whether the ticked modifications differ from the ones the cart entry started with; only set
     * while managing an item.
     */
    private var updatedModifications = false
    lateinit var listener: IItemModificationSheet
    /**
     * Last formatted total shown under the button.
     */
    var priceText = ""

    /**
     * Rebuilds the selection by walking every adapter position, taking each bound group view
     * holder and collecting checked ModificationItemComponent views. Positions with no bound view
     * holder add nothing.
     */
    override fun modificationItemClicked() {
        tempList.clear()
        for (index in 0 until adapter.itemCount) {
            val vh = binding.recyclerView.findViewHolderForAdapterPosition(index)
            if (vh is ModificationGroupAdapter.ModificationGroupViewHolder) {
                val mod = vh.container.allViews.filter { it is ModificationItemComponent }
                for (component in mod) {
                    (component as ModificationItemComponent)
                    if (component.binding.checkBox.isChecked) {
                        // Relies on adapter positions matching modificationGroups order, since the
                        // adapter list is that same list; the checkbox label is matched against
                        // each item's header to find the model object.
                        val match = roomServiceItem.modificationGroups[index].modificationItems
                            ?.firstOrNull { it.header!! == component.binding.checkBox.text}
                        tempList.add(match)
                    }
                }
            }
        }

        if (isManagingItem) {
            // Marks a change when the count differs or any new choice is missing from the
            // original. For example, original [A, B] and new [B, A] give equal sizes and
            // containsAll true, so no change is recorded.
            updatedModifications = roomServiceItem.orderModificationItems.size != tempList.size || !roomServiceItem.orderModificationItems.containsAll(tempList)
        }

        //  Work out total price of item and self + mods
        calculatePrice()
    }

    /**
     * Totals the selected modifications, treating null entries as 0.0, and picks one of three
     * outcomes: add to cart, update cart, or remove. The total is (item price + modification
     * price) × quantity formatted with two decimals. For example, price 10.0, modifications 2.5
     * and quantity 3 give 37.50.
     */
    fun calculatePrice() {
        var modPrice = 0.0
        tempList.forEach {
            modPrice += it?.price ?: 0.0
        }

        // A new item always uses the stepper value as the quantity, whose minimum here is 1.
        if (!isManagingItem) {
            amount = binding.stepper.value

            priceText = Utils.getString(
                context,
                R.string.common_two_dynamic_words,
                roomServiceItem.currencyCode,
                "%.2f".format((roomServiceItem.price + modPrice) * amount))
            updateButtonText(Utils.getString(context, R.string.poS_addtoCart))
        } else {
            // Managing with a new, non-zero quantity: the total and the sent amount follow the
            // stepper, and the button reads update in the accent color.
            if (binding.stepper.value != roomServiceItem.quantity && binding.stepper.value != 0) {
                amount = binding.stepper.value

                priceText = Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    roomServiceItem.currencyCode,
                    "%.2f".format((roomServiceItem.price + modPrice) * amount))
                updateButtonText(Utils.getString(context, R.string.pos_room_service_updateCart))
                binding.button.setColor(color)
            } else {
                // Here the stepper equals the saved quantity or is 0, so the total shown uses the
                // saved quantity, even when the stepper is at 0.
                priceText = Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    roomServiceItem.currencyCode,
                    "%.2f".format( (roomServiceItem.price + modPrice) * roomServiceItem.quantity))

                // Same quantity but changed modifications still counts as an update. Otherwise
                // amount becomes 0 and the button turns red with the remove label. For example,
                // saved quantity 2, stepper 2 and unchanged ticks lead to remove.
                if (updatedModifications && binding.stepper.value != 0) {
                    amount = binding.stepper.value
                    binding.button.setColor(color)
                    updateButtonText(Utils.getString(context, R.string.pos_room_service_updateCart))
                } else {
                    amount = 0

                    binding.button.setColor(Utils.getColor(context, R.color.AG_Red))
                    updateButtonText(Utils.getString(context, R.string.cardDetails_remove))
                }
            }
        }

        updatePriceText(priceText)
    }

    /**
     * Builds the dialog so that it opens fully expanded and never rests in the collapsed state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        bottomSheetDialog.dismissWithAnimation = true
        // The bottom sheet view only exists once the dialog is shown, so its behavior is
        // configured in the show listener.
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(ag.app.android.R.id.design_bottom_sheet) as FrameLayout?
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(view: View, newState: Int) {
                        // Dragging the sheet fully down dismisses the fragment as well as hiding
                        // the sheet.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                        // While settling, the sheet slides back to its resting offset. Once
                        // expanded, it moves 50 px down over 400 ms with an overshoot, which gives
                        // a small bounce.
                        if (newState == BottomSheetBehavior.STATE_SETTLING) {
                            bottomSheet.animate()
                                .translationY(0f)
                                .setInterpolator(OvershootInterpolator())
                        }
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheet.animate()
                                .setDuration(400)
                                .translationY(50f)
                                .setInterpolator(OvershootInterpolator())
                        }
                    }
                    override fun onSlide(view: View, slideOffset: Float) {}
                })
            }
        }
        return bottomSheetDialog
    }

    /**
     * Reads the arguments, fills in the item details, and sets the initial price, button and
     * stepper state for either the add or the manage mode. It then installs the adapter and the
     * listeners that drive calculatePrice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemModificationSheetLayoutBinding.inflate(inflater, container, false)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        //  Inject dependencies
        val injectedParent = activity?.application as AeroGuestApplication
        val applicationComponent = injectedParent.component
        applicationComponent.inject(this)

        //  Get bundled data from activity
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // API 33 and above use the typed getSerializable overload, with an empty RoomServiceItem
        // when the key is absent; older versions cast the untyped result.
        roomServiceItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("ItemKey", RoomServiceItem::class.java) ?: RoomServiceItem()
        else
            arguments?.getSerializable("ItemKey") as RoomServiceItem
        // PositionKey is required; a null arguments bundle throws here.
        position = arguments?.getInt("PositionKey")!!

        arguments?.getString("ColorKey").apply {
            // ColorKey is a color string parsed by Color.parseColor; without it, the dark purple
            // resource is used.
            color = if (this != null) Color.parseColor(this) else Utils.getColor(context, R.color.AG_DarkPurple)
        }

        //  Populate UI elements with information from the item passed in to the sheet
        //  Image
        if (roomServiceItem != null) {
            val circularProgressDrawable = Utils.getDrawable(context, R.drawable.ic_no_image)
            Glide.with(this).load(roomServiceItem.imageUrl)
                .error(circularProgressDrawable)
                .apply(RequestOptions().centerCrop())
                .into(binding.itemImage)

            //  If orderModificationItems isn't null, then we are managing an item
            isManagingItem = roomServiceItem.orderModificationItems != null

            //  Store price / title
            val price = Utils.getString(context, R.string.common_two_dynamic_words, roomServiceItem.currencyCode, "%.2f".format(roomServiceItem.price))

            //  Load item details
            binding.itemTitle.text = roomServiceItem.header
            binding.itemPrice.text = price
            binding.itemPrice.setTextColor(color)
            binding.stepper.setNumberColor(color)
            binding.itemDescription.text = roomServiceItem.description

            // Managing opens in remove mode: the saved modifications are preselected, the total
            // uses the saved quantity, and amount is 0 until the user changes something.
            if (isManagingItem) {
                //  Add preSelectedModificationList
                tempList.addAll(roomServiceItem.orderModificationItems)

                var modPrice = 0.0
                roomServiceItem.orderModificationItems.forEach {
                    modPrice += it?.price ?: 0.0
                }

                priceText = Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    roomServiceItem.currencyCode,
                    "%.2f".format((roomServiceItem.price + modPrice) * roomServiceItem.quantity))
                updatePriceText(priceText)
                updateButtonText(Utils.getString(context, R.string.cardDetails_remove))
                binding.button.setColor(Utils.getColor(context, R.color.AG_Red))
                binding.stepper.value = roomServiceItem.quantity
                amount = 0
            } else {
                // A new item starts at quantity 1 with no modifications, so the total is just the
                // base price.
                priceText = Utils.getString(
                    context,
                    R.string.common_two_dynamic_words,
                    roomServiceItem.currencyCode,
                    "%.2f".format(roomServiceItem.price))
                binding.button.setColor(color)
                updatePriceText(priceText)
                updateButtonText(Utils.getString(context, R.string.poS_addtoCart))
                binding.stepper.value = 1
                binding.stepper.highlightMinusSign(false)
                amount = binding.stepper.value
            }

            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.isNestedScrollingEnabled = false
            bookingsLayoutManager = WrapLinearLayoutManager(activity)
            binding.recyclerView.layoutManager = bookingsLayoutManager
            adapter = ModificationGroupAdapter().apply {
                this.roomServiceItem = this@ItemModificationSheetFragment.roomServiceItem
                list = roomServiceItem.modificationGroups
                listener = this@ItemModificationSheetFragment
                this.color = this@ItemModificationSheetFragment.color
                currency = roomServiceItem.currencyCode
            }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.setHasFixedSize(false)

            //  Customisation
            binding.scrollView.isVerticalFadingEdgeEnabled = true
            // Hides the spacer when the item has no modification groups.
            if (adapter.list!!.isEmpty()) binding.space.visibility = View.GONE

            //  Setup stepper
            binding.stepper.setMinimumThreshold(if (isManagingItem) 0 else 1)
            binding.stepper.setMaxValue(Int.MAX_VALUE)

            // Fades the nav bar in as the content scrolls. Ranges share their end values and the
            // first matching branch wins, so scrollY 240 gets the 20% background and 480 the 80%
            // one.
            binding.scrollView.setOnScrollChangeListener{ _ : View, _: Int, scrollY:Int, _: Int, _: Int ->
                val childContentRectangle = Rect()

                binding.scrollView.getHitRect(childContentRectangle)

                binding.navBar.setText(roomServiceItem.header)

                when {
                    scrollY < 100 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.transparent))
                        binding.navBar.binding.textView.alpha = 0f
                        binding.navBar.elevation = Utils.convertDpToPixel(0F, context).toFloat()
                    }
                    scrollY in 100..240 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.transparent20))
                        binding.navBar.binding.textView.alpha = 0f
                        binding.navBar.elevation = Utils.convertDpToPixel(0F, context).toFloat()
                    }
                    scrollY in 240..320 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.transparent40))
                        binding.navBar.binding.textView.alpha = 0f
                        binding.navBar.elevation = Utils.convertDpToPixel(0F, context).toFloat()
                    }
                    scrollY in 320..400 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.transparent60))
                        binding.navBar.binding.textView.alpha = 0.6f
                        binding.navBar.elevation = Utils.convertDpToPixel(0F, context).toFloat()
                    }
                    scrollY in 400..480 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.transparent80))
                        binding.navBar.binding.textView.alpha = 0.8f
                        binding.navBar.elevation = Utils.convertDpToPixel(0F, context).toFloat()
                    }
                    scrollY in 480..600 -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.default_background_color))
                        binding.navBar.binding.textView.alpha = 1.0f
                        binding.navBar.elevation = Utils.convertDpToPixel(4F, context).toFloat()
                    }
                    else -> {
                        binding.navBar.setBackgroundColor(Utils.getColor(context, R.color.default_background_color))
                        binding.navBar.binding.textView.alpha = 1.0f
                        binding.navBar.elevation = Utils.convertDpToPixel(4F, context).toFloat()
                        binding.navBar.setText(roomServiceItem.header)
                    }
                }

                // The close icon fades out between scrollY 500 and 600. For example, 550 gives
                // (600 − 550) / 100 = 0.5; values at or below 500 clamp to 1 and values at or
                // above 600 clamp to 0.
                binding.navBar.setIconAlpha(((600f - scrollY) / 100).coerceIn(0f, 1f))
            }
            binding.navBar.setOnCloseButtonClickedListener { this.dismiss() }
            binding.button.setOnClickListener {
                // Sends a copy built from the shown item, with the quantity and modifications
                // chosen in the sheet.
                val item = RoomServiceItem(roomServiceItem)
                item.quantity = amount
                item.orderModificationItems = tempList
                // Passes the uuid of the original item and whether this is another entry of a cart
                // item ("add another"), so the listener inserts it as a new row or replaces the row,
                // removing it at quantity 0.
                listener.itemUpdated(position, item, roomServiceItem.uuid, arguments?.getBoolean("isAdditionalItemKey") == true)

                dismiss()
            }

            //  Setup 'add another' clickable text
            if (isManagingItem && adapter.list!!.isNotEmpty()) {
                binding.buttonContainer.setPadding(0,0,0,0)
                binding.addAnotherContainer.visibility = View.VISIBLE

                // The span styles the whole label with the view's own paint plus a bold asset
                // font, the accent color and an underline.
                val mClickableSpan = object : ClickableSpan() {

                    override fun updateDrawState(ds: TextPaint) {
                        ds.set(binding.addAnotherText.paint)
                        ds.typeface = Typeface.createFromAsset(context?.assets, "Poppins-Bold.ttf")
                        ds.color = color
                        ds.isUnderlineText = true
                    }

                    override fun onClick(view: View) {
                        // The copy is cleared of quantity, uuid and modifications, so the new
                        // sheet opens in add mode (orderModificationItems is null) for a separate
                        // cart entry.
                        val item = RoomServiceItem(roomServiceItem)
                        item.quantity = 0
                        item.uuid = null
                        item.orderModificationItems = null

                        listener.createNewSheet(position, item)
                        dismiss()
                    }
                }
                val ss = SpannableString(Utils.getString(context, R.string.pos_add_another))

                ss.setSpan(mClickableSpan, 0, ss.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                binding.addAnotherText.text = ss
                // LinkMovementMethod is what delivers taps on the TextView to the ClickableSpan.
                binding.addAnotherText.movementMethod = LinkMovementMethod.getInstance()
            }

            // Every stepper change recomputes the total and the button state.
            binding.stepper.setListener {
                calculatePrice()
            }
        }

        return binding.rootView
    }

    /**
     * Skips the update when the label already matches, ignoring case.
     */
    fun updateButtonText(topText: String) {
        if (binding.button.getButtonText().equals(topText, true))
            return

        binding.button.setButtonText(topText)
    }

    /**
     * Only runs the bottom-text animation when the text actually changes (ignoring case), so
     * repeated recalculations do not replay it.
     */
    fun updatePriceText(text: String) {
        if (binding.button.getBottomText().equals(text, true))
            return

        binding.button.setBottomTextWithAnim(text)
    }

    /**
     * Callback implemented by the host: itemUpdated receives the final item and the original uuid,
     * and createNewSheet asks for a fresh sheet for the given cleared copy.
     */
    interface IItemModificationSheet {
        /**
         * isNewItemInserted is true only for another entry of a cart item ("add another").
         */
        fun itemUpdated(position: Int, item: RoomServiceItem, uuid: String, isNewItemInserted: Boolean)
        fun createNewSheet(position: Int, item: RoomServiceItem)
    }
}
