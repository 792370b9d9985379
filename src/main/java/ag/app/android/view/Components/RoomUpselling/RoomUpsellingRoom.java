/*
 * Builds a card for one room offer. The constructor inflates the item layout into this
 * ConstraintLayout, binds it, takes the font provider from the application component and hides
 * every optional text and the price row. Callers then reveal pieces through the setters, and each
 * setter makes only its own views visible, so anything never set stays hidden. The three price
 * setters (additional, extra "from" and free) share the same price-row views and overwrite each
 * other's text, but none of them hides views another has shown.
 */
package ag.app.android.view.Components.RoomUpselling;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RoomUpsellingRoomItemBinding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class RoomUpsellingRoom extends ConstraintLayout {

    /**
     * Kept so the setters can resolve string resources without calling getContext().
     */
    public final Context context;

    @Inject
    public FontProvider fontProvider;
    /**
     * Bound to the inflated child view, not to this layout, because the item is inflated
     * separately and then added as a child.
     */
    public final RoomUpsellingRoomItemBinding binding;


    public RoomUpsellingRoom(Context context) {
        this(context, null);
    }

    public RoomUpsellingRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot false returns the item's own root rather than this, and
        // bind() needs that root; addView then attaches it.
        View inflated = inflater.inflate(R.layout.room_upselling_room_item, this, false);
        addView(inflated);

        binding = RoomUpsellingRoomItemBinding.bind(inflated);

        // Layout previews stop here, so fontProvider stays null and the optional views keep
        // whatever visibility the layout file gives them.
        if (this.isInEditMode()) return;

        // The @Inject field is filled by hand from the application component, so the context's
        // application must be an AeroGuestApplication.
        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();

        fontProvider.setPoppinsBold(binding.roomUpsellingRoomHeaderText);

        // Everything optional starts hidden, so the card shows only the pieces a caller later
        // sets.
        binding.roomUpsellingRoomHeaderText.setVisibility(GONE);
        binding.roomUpsellingRoomDescriptionText.setVisibility(GONE);
        binding.roomUpsellingRoomNumber.setVisibility(GONE);
        binding.roomUpsellingRoomAdultsChildren.setVisibility(GONE);
        binding.roomUpsellingRoomFloor.setVisibility(GONE);
        binding.roomUpsellingRoomPriceLayout.setVisibility(GONE);
        binding.roomUpsellingPrePriceText.setVisibility(GONE);
        binding.roomUpsellingPriceText.setVisibility(GONE);
        binding.roomUpsellingPostPriceText.setVisibility(GONE);
    }

    /**
     * Exposes the view directly so callers can restyle the header or load an image without extra
     * setters.
     */
    public TextView getRoomHeaderText() {
        return binding.roomUpsellingRoomHeaderText;
    }

    public ImageView getRoomImageView() {
        return binding.roomUpsellingRoomItemImage;
    }

    /**
     * A null price, the no-extra-charge string (matched ignoring case) or exactly "0.0" takes the
     * first branch. For example "0.0" shows "0.0" with an empty prefix and no currency, while "25"
     * with "EUR" shows "+" and "25 EUR". A non-blank priceColor must be a format Color.parseColor
     * accepts, otherwise it throws; a blank colour keeps the current text colour.
     */
    public void setAdditionalRoomPrice(String price, String currency, String priceColor) {
        if (price == null
                || price.equalsIgnoreCase(context.getString(R.string.roomUpselling_noExtraCharge))
                || price.equals("0.0")) {
            binding.roomUpsellingRoomPriceLayout.setVisibility(VISIBLE);
            binding.roomUpsellingPriceText.setVisibility(VISIBLE);
            binding.roomUpsellingPriceText.setText(price);
            binding.roomUpsellingPrePriceText.setVisibility(VISIBLE);
            binding.roomUpsellingPrePriceText.setText("");
            if (!StringsKt.isBlank(priceColor)) {
                binding.roomUpsellingPriceText.setTextColor(Color.parseColor(priceColor));
            }
        } else {
            binding.roomUpsellingRoomPriceLayout.setVisibility(VISIBLE);
            binding.roomUpsellingPrePriceText.setVisibility(VISIBLE);
            binding.roomUpsellingPrePriceText.setText("+");
            binding.roomUpsellingPriceText.setVisibility(VISIBLE);
            binding.roomUpsellingPriceText.setText(price + " " + currency);
            if (!StringsKt.isBlank(priceColor)) {
                binding.roomUpsellingPriceText.setTextColor(Color.parseColor(priceColor));
            }
        }
    }

    public void setClickListener(AvailableRoomModel room, RoomUpsellingRoomListener listener) {
        // The listener type declares no callback, so a click has nothing to deliver to.
        binding.roomUpsellingRoomLayout.setOnClickListener(v -> {
            throw new NullPointerException();
        });
    }

    /**
     * Only null and the exact string "0.0" return early without touching any view, so "0" or
     * "0.00" are still shown. For example "12.5" with "USD" reads as the "from" string, then "12.5
     * USD", then the extra string lowercased in the default locale.
     */
    public void setExtraRoomPrice(String price, String currency, String priceColor) {
        if (price == null || price.equals("0.0")) return; // no extra for this room
        binding.roomUpsellingRoomPriceLayout.setVisibility(VISIBLE);
        binding.roomUpsellingPrePriceText.setVisibility(VISIBLE);
        binding.roomUpsellingPrePriceText.setVisibility(VISIBLE);
        binding.roomUpsellingPriceText.setVisibility(VISIBLE);
        binding.roomUpsellingPostPriceText.setVisibility(VISIBLE);
        binding.roomUpsellingPrePriceText.setText(context.getString(R.string.hotelBedsArea_from));
        binding.roomUpsellingPriceText.setText(price + " " + currency);
        binding.roomUpsellingPostPriceText.setText(context.getString(R.string.common_extra).toLowerCase());

        if (!StringsKt.isBlank(priceColor)) {
            binding.roomUpsellingPriceText.setTextColor(Color.parseColor(priceColor));
        }
    }

    /**
     * Fills in only the prefix, with the no-extra-charge string. The amount and suffix views keep
     * their current visibility and text.
     */
    public void setFreeRoomPrice() {
        binding.roomUpsellingRoomPriceLayout.setVisibility(VISIBLE);
        binding.roomUpsellingPrePriceText.setVisibility(VISIBLE);
        binding.roomUpsellingPrePriceText.setText(context.getString(R.string.roomUpselling_noExtraCharge));
    }

    /**
     * Relies on fontProvider, which is set only outside edit mode. Without a colour the text falls
     * back to AG_Yellow.
     */
    public void setRoomAvailabilityText(String availabilityText, String availabilityColor) {
        binding.roomUpsellingRoomDescriptionText.setVisibility(VISIBLE);
        binding.roomUpsellingRoomDescriptionText.setText(availabilityText);
        TextView textView = binding.roomUpsellingRoomDescriptionText;
        fontProvider.setPoppinsBold(textView);
        if (!StringsKt.isBlank(availabilityColor)) {
            textView.setTextColor(Color.parseColor(availabilityColor));
        } else {
            textView.setTextColor(Utils.getColor(context, R.color.AG_Yellow));
        }
    }

    /**
     * A null or non-numeric floor becomes -1 and returns with the floor view left hidden; an input
     * of "-1" is hidden the same way. Values 1 to 3 pick ordinal strings, and any other number,
     * such as 0 or 12, uses the generic floor string. The original text is always passed as the
     * format argument, so "03" matches the third-floor case but is shown as "03".
     */
    public void setRoomFloorText(String floor) {
        int floorInt;
        try {
            floorInt = Integer.parseInt(floor);
        } catch (NumberFormatException exception) {
            floorInt = -1;
        }
        if (floorInt == -1) return;
        if (floorInt == 1) {
            binding.roomUpsellingRoomFloor.setAgTextView(context.getString(R.string.common_firstFloor, floor));
        } else if (floorInt == 2) {
            binding.roomUpsellingRoomFloor.setAgTextView(context.getString(R.string.common_secondFloor, floor));
        } else if (floorInt == 3) {
            binding.roomUpsellingRoomFloor.setAgTextView(context.getString(R.string.common_thirdFloor, floor));
        } else {
            binding.roomUpsellingRoomFloor.setAgTextView(context.getString(R.string.common_numberFloor, floor));
        }
        binding.roomUpsellingRoomFloor.setVisibility(VISIBLE);
        binding.roomUpsellingRoomFloor.setAgImageView(Utils.getDrawable(getContext(), R.drawable.ic_floor));

    }

    /**
     * Only null leaves the header hidden. An empty string still makes it visible.
     */
    public void setRoomHeaderText(@Nullable String headerText) {
        if (headerText == null) return;
        binding.roomUpsellingRoomHeaderText.setVisibility(VISIBLE);
        binding.roomUpsellingRoomHeaderText.setText(headerText);
    }

    /**
     * Null leaves the row hidden. Otherwise the room value is formatted into the room-number
     * string, and the view gets the room-number icon.
     */
    public void setRoomNumberText(@Nullable String room) {
        if (room == null) return;
        binding.roomUpsellingRoomNumber.setVisibility(VISIBLE);
        binding.roomUpsellingRoomNumber.setAgTextView(context.getString(R.string.common_roomWithNumber, room));
        binding.roomUpsellingRoomNumber.setAgImageView(Utils.getDrawable(getContext(), R.drawable.ic_room_number));

    }

    public interface RoomUpsellingRoomListener {
    }
}
