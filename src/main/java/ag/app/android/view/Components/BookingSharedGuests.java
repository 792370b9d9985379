/*
 * Shows up to four round avatars for the other guests on a booking, leaving out the signed-in
 * user. setGuests hides every slot, filters the list against the current user from Preferences and
 * fills slots in list order through setUserImage, which loads each photo with Glide over an
 * initials drawable. With more than three other guests the fourth slot becomes a "+N" counter
 * instead of a face. The constructor must have run outside edit mode first, since it sets both
 * binding and preferences.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Preferences;
import ag.app.android.Model.Hotel.GuestModel;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.BookingSharedGuestsLayoutBinding;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BookingSharedGuests extends LinearLayout {

    @Inject
    public Preferences preferences;
    public BookingSharedGuestsLayoutBinding binding;

    public BookingSharedGuests(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor this returns before inflating, so binding and preferences stay null
        // and the view draws empty.
        if(isInEditMode()) return;

        final View root =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.booking_shared_guests_layout, this, false);
        addView(root);

        binding = BookingSharedGuestsLayoutBinding.bind(root);

        preferences = ((AeroGuestApplication) context.getApplicationContext()).component.preferences();
    }

    public void setGuests(List<GuestModel> guests) {
        ArrayList<CardView> list = new ArrayList<>();
        list.add(binding.guest1Cardview);
        list.add(binding.guest2Cardview);
        list.add(binding.guest3Cardview);
        list.add(binding.guest4Cardview);

        // Every slot is hidden first, so slots filled by an earlier call do not stay visible when
        // the new list is shorter.
        for (CardView c : list) {
            c.setVisibility(View.GONE);
        }

        ArrayList<ImageView> images = new ArrayList<>();
        images.add(binding.guest1Image);
        images.add(binding.guest2Image);
        images.add(binding.guest3Image);
        images.add(binding.guest4Image);

        User currentUser = preferences.getCurrentUser();
        ArrayList<GuestModel> guestWithImages = new ArrayList<>();
        for (GuestModel guest : guests) {
            // Keeps only guests whose user id is set and differs from the current user's; guests
            // without an id are dropped. A current user must already be stored in preferences.
            if (guest.getUserId() != null && !guest.getUserId().equals(currentUser.getUserId())) {
                guestWithImages.add(guest);
            }
        }

        // Example: with six other guests, slots one to three take the first three guests and the
        // fourth reads the plus string followed by 3.
        if (guestWithImages.size() > 3) {
            for (GuestModel guest : guestWithImages) {
                if (guest.getUserProfileImageUrl() != null) {
                    // The loop stops at the first guest without a profile image URL or at the
                    // fourth guest, so if the very first guest has no URL only the counter slot is
                    // shown.
                    if (guestWithImages.indexOf(guest) > 2) break;
                    setUserImage(list.get(guestWithImages.indexOf(guest)), images.get(guestWithImages.indexOf(guest)), guest);
                } else break;
            }

            // The fourth slot shows how many more guests there are
            CardView card = list.get(3);
            ImageView image = images.get(3);
            String text = String.format("%s%d", Utils.getString(this.getContext(), R.string.common_plus),
                    guestWithImages.size() - 3);
            TextDrawable.Builder builder = TextDrawable.builder();
            builder.font = Utils.getFont(this.getContext(), R.font.poppins_bold);
            TextDrawable drawable = builder.buildRound(Utils.getColor(this.getContext(), R.color.AG_Highlight), text);
            image.setImageDrawable(drawable);
            card.setVisibility(View.VISIBLE);
        } else {
            // Three or fewer guests map one to one onto the first slots by list position; with
            // none, every slot stays hidden.
            for (GuestModel guest : guestWithImages) {
                setUserImage(list.get(guestWithImages.indexOf(guest)), images.get(guestWithImages.indexOf(guest)), guest);
            }
        }
    }

    public final void setUserImage(CardView card, ImageView image, GuestModel guest) {
        TextDrawable.Builder builder = TextDrawable.builder();
        builder.font = Typeface.create("Poppins-Bold", Typeface.BOLD);

        // Initials are the first letters of first and last name, lowercased: "Ana" and "Lee" give
        // "al". A missing or empty name part is skipped, and both missing give an empty label.
        String fullTitle = "";
        if (guest.getFirstName() != null && !guest.getFirstName().isEmpty()) {
            fullTitle = String.valueOf(guest.getFirstName().charAt(0));
        }
        if (guest.getLastName() != null && !guest.getLastName().isEmpty()) {
            fullTitle += String.valueOf(guest.getLastName().charAt(0));
        }
        fullTitle = fullTitle.toLowerCase();

        TextDrawable textDrawable = builder.buildRound(Utils.getColor(this.getContext(), R.color.AG_Highlight), fullTitle);

        // The initials drawable is shown while the photo loads and stays in place if the load
        // fails.
        Glide.with(this).load(guest.getUserProfileImageUrl())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(textDrawable)
                .error(textDrawable)
                .into(image);
        card.setVisibility(View.VISIBLE);
    }
}
