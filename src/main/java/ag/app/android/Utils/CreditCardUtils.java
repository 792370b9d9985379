/*
 * Normalizes card brand names and maps them to icons. formatBrand turns brand spellings into one
 * upper-case token, and isSupported compares a card's brand with a list of accepted payment
 * methods using that token. setCardBrandImage picks a drawable from a CreditCard.BrandTypes
 * constant. cardIconMap gives a second, string-keyed route from brand to drawable.
 */
package ag.app.android.Utils;

import ag.app.android.Model.Payment.AcceptedPaymentMethod;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;

import android.content.Context;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

public final class CreditCardUtils {
   /**
    * Keys are lower-cased, so a lookup must lower-case the brand first; "master" and "mastercard"
    * share one icon.
    */
   public static final HashMap<String, Integer> cardIconMap = new HashMap<>();

   static {
      cardIconMap.put("American Express".toLowerCase(), R.drawable.ic_credit_card_american_express);
      cardIconMap.put("Diners Club".toLowerCase(), R.drawable.ic_diners_club);
      cardIconMap.put("Discover".toLowerCase(), R.drawable.ic_credit_card_discover);
      cardIconMap.put("JCB".toLowerCase(), R.drawable.ic_credit_card_jcb);
      cardIconMap.put("MasterCard".toLowerCase(), R.drawable.ic_credit_card_master_card);
      cardIconMap.put("MASTER".toLowerCase(), R.drawable.ic_credit_card_master_card);
      cardIconMap.put("Visa".toLowerCase(), R.drawable.ic_credit_card_visa);
      cardIconMap.put("DANKORT".toLowerCase(), R.drawable.ic_dankort);
      cardIconMap.put("JCB".toLowerCase(), R.drawable.ic_credit_card_jcb);
   }

   /**
    * Format brand string for credit
    * card like maestro, dankort, diners and other
    */
   public static String formatBrand(String brand) {
      // A null brand throws NullPointerException here. For example, "Master" gives MASTERCARD,
      // "American-Express" gives AMEX, and "visa" falls to the default as VISA.
      String lowerBrand = brand.toLowerCase();
      switch (lowerBrand) {
         case "master":
            return "MASTERCARD";
         case "diners club":
            return "DINERS_CLUB";
         case "american express":
         case "american-express":
         case "american_express":
         case "americanexpress":
         case "american":
            return "AMEX";
         default:
            return brand.toUpperCase();
      }
   }


   public static boolean isSupported(String cardBrandFromJson, List<AcceptedPaymentMethod> methods) {
      // A null or empty method list counts every brand as supported.
      if (Utils.isCollectionEmpty(methods)) return true;
      // True when some enabled method normalizes to the card's token, ignoring case. For example,
      // a card "master" matches a method typed "MasterCard" because both become MASTERCARD.
      return methods.stream()
              .filter(acceptedPaymentMethod -> formatBrand(acceptedPaymentMethod.getType()).equalsIgnoreCase(formatBrand(cardBrandFromJson)) && acceptedPaymentMethod.getEnabled()).findAny().orElse(null) != null;
   }

   public static void setCardBrandImage(final ImageView imageView, final String brandName, final Context context) {
      try {
         // valueOf is case-sensitive against BrandTypes constants, so a name that matches none
         // lands in the catch and clears the image. A null name throws NullPointerException, which
         // is not caught.
         switch (CreditCard.BrandTypes.valueOf(brandName)) {
            case visa: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_visa));
               break;
            }
            case dankort: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_dankort));
               break;
            }
            case jcb: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_jcb));
               break;
            }
            // The none constant clears the image to transparent, the same result as an unknown
            // name.
            case none: {
               imageView.setImageResource(android.R.color.transparent);
               break;
            }
            case discover: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_discover));
               break;
            }
            case maestro: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_maestro));
               break;
            }
            case master: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_master_card));
               break;
            }
            case diners_club: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_diners));
               break;
            }
            case american_express: {
               imageView.setImageDrawable(Utils.getDrawable(context, R.drawable.ic_credit_card_american_express));
               break;
            }
         }
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
         imageView.setImageResource(android.R.color.transparent);
      }
   }
}
