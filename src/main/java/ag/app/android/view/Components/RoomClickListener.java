/*
 * Handles clicks in two modes, chosen by kind and cast from the untyped first and second values.
 * Kind 0 disables a room item's card, forwards the click to the wrapped listener, then posts a
 * delayed callback. Any other kind shows the room's images through the details fragment's
 * presenter, but only while its view is attached.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.Model.RoomUpselling.AvailableRoomModel;
import ag.app.android.mvp.BasePresenter;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsFragment;
import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomDetails.ChooseRoomDetailsView;

import android.os.Handler;
import android.view.View;

import com.oblevex.justinmobile.obscured.ExternalSyntheticLambda2;

import java.util.ArrayList;

public final class RoomClickListener implements View.OnClickListener
{
   /**
    * Zero selects the room-item branch; every other value selects the room-images branch.
    */
   public final int kind;
   /**
    * The expected types of first and second depend on kind; a wrong pairing throws
    * ClassCastException only when clicked.
    */
   public final Object first;
   public final Object second;

   public RoomClickListener(
         final int kind,
         final Object first,
         final Object second)
   {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public void onClick(final View view)
   {
      switch (this.kind)
      {
         case 0:
         {
            final ChooseRoomItem chooseRoomItem = (ChooseRoomItem) this.first;
            final View.OnClickListener onClickListener = (View.OnClickListener) this.second;

            // Disable the card while the click is handled so a quick second tap is ignored
            chooseRoomItem.binding.outerCardView.setEnabled(false);
            onClickListener.onClick(view);

            // new Handler() uses the calling thread's looper, so the callback runs there about
            // 1000 ms after the click.
            new Handler().postDelayed(new ExternalSyntheticLambda2(chooseRoomItem, 1), 1000L);
            break;
         }
         default:
         {
            final ChooseRoomDetailsFragment fragment = (ChooseRoomDetailsFragment) this.first;

            final AvailableRoomModel room = (AvailableRoomModel) this.second;

            final BasePresenter presenter = fragment.presenter;

            if (presenter.isViewAttached())
            {
               final ArrayList<String> urls = new ArrayList<String>();

               // A non-empty image list wins over the single image; if both are missing,
               // showRoomImages gets an empty list.
               if (room.getImageList() != null && !room.getImageList().isEmpty())
               {
                  urls.addAll(room.getImageList());
               }
               else if (room.getImage() != null)
               {
                  urls.add(room.getImage());
               }

               final PropertyImages images =
                     new PropertyImages(urls);

               ((ChooseRoomDetailsView) presenter.getView()).showRoomImages(images);
            }
         }
      }
   }
}
