package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Holds a room summary component: a hotel image in a card, a header, two feature rows with icons,
 * two price texts and an availability count.
 */
public final class ChooseRoomComponentBinding {
  @NonNull
  public final LinearLayout chooseRoomComponentLayout;

  @NonNull
  public final TextView featureOne;

  @NonNull
  public final ImageView featureOneImage;

  @NonNull
  public final LinearLayout featureOneLayout;

  @NonNull
  public final TextView featureTwo;

  @NonNull
  public final ImageView featureTwoImage;

  @NonNull
  public final LinearLayout featureTwoLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final CardView hotelImageCardView;

  @NonNull
  public final TextView priceFirstText;

  @NonNull
  public final TextView priceSecondText;

  @NonNull
  public final TextView roomsAvailable;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * The first argument is the component's own root layout, and it is stored as
   * chooseRoomComponentLayout. Many arguments share a type, so position alone decides which field
   * each one fills.
   */
  public ChooseRoomComponentBinding(@NonNull LinearLayout chooseRoomComponentLayout,
      @NonNull TextView featureOne,
      @NonNull ImageView featureOneImage, @NonNull LinearLayout featureOneLayout,
      @NonNull TextView featureTwo, @NonNull ImageView featureTwoImage,
      @NonNull LinearLayout featureTwoLayout, @NonNull TextView header,
      @NonNull ImageView hotelImage, @NonNull CardView hotelImageCardView,
      @NonNull TextView priceFirstText, @NonNull TextView priceSecondText,
      @NonNull TextView roomsAvailable, @NonNull LinearLayout textLayout) {
    this.chooseRoomComponentLayout = chooseRoomComponentLayout;
    this.featureOne = featureOne;
    this.featureOneImage = featureOneImage;
    this.featureOneLayout = featureOneLayout;
    this.featureTwo = featureTwo;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoLayout = featureTwoLayout;
    this.header = header;
    this.hotelImage = hotelImage;
    this.hotelImageCardView = hotelImageCardView;
    this.priceFirstText = priceFirstText;
    this.priceSecondText = priceSecondText;
    this.roomsAvailable = roomsAvailable;
    this.textLayout = textLayout;
  }

}
