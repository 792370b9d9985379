/*
 * Binds the room_service_payment_layout screen. inflate builds the views from the layout, and bind
 * looks up twenty-five required children under a ConstraintLayout root, then passes them to the
 * constructor in the same order. The children mix platform widgets, scroll and coordinator
 * containers, and custom components for payment choice, billing address, comment and hotel
 * details. Lookups stop at the first id with no match, and the code after the labeled block
 * reports it as a NullPointerException carrying that resource name. When every child is found, the
 * binding stores the references and adds no behaviour.
 */
package ag.app.android.aeroguest.databinding;

import ag.app.android.aeroguest.R;
import ag.app.android.view.Components.AgButton;
import ag.app.android.view.Components.CommentItem;
import ag.app.android.view.Components.HotelInformationBlock;
import ag.app.android.view.Components.PaymentAddressItem;
import ag.app.android.view.Components.PaymentSelectorItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomServicePaymentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * addToBillButton and payNowButton are both PaymentSelectorItem, told apart only by their ids,
   * add_to_bill_button and pay_now_button.
   */
  @NonNull
  public final PaymentSelectorItem addToBillButton;

  /**
   * backButton and support are ImageButtons, unlike payBtn, which is an AgButton.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final PaymentAddressItem billingAddressItem;

  /**
   * The change_button id is a TextView in this layout but an UnderlinedItem in
   * RoomServiceLayoutBinding; the field type follows this layout.
   */
  @NonNull
  public final TextView changeButton;

  @NonNull
  public final CommentItem commentItem;

  @NonNull
  public final TextView editCartButton;

  /**
   * Plain View, so any view type under filler_view passes bind.
   */
  @NonNull
  public final View fillerView;

  @NonNull
  public final TextView header;

  @NonNull
  public final HotelInformationBlock hotelInformationBlock;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final AgButton payBtn;

  @NonNull
  public final ConstraintLayout payBtnContainer;

  @NonNull
  public final PaymentSelectorItem payNowButton;

  /**
   * Also a plain View; bind checks only that it exists.
   */
  @NonNull
  public final View paymentDetailDivider;

  @NonNull
  public final LinearLayout paymentDetailItemsLayout;

  @NonNull
  public final TextView paymentDetailItemsText;

  /**
   * A CoordinatorLayout found under the root like the rest; bind does not check what it contains.
   */
  @NonNull
  public final CoordinatorLayout paymentMethodSection;

  @NonNull
  public final TextView paymentMethodText;

  @NonNull
  public final ProgressBar progressLoader;

  /**
   * NestedScrollView found by scroll_view. The views it holds are still looked up from the root,
   * not through it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageButton support;

  @NonNull
  public final TextView totalPriceContent;

  @NonNull
  public final TextView vatContent;

  @NonNull
  public final LinearLayout vatLayout;

  @NonNull
  public final TextView whereWhenText;

  /**
   * Takes the root and twenty-five views and stores them without checks; bind is the only place
   * where presence and type are verified.
   */
  public RoomServicePaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentSelectorItem addToBillButton, @NonNull ImageButton backButton,
      @NonNull PaymentAddressItem billingAddressItem, @NonNull TextView changeButton,
      @NonNull CommentItem commentItem, @NonNull TextView editCartButton,
      @NonNull View fillerView, @NonNull TextView header,
      @NonNull HotelInformationBlock hotelInformationBlock, @NonNull LinearLayout itemsLayout,
      @NonNull AgButton payBtn, @NonNull ConstraintLayout payBtnContainer,
      @NonNull PaymentSelectorItem payNowButton, @NonNull View paymentDetailDivider,
      @NonNull LinearLayout paymentDetailItemsLayout, @NonNull TextView paymentDetailItemsText,
      @NonNull CoordinatorLayout paymentMethodSection, @NonNull TextView paymentMethodText,
      @NonNull ProgressBar progressLoader, @NonNull NestedScrollView scrollView,
      @NonNull ImageButton support, @NonNull TextView totalPriceContent,
      @NonNull TextView vatContent, @NonNull LinearLayout vatLayout,
      @NonNull TextView whereWhenText) {
    this.rootView = rootView;
    this.addToBillButton = addToBillButton;
    this.backButton = backButton;
    this.billingAddressItem = billingAddressItem;
    this.changeButton = changeButton;
    this.commentItem = commentItem;
    this.editCartButton = editCartButton;
    this.fillerView = fillerView;
    this.header = header;
    this.hotelInformationBlock = hotelInformationBlock;
    this.itemsLayout = itemsLayout;
    this.payBtn = payBtn;
    this.payBtnContainer = payBtnContainer;
    this.payNowButton = payNowButton;
    this.paymentDetailDivider = paymentDetailDivider;
    this.paymentDetailItemsLayout = paymentDetailItemsLayout;
    this.paymentDetailItemsText = paymentDetailItemsText;
    this.paymentMethodSection = paymentMethodSection;
    this.paymentMethodText = paymentMethodText;
    this.progressLoader = progressLoader;
    this.scrollView = scrollView;
    this.support = support;
    this.totalPriceContent = totalPriceContent;
    this.vatContent = vatContent;
    this.vatLayout = vatLayout;
    this.whereWhenText = whereWhenText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomServicePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomServicePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater never attaches. When attachToParent is true,
    // the next line adds the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.room_service_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomServicePaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break out of this labeled block leaves id at the
    // resource that was not found.
    missingId: {
      id = R.id.add_to_bill_button;
      // findChildViewById looks only at descendants of rootView and returns null when nothing
      // matches. A match of a class other than PaymentSelectorItem throws ClassCastException at
      // this assignment.
      PaymentSelectorItem addToBillButton = ViewBindings.findChildViewById(rootView, id);
      if (addToBillButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.billing_address_item;
      PaymentAddressItem billingAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressItem == null) {
        break missingId;
      }

      id = R.id.change_button;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.comment_item;
      CommentItem commentItem = ViewBindings.findChildViewById(rootView, id);
      if (commentItem == null) {
        break missingId;
      }

      id = R.id.edit_cart_button;
      TextView editCartButton = ViewBindings.findChildViewById(rootView, id);
      if (editCartButton == null) {
        break missingId;
      }

      id = R.id.filler_view;
      View fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotel_information_block;
      // With duplicate ids, the first match in a depth-first walk below the root is returned, so
      // only the first hotel_information_block is bound.
      HotelInformationBlock hotelInformationBlock = ViewBindings.findChildViewById(rootView, id);
      if (hotelInformationBlock == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      AgButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn_container;
      ConstraintLayout payBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (payBtnContainer == null) {
        break missingId;
      }

      id = R.id.pay_now_button;
      PaymentSelectorItem payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.payment_detail_divider;
      View paymentDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailDivider == null) {
        break missingId;
      }

      id = R.id.payment_detail_items_layout;
      LinearLayout paymentDetailItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsLayout == null) {
        break missingId;
      }

      id = R.id.payment_detail_items_text;
      TextView paymentDetailItemsText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailItemsText == null) {
        break missingId;
      }

      id = R.id.payment_method_section;
      CoordinatorLayout paymentMethodSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSection == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      TextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Lookups run in id order, so scroll_view is searched only after progress_loader has been
      // found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.support;
      ImageButton support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.total_price_content;
      TextView totalPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContent == null) {
        break missingId;
      }

      id = R.id.vat_content;
      TextView vatContent = ViewBindings.findChildViewById(rootView, id);
      if (vatContent == null) {
        break missingId;
      }

      id = R.id.vat_layout;
      LinearLayout vatLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatLayout == null) {
        break missingId;
      }

      id = R.id.where_when_text;
      TextView whereWhenText = ViewBindings.findChildViewById(rootView, id);
      if (whereWhenText == null) {
        break missingId;
      }

      // Runs only if all twenty-five lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new RoomServicePaymentLayoutBinding((ConstraintLayout) rootView, addToBillButton,
          backButton, billingAddressItem, changeButton, commentItem, editCartButton, fillerView,
          header, hotelInformationBlock, itemsLayout, payBtn, payBtnContainer, payNowButton,
          paymentDetailDivider, paymentDetailItemsLayout, paymentDetailItemsText,
          paymentMethodSection, paymentMethodText, progressLoader, scrollView, support,
          totalPriceContent, vatContent, vatLayout, whereWhenText);
    }
    // Example: if vat_layout is the only missing child, twenty-three lookups pass, id is
    // R.id.vat_layout, and where_when_text is never searched. The message ends with the
    // package-qualified name for vat_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
