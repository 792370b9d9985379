/*
 * Builds localized payment text and turns payment error codes into user-facing messages.
 * postErrorMessage records the code as support information on a BaseActivity, then picks a prefix
 * and suffix string per code and hands them to showPaymentErrorSnackbar, or opens the error sheet
 * for ag02 when the activity is a PaymentView. showPaymentErrorSnackbar joins the parts into one
 * styled string and posts it on the default EventBus, so showing it is left to whichever
 * subscriber handles CustomSnackbarMessage.
 */
package ag.app.android.Utils;

import ag.app.android.Model.Layout.CustomSnackbarMessage;
import ag.app.android.Model.PaymentErrorMessage;
import ag.app.android.R;
import ag.app.android.view.Base.BaseActivity;
import ag.app.android.view.Payment.PayFragment.PaymentView;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Class with methods that are required across different payment methods
 */

public final class PaymentUtils {

  /**
   * Formats the payment amount from a double value to a fixed decimal place string and formats the
   * text to conform to the currency/number format, but localized
   *
   * @return Formatted payment amount as string
   */
  public static String formatPaymentString(final double payment) {
    // Always two decimals, rounded, with the default locale's decimal separator: 3.5 becomes
    // "3.50" under an English locale and "3,50" under a German one. No currency symbol or grouping
    // is added.
    return String.format(Locale.getDefault(), "%.2f", payment);
  }

  /**
   * Show the payment error snackbar
   *
   * @param activity         hosting activity the SnackBar should pop up on
   * @param agErrorCodeToken error code that should be displayed in the SnackBar
   */

  public static void postErrorMessage(FragmentActivity activity, PaymentErrorMessage.AGErrorCode agErrorCodeToken) {

    // A missing activity drops the error silently and records nothing; the token itself must not
    // be null, since getCode is called on it next.
    if (activity == null) {
      return;
    }

    String errorCode = agErrorCodeToken.getCode();
    // The code is attached to support information before any message is built, so it is kept even
    // for codes that no case below handles.
    if (activity instanceof BaseActivity) {
      ((BaseActivity) activity).addAdditionalSupportInformation("AGError", errorCode);
    }

    Context context = activity.getApplicationContext();

    // Each case chooses a header prefix and footer suffix resource, and several codes share a
    // pair. A code matched by no case shows nothing.
    switch (agErrorCodeToken) {
      case ag00:
      case ag0:
      case ag21:
      case ag22:
      case ag23:
      case ag24:
      case ag25:
      case ag11:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_contactSupport), agErrorCodeToken.getCode(), true, context);
        break;
      case ag01:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_tryOtherMethodWaitAFewMinutes), agErrorCodeToken.getCode(), false, context);
        break;
      case ag02:
        // For ag02 a PaymentView shows its own error sheet instead; any other activity gets the
        // contact-bank snackbar.
        if (activity instanceof PaymentView) {
          ((PaymentView) activity).showPaymentErrorSheet();
        } else {
          showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
              Utils.getString(context, R.string.payment_errorSuffix_tryOtherMethodContactBank), agErrorCodeToken.getCode(), false, context);
        }
        break;
      case ag03:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_paymentMethodNotAuthenticated),
            Utils.getString(context, R.string.payment_errorSuffix_cardDetailsTryOtherMethod), agErrorCodeToken.getCode(), false, context);
        break;
      case ag04:
      case ag05:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_cardDetailsTryOtherMethod), agErrorCodeToken.getCode(), false, context);
        break;
      case ag06:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_cardExpired),
            Utils.getString(context, R.string.payment_errorSuffix_cardDetailsTryAgain), agErrorCodeToken.getCode(), false, context);
        break;
      case ag08:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_cardDetailsTryAgain), agErrorCodeToken.getCode(), false, context);
        break;
      case ag10:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_waitAFewMinutes), agErrorCodeToken.getCode(), false, context);
        break;
      case ag12:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_notSupported),
            Utils.getString(context, R.string.payment_errorSuffix_tryOtherMethod), agErrorCodeToken.getCode(), false, context);
        break;
      case ag13:
      case ag17:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_paymentMethodNotAuthenticated),
            Utils.getString(context, R.string.payment_errorSuffix_tryOtherMethodContactBank), agErrorCodeToken.getCode(), false, context);
        break;
      case ag15:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_contactBank), agErrorCodeToken.getCode(), false, context);
        break;
      case ag14:
      case ag16:
      case ag07:
      case ag18:
      case ag19:
      case ag20:
      case ag26:
      case ag09:
        showPaymentErrorSnackbar(Utils.getString(context, R.string.payment_errorPrefix_couldNotBeProcessed),
            Utils.getString(context, R.string.payment_errorSuffix_tryOtherMethodContactBank), agErrorCodeToken.getCode(), false, context);
        break;
    }
  }


  /**
   * Text is laid out as header, space, formatted footer start containing the code, space, footer
   * end. With removeHyperlink true the type is ErrorSnackBar and an underline is added; with false
   * the type is PaymentErrorSnackBarType and no underline is set.
   */
  public static void showPaymentErrorSnackbar(String errorHeaderEnd, String errorFooterEnd, String agErrorCode, boolean removeHyperlink, Context context) {
    CustomSnackbarMessage errorMsg = new CustomSnackbarMessage();
    if (removeHyperlink) {
      errorMsg.setSnackbarType("ErrorSnackBar");
    } else {
      errorMsg.setSnackbarType("PaymentErrorSnackBarType");
    }

    // The code is passed as a format argument to the ending text resource, so the later indexOf
    // finds it only if that resource uses the argument.
    String errorFooterStart = context.getString(R.string.payment_error_endingText, agErrorCode);
    String errorMessage = errorFooterStart + " " + errorFooterEnd;
    String errorHeaderFooter = errorHeaderEnd + " " + errorMessage;
    SpannableString ss = new SpannableString(errorHeaderFooter);

    if (removeHyperlink) {
      // The range starts right after the header and its space and ends at the total length minus
      // the footer start length. With a 10-char header, an 8-char footer start and a 5-char footer
      // end, the text is 25 chars, so chars 11 to 17 are underlined.
      ss.setSpan(new UnderlineSpan(), errorHeaderEnd.length() + 1, ss.length() - errorFooterStart.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    // The bold range covers the error code where it appears inside footerStart, which begins
    // after the header and one space.
    int codeStart = errorHeaderEnd.length() + 1 + errorFooterStart.indexOf(agErrorCode);
    // Worked example: a 14-char header and a footer start with the code at index 11 give codeStart
    // 26, so a 4-char code is bolded from 26 to 30.
    ss.setSpan(new StyleSpan(Typeface.BOLD), codeStart, codeStart + agErrorCode.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

    errorMsg.setSpannableMessage(ss);
    EventBus.getDefault().post(errorMsg);
  }
}
