/*
 * Fills a hotel details block (name, address lines, phone number and logo) from either a
 * reservation plus hotel or a room service menu plus hotel. Both setInformation overloads write
 * into the views the constructor binds once, and each passes an image URL to setupImage, which
 * loads it with Glide into the logo view.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Hotel.Hotel;
import ag.app.android.Model.PoS.roomService.RoomServiceMenuModel;
import ag.app.android.Model.PoS.roomService.RoomServiceRules;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotelInformationLayoutBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import ag.app.android.Utils.StringUtils;

public class HotelInformationBlock extends LinearLayout {

    public HotelInformationLayoutBinding binding;

    public HotelInformationBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with attachToRoot false so the inflated view itself is returned
        // rather than this parent; it is then bound and added explicitly with addView.
        View view = layoutInflater.inflate(R.layout.hotel_information_layout, this, false);
        binding = HotelInformationLayoutBinding.bind(view);

        addView(view);

        // In the layout editor preview the constructor stops here, so the listener setup below is
        // skipped there.
        if (isInEditMode()) {
            return;
        }

        binding.phoneNumber.setOnClickListener(v -> {
        });
    }

    public HotelInformationBlock(Context context) {
        this(context, null);
    }

    /**
     * Each text field is written only when its source is non-blank, so a blank value keeps the
     * view's earlier text. The image loads only when reserveModel is non-null, from its hotel
     * image URL or, if that is blank, from defaultImageUrl.
     */
    public void setInformation(ReservationModel reserveModel, String defaultImageUrl, Hotel hotel) {

        if(hotel != null) {
            if(!StringUtils.isBlank(hotel.getName())){
                binding.name.setText(hotel.getName());
            }
            if(hotel.getAddress() != null) {
                if(!StringUtils.isBlank(hotel.getAddress().getStreetName())){
                    binding.streetname.setText(StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getStreetName()));
                }


                // Builds the postcode and city line. Postcode "1234" with city "new town" gives
                // "1234 " followed by the city passed through toLowerCaseUpperCaseAfterSpace. A
                // blank postcode gives the city alone, and a blank city leaves the postcode with
                // its trailing space.
                String zipcode ="";

                if(!StringUtils.isBlank(hotel.getAddress().getPostcode())){
                    zipcode = hotel.getAddress().getPostcode() + " ";
                }

                if(!StringUtils.isBlank(hotel.getAddress().getCity())){
                    zipcode += StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getCity());
                }

                // Unlike the other fields, this line is set even when both parts are blank, which
                // clears it to an empty string.
                binding.zipcode.setText(zipcode);



                if(!StringUtils.isBlank(hotel.getAddress().getCountry())){
                    binding.country.setText(StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getCountry()));
                }
            }

            if(!StringUtils.isBlank(hotel.getPhonenumber())){
                binding.phoneNumber.setText(hotel.getPhonenumber());
            }
        }

        if(reserveModel != null) {
            if (!StringUtils.isBlank(reserveModel.getHotelImageUrl())) {
                setupImage(reserveModel.getHotelImageUrl());
            } else {
                setupImage(defaultImageUrl);
            }
        }
    }

    /**
     * Uses the same address and phone filling as the reservation overload. The title comes from
     * the menu rules header and the image from the rules image URL, with no default image.
     */
    public void setInformation(RoomServiceMenuModel roomServiceMenuModel, Hotel hotel) {

        RoomServiceRules rules = null;

        // Nothing is written when the menu, its rules or the hotel is null, so every view keeps
        // its earlier content.
        if(roomServiceMenuModel == null || roomServiceMenuModel.getRules() == null || hotel == null){
            return;
        }

        rules = roomServiceMenuModel.getRules();

        if(!StringUtils.isBlank(rules.getHeader())){
            binding.name.setText(rules.getHeader());
        }
        if(hotel.getAddress() != null) {
            if(!StringUtils.isBlank(hotel.getAddress().getStreetName())){
                binding.streetname.setText(StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getStreetName()));
            }


            String zipcode ="";

            if(!StringUtils.isBlank(hotel.getAddress().getPostcode())){
                zipcode = hotel.getAddress().getPostcode() + " ";
            }

            if(!StringUtils.isBlank(hotel.getAddress().getCity())){
                zipcode += StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getCity());
            }

            binding.zipcode.setText(zipcode);



            if(!StringUtils.isBlank(hotel.getAddress().getCountry())){
                binding.country.setText(StringUtils.toLowerCaseUpperCaseAfterSpace(hotel.getAddress().getCountry()));
            }
        }

        if(!StringUtils.isBlank(hotel.getPhonenumber())){
            binding.phoneNumber.setText(hotel.getPhonenumber());
        }

        // A blank rules image URL skips loading and leaves the logo as it was.
        if (!StringUtils.isBlank(rules.getImageUrl())) {
            setupImage(rules.getImageUrl());
        }
    }


    /**
     * The no-image drawable serves as the placeholder while loading and as the error image if the
     * load fails; the result cross-fades into the logo.
     */
    private void setupImage(String imageUrl) {
        Drawable drawable = Utils.getDrawable(getContext(), R.drawable.ic_no_image);

        RequestOptions options = new RequestOptions().placeholder(drawable).error(drawable);

        Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.logo);
    }
}
