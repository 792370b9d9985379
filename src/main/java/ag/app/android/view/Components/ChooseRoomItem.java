package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseRoomItemBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.util.List;

import javax.inject.Inject;

/**
 * This view is responsible for an item in the list of rooms that
 * are available to be booked. This includes room images, descriptions,
 * prices.
 *
 */

public class ChooseRoomItem extends LinearLayout
{
   /**
    * Annotated for injection, but actually assigned from the application component in the
    * constructor. It stays null when the layout is inflated in the editor.
    */
   @Inject
   public FontProvider   fontProvider;

   /**
    * Assigned once in the constructor. The click listener reaches the card through this field.
    */
   public final ChooseRoomItemBinding binding;
   public AvailableRoomModel    room;

   public ChooseRoomItem(Context aContext)
   {
      this(aContext, null);
   }

   public ChooseRoomItem(Context aContext, AttributeSet someAttributes)
   {
      super(aContext, someAttributes);

      LayoutInflater inflater = (LayoutInflater)aContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);

      // Inflates the layout, adds it to this view and binds its children
      binding =
            ChooseRoomItemBinding.inflate(inflater, this, true);

      // The layout preview only gets the inflated views. It skips the application lookup, fonts
      // and padding changes.
      if (isInEditMode())
      {
         return;
      }

      // The application context must be an AeroGuestApplication, or this cast throws
      // ClassCastException.
      fontProvider = ((AeroGuestApplication)aContext.getApplicationContext())
            .component.fontProvider.get();

      fontProvider.setPoppinsBold(binding.chooseRoomItemHeader);
      fontProvider.setPoppinsBold(binding.roomItemStatus);
      fontProvider.setPoppinsBold(binding.chooseRoomCurrency);
      fontProvider.setPoppinsBold(binding.chooseRoomPrice);
      fontProvider.setPoppinsRegular(binding.roomItemRoomNumber);
      fontProvider.setPoppinsRegular(binding.roomItemFirstFeature);
      fontProvider.setPoppinsRegular(binding.roomItemSecondFeature);

      fontProvider.setPoppinsBold(binding.plusText);

