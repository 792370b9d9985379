package ag.app.android.view.Components

import ag.app.android.R
import ag.app.android.aeroguest.databinding.AgSelectableItemBinding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * One choice of where or when room service delivers: an icon, the choice's text, an optional
 * charge and a checkmark when chosen. A tap tells the listener.
 */
class AGSelectableItem @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * The choices; textForType is the choice's text, with the room number or pick-up point as its
     * argument where it has one.
     */
    enum class AGSelectableImageType(val textForType: Int, val image: Int, val isWhen: Boolean) {
        DeliverRightAway(R.string.pos_room_service_rightAway, R.drawable.ic_room_early, true),
        DeliverLater(R.string.pos_room_service_forLater, R.drawable.ic_recent, true),
        ToRoom(R.string.pos_room_service_my_room, R.drawable.ic_room_number, false),
        AtReception(R.string.pos_room_service_atReception, R.drawable.ic_hotel_bell, false)
    }

    interface IAGSelectableItem {
        fun onWhenItemSelected(item: AGSelectableItem)
        fun onWhereItemSelected(item: AGSelectableItem)
    }

    val binding: AgSelectableItemBinding = AgSelectableItemBinding.inflate(LayoutInflater.from(context), this, true)
    var imageType: AGSelectableImageType? = null
    private var listener: IAGSelectableItem? = null

    init {
        toggleCheckmark(false)
        binding.rootView.setOnClickListener {
            val type = imageType ?: return@setOnClickListener
            if (type.isWhen) listener?.onWhenItemSelected(this) else listener?.onWhereItemSelected(this)
        }
    }

    fun setListener(listener: IAGSelectableItem) {
        this.listener = listener
    }

    /**
     * Colours the checkmark, such as "#61566E"; null keeps it.
     */
    fun setColor(color: String?) {
        if (color != null) binding.checkMark.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
    }

    /**
     * charge is shown beside the choice when not empty; detail fills the choice's text.
     */
    @JvmOverloads
    fun setupItem(charge: String, type: AGSelectableImageType, detail: String? = null) {
        imageType = type
        binding.image.setImageResource(type.image)
        binding.text.text = if (detail == null && type == AGSelectableImageType.ToRoom)
            context.getString(R.string.selectableItem_toRoom)
        else context.getString(type.textForType, detail ?: "")
        binding.chargeText.text = charge
        binding.chargeText.visibility = if (charge.isEmpty()) View.GONE else View.VISIBLE
    }

    fun toggleCheckmark(checked: Boolean) {
        binding.checkMark.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }
}
