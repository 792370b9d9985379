/*
 * Binds hotel-booking data to views. The two feature methods map a benefit name to a string
 * resource and an icon for a text and image pair, one in a long form and one in an upper-cased
 * short form. setHotelInfo turns a list of recommended rooms into a count summary such as "2x
 * King". Views are changed in place and nothing is returned or cached, so each call must fully
 * redraw the text view it is given.
 */
package ag.app.android.Utils;

import ag.app.android.Model.BookAStay.BookAStayHotel;
import ag.app.android.Model.BookAStay.RecommendedRooms;
import ag.app.android.R;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BookAStayUtils {
    /**
     * Shows the long description and icon for one benefit. Only the text view is ever hidden, so
     * on null the image view keeps whatever drawable it already had.
     */
    public static void setFeature(final Context context, final ImageView imageView, final TextView textView, final String benefitName) {
        if (benefitName == null) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        // It is reset here because an earlier call may have hidden this view.
        textView.setVisibility(View.VISIBLE);
        // The padding is in pixels, not dp.
        textView.setCompoundDrawablePadding(6);
        // Enum.valueOf is case-sensitive and throws IllegalArgumentException for a name that is
        // not an AeroGuestBenefits constant. Nothing here catches it, so such input reaches the
        // caller instead of hiding the view.
        switch (BookAStayHotel.AeroGuestBenefits.valueOf(benefitName)) {
            case EarlyRoom: {
                textView.setText(context.getString(R.string.bookAStay_benefits_roomEarly_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_room_early));
                break;
            }
            case Experiences: {
                textView.setText(context.getString(R.string.bookAStay_benefits_experiences_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_experiences));
                break;
            }
            case MobileKey: {
                textView.setText(context.getString(R.string.bookAStay_benefits_mobileKey_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_mobile_key));
                break;
            }
            case EarnRewards: {
                textView.setText(context.getString(R.string.bookAStay_benefits_earnRewards_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_earn_rewards));
                break;
            }
            case AvoidPaperwork: {
                textView.setText(context.getString(R.string.bookAStay_benefits_avoidPaperwork_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_avoid_paperwork));
                break;
            }
            case ChooseRoom: {
                textView.setText(context.getString(R.string.bookAStay_benefits_chooseRoom_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_choose_room));
                break;
            }
            case CheckIn: {
                textView.setText(context.getString(R.string.bookAStay_benefits_checkIn_long));
                imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_mobile_check_in));
                break;
            }
            // Reached only by AeroGuestBenefits constants that have no case above.
            default: {
                textView.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Short form of setFeature with upper-cased labels. It compares the input against each
     * constant's name() instead of calling valueOf, so an unknown name hides the text view rather
     * than throwing.
     */
    public static void setFeatureShort(final Context context, final ImageView imageView, final TextView textView, final String benefitName) {
        if (benefitName == null) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablePadding(6);
        if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.CheckIn.name())) {
            // toUpperCase() with no locale uses the device's default locale, so the label's casing
            // follows it.
            textView.setText(context.getString(R.string.bookAStay_benefits_checkIn_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_mobile_check_in));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.ChooseRoom.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_chooseRoom_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_choose_room));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.MobileKey.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_mobileKey_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_mobile_key));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.EarnRewards.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_earnRewards_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_earn_rewards));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.AvoidPaperwork.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_avoidPaperwork_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_avoid_paperwork));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.EarlyRoom.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_roomEarly_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_room_early));
        }
        else if (benefitName.equals(BookAStayHotel.AeroGuestBenefits.Experiences.name())) {
            textView.setText(context.getString(R.string.bookAStay_benefits_experiences_short).toUpperCase());
            imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_experiences));
        }
        else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing on a list that Utils.isCollectionEmpty reports as empty, leaving the text
     * view's old text in place.
     */
    public static void setHotelInfo(final List<RecommendedRooms> list, final TextView tv) {
        if (!Utils.isCollectionEmpty(list)) {
            try {
                final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
                for (final RecommendedRooms recommendedRooms : list) {
                    // Counts rooms per name; a null name is counted under HashMap's null key and
                    // later prints as "null".
                    if (hashMap.containsKey(recommendedRooms.getName())) {
                        hashMap.put(recommendedRooms.getName(), hashMap.get(recommendedRooms.getName()) + 1);
                    }
                    else {
                        hashMap.put(recommendedRooms.getName(), 1);
                    }
                }
                final StringBuilder sb = new StringBuilder();
                // HashMap iteration order is unspecified, so the parts may not follow the list's
                // order.
                for (final Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                    sb.append(String.format("%sx %s, ", entry.getValue(), entry.getKey()));
                }
                String ratePlanName = sb.toString();
                // Removes only the final comma. For names King, King, Twin the builder holds "2x
                // King, 1x Twin, " (or the reverse order), and the result is "2x King, 1x Twin ",
                // keeping the trailing space.
                final int lastIndex = ratePlanName.lastIndexOf(",");
                if (lastIndex != -1) {
                    ratePlanName = ratePlanName.substring(0, lastIndex) + ratePlanName.substring(1 + lastIndex);
                }
                tv.setText(new StringBuilder(ratePlanName).toString());
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