      // Removes the extra font padding above and below these texts. Currency, price and plusText
      // keep the default padding.
      binding.chooseRoomItemHeader.setIncludeFontPadding(false);
      binding.roomItemStatus.setIncludeFontPadding(false);
      binding.roomItemFirstFeature.setIncludeFontPadding(false);
      binding.roomItemSecondFeature.setIncludeFontPadding(false);
      binding.roomItemRoomNumber.setIncludeFontPadding(false);
   }

   /**
    * Method that sets the color of all the text in this item
    *
    * @param aColor
    *       The color to use for all the text in this item
    */
   private void setTextColor(int aColor)
   {
      // Only the status, currency and price texts are recoloured. Header, room number and feature
      // texts keep the colours from the layout.
      binding.roomItemStatus.setTextColor(aColor);
      binding.chooseRoomCurrency.setTextColor(aColor);
      binding.chooseRoomPrice.setTextColor(aColor);
   }

   /**
    * @return the available room that was used to set this item
    */
   public AvailableRoomModel getRoom()
   {
      return room;
   }

   /**
    * Method that loads the image into the appropriate view
    *
    * @param aView
    * @param anImageUrl
    */
   public final void loadImage(ImageView aView, String anImageUrl)
   {
      // The placeholder applies only while a request runs, so it is not used when the URL is null.
      RequestOptions requestOptions = new RequestOptions()
            .placeholder(Utils.getDrawable(getContext(), R.drawable.ic_no_image));

      // Cancels any earlier request on this view before starting a new one. Without it, a request
      // from a previous room could finish later and overwrite this image.
      Glide.with(getContext()).clear(aView);

      if(anImageUrl != null)
      {
         RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
               .asBitmap()
               .apply(requestOptions)
               .load(anImageUrl);

         // Sets the decoded bitmap directly on the view.
         ImageViewTarget<Bitmap> imageViewTarget = new ImageViewTarget<Bitmap>(aView)
         {
            @Override
            protected void setResource(Bitmap aResource)
            {
               aView.setImageBitmap(aResource);
            }
         };

         requestBuilder.into(imageViewTarget);
      }
   }

   /**
    * Method that sets the on click listener for the room.
    * The listener has to be wrapped so that it doesn't get clicked multiple times
    *
    * @param anOnClickListener
    */
   public void setOnRoomClickedListener(OnClickListener anOnClickListener)
   {
      // Kind 0 makes the listener treat its arguments as this item and the caller's listener.
      binding.outerCardView.setOnClickListener(new RoomClickListener(0, this, anOnClickListener));
   }


   /**
    * Main method that sets all the values for this item
    *
    * @param anAvailableRoom
    *       The object that describes the room
    * @param aMainTextColor
    *       The color to use for the text. This will depend on if this room item is an upsell type or an others type
    */
   public void setRoom(AvailableRoomModel anAvailableRoom, int aMainTextColor)
   {
      // Stored first so getRoom returns the room these views were last bound with.
      room = anAvailableRoom;

      // ROOM TITLE
      if (anAvailableRoom.getDescription() != null)
      {
         // A null description leaves whatever header text was there before.
         binding.chooseRoomItemHeader.setText(anAvailableRoom.getDescription());
      }

      // ROOM NUMBER
      binding.roomItemRoomNumber.setText(
            Utils.getString(getContext(), R.string.common_roomWithNumber,anAvailableRoom.getNumber()));

      // ROOM FEATURES
      List<RoomFeature> roomFeatureList = anAvailableRoom.getRoomFeatures();


      // Only the first two features are shown; any further entries are ignored.
      if (!Utils.isCollectionEmpty(roomFeatureList))
      {
         // DISPLAY THE FIRST ROOM FEATURE
         if (roomFeatureList.size() >= 1)
         {
            binding.roomFeatureOneImage.setVisibility(VISIBLE);
            binding.roomItemFirstFeature.setVisibility(VISIBLE);

            binding.roomItemFirstFeature.setText(roomFeatureList.get(0).getDescription());

            // A null image URL only clears the view and starts no load.
            String roomFeatureImageUrl = roomFeatureList.get(0).getImageUrl();
            ImageView roomFeatureOneImage = binding.roomFeatureOneImage;

            loadImage(roomFeatureOneImage, roomFeatureImageUrl);
         }
         else
         {
            // INVISIBLE rather than GONE keeps the space, so items with and without features have
            // the same height.
            binding.roomFeatureOneImage.setVisibility(INVISIBLE);
            binding.roomItemFirstFeature.setVisibility(INVISIBLE);
         }

         // DISPLAY THE SECOND ROOM FEATURE
         if (roomFeatureList.size() >= 2)
         {
            binding.roomFeatureTwoImage.setVisibility(VISIBLE);
            binding.roomItemSecondFeature.setVisibility(VISIBLE);

            binding.roomItemSecondFeature.setText(roomFeatureList.get(1).getDescription());
            String roomFeatureImageUrl = roomFeatureList.get(1).getImageUrl();
            ImageView roomFeatureTwoImage = binding.roomFeatureTwoImage;

            loadImage(roomFeatureTwoImage, roomFeatureImageUrl);
         }
         else
         {
            binding.roomFeatureTwoImage.setVisibility(INVISIBLE);
            binding.roomItemSecondFeature.setVisibility(INVISIBLE);
         }
      }
      else
      {
         // ROOM FEATURES WERE NULL OR EMPTY SO HIDE THEM

         binding.roomFeatureOneImage.setVisibility(INVISIBLE);
         binding.roomItemFirstFeature.setVisibility(INVISIBLE);

         binding.roomFeatureTwoImage.setVisibility(INVISIBLE);
         binding.roomItemSecondFeature.setVisibility(INVISIBLE);
      }

      // The room image and border are reset on every bind.
      ImageView roomImageView = binding.chooseRoomItemImage;

      // LOAD IN THE ROOM IMAGE
      loadImage(roomImageView, anAvailableRoom.getImage());
      binding.chooseRoomItemBorder.setVisibility(INVISIBLE);

      // ROOM STATE NOT AVAILABLE
      if (anAvailableRoom.getType().equalsIgnoreCase("NotAvailable"))
      {
         // Unavailable rooms are always grey, whatever aMainTextColor is. The currency and price
         // texts keep their old values but are hidden.
         setTextColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
         binding.roomItemStatus.setText(Utils.getString(getContext(), R.string.chooseRoom_occupied));

         binding.priceLayout.setVisibility(INVISIBLE);
      }
      else // ROOM STATE AVAILABLE
      {

         binding.chooseRoomCurrency.setText(anAvailableRoom.getCurrency());
         binding.chooseRoomPrice.setText(anAvailableRoom.getAmount());

         // Shown explicitly because an earlier bind of an unavailable room may have hidden it.
         binding.priceLayout.setVisibility(VISIBLE);

         binding.roomItemStatus.setText(anAvailableRoom.getAvailableStatus());

         // SET THE MAIN TEXT COLOR
         setTextColor(aMainTextColor);
      }
   }
}
