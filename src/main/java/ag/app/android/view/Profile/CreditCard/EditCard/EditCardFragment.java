/*
 * Shows a stored credit card for editing. When the view is created it injects dependencies,
 * attaches itself to the presenter, loads the card from the local user database by the id in the
 * arguments, and fills both the card preview and the form. Only the description and the primary
 * flag can be changed. Save sends them through the presenter. Delete asks for confirmation and
 * then calls the payment API with RemoveCardCallBack. Results come back through showCardAsPrimary,
 * showCardRemoved or showError, and the two success methods update the adapter of the
 * AllCardsFragment held in listener. The presenter's creditCard field is state shared by the
 * fragment, the presenter and both callbacks.
 */
package ag.app.android.view.Profile.CreditCard.EditCard;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.CreditCardUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CardFrontLayoutBinding;
import ag.app.android.aeroguest.databinding.EditCardLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Profile.CreditCard.CardList.AllCardsFragment;
import ag.app.android.view.Profile.CreditCard.CardList.CardAdapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Fragment for editing a credit card
 */
public class EditCardFragment extends BaseFragment implements EditCardView {

	public EditCardLayoutBinding binding;
	public CardFrontLayoutBinding frontBinding;
	@Inject
	public UserDb userDb;
	@Inject
	public EditCardPresenter presenter;
	@Inject
	public FontProvider fontProvider;
	@Inject
	public AGLogger logger;
	/**
	 * When set, this must be an AllCardsFragment, because showCardAsPrimary and showCardRemoved
	 * cast it. When it is null, both methods leave the screen unchanged.
	 */
	public EditCardSuccessListener listener;

	/**
	 * Empty marker type, used only to type listener before it is cast.
	 */
	public interface EditCardSuccessListener {
	}

	public EditCardFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the change_image_transform transition for shared elements entering this
		// screen.
		setSharedElementEnterTransition(TransitionInflater.from(
				requireContext()).inflateTransition(R.transition.change_image_transform));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {

		binding = EditCardLayoutBinding.inflate(inflater, container, false);
		frontBinding = binding.cardFront;

		// Dagger2 injection
		AeroGuestApplication app = (AeroGuestApplication) getActivity().getApplication();
		// Must run before attachView and the database read, since presenter and userDb are null
		// until injected.
		app.component
				.inject(this);
		presenter.attachView(this);

		// The lookup key is the "CREDIT_CARD" prefix followed by this id, so id 42 gives
		// "CREDIT_CARD42".
		String cardId = getArguments() !=
				null ? getArguments().getString("CardIdKey") : "";
		CreditCard storedCard = null;
		try {
			storedCard = (CreditCard) userDb.db.getData(CreditCard.class, "CREDIT_CARD" + cardId);
		} catch (Exception e) {
			// A card that cannot be read is treated as missing
		}
		// Stored on the presenter because editCard, the delete confirmation and both callbacks
		// read the card from there.
		presenter.creditCard = storedCard;

		fontProvider.setFont(frontBinding.tvCardNumber, "Poppins-Medium");
		fontProvider.setFont(frontBinding.memberName, "Poppins-Regular");
		fontProvider.setFont(frontBinding.validThruText, "Poppins-Regular");
		fontProvider.setFont(frontBinding.validity, "Poppins-Regular");
		fontProvider.setFont(binding.deleteCardText, "Poppins-Bold");

		final CreditCard creditCard = presenter.creditCard;
		if (creditCard == null) {
			// With no card, the fields stay empty and showError also hides both loading
			// indicators.
			showError(Utils.getString(getContext(), R.string.rateHotelDialog_error));
		} else {
			binding.primaryCardSwitch.setChecked(creditCard.getIsPrimary());

			if (creditCard.getBrand() != null) {
				CreditCardUtils.setCardBrandImage(frontBinding.type,
						creditCard.getBrand(), getContext());
			}
			if (creditCard.getDescription() != null) {
				frontBinding.cardName.setText(creditCard.getDescription());
				binding.descriptionField.setText(creditCard.getDescription());
			}
			if (creditCard.getCardHolderName() != null) {
				frontBinding.memberName.setText(creditCard.getCardHolderName());
				binding.cardHolderNameField.setText(creditCard.getCardHolderName());
			}
			if (creditCard.getMaskedNumber() != null) {
				// Masked digits become bullets and dashes become spaces, so "XXXX-XXXX-XXXX-1234"
				// shows as "•••• •••• •••• 1234".
				frontBinding.tvCardNumber.setText(creditCard.getMaskedNumber()
						.replace("X", "\u2022").replace("-", " "));
				binding.cardNumberField.setText(creditCard.getMaskedNumber()
						.replace("X", "\u2022").replace("-", " "));
			}

			// Expiry and security code are only ever shown as fixed placeholders here.
			frontBinding.validity.setText("••/••");
			binding.expiryDateField.setText("••/••");
			binding.securityCodeField.setText("•••");

			// The read-only parts of the preview are drawn in the disabled grey at full opacity.
			frontBinding.tvCardNumber.setTextColor(Utils.getColor(getContext(),
					R.color.AG_Disabled_Grey));
			frontBinding.tvCardNumber.setAlpha(1f);
			frontBinding.memberName.setTextColor(Utils.getColor(getContext(),
					R.color.AG_Disabled_Grey));
			frontBinding.memberName.setAlpha(1f);
			frontBinding.validity.setTextColor(Utils.getColor(getContext(),
					R.color.AG_Disabled_Grey));
			frontBinding.validity.setAlpha(1f);
			frontBinding.validThruText.setTextColor(Utils.getColor(getContext(),
					R.color.AG_Disabled_Grey));
			frontBinding.validThruText.setAlpha(1f);
		}

		// The number, security code, expiry and holder name are locked, so only the description
		// and the primary switch reach editCard.
		binding.cardNumberField.disable();
		binding.securityCodeField.disable();
		binding.expiryDateField.disable();
		binding.cardHolderNameField.disable();

		binding.deleteCardText.setOnClickListener(view -> showDeleteConfirmation(this));
		binding.saveButton.setOnClickListener(view -> {
			// On failure, showError clears this spinner. On success, showCardAsPrimary pops the
			// screen instead.
			binding.saveButton.showLoading();
			presenter.editCard(
					binding.descriptionField.getTextAsEditable(),
					binding.primaryCardSwitch.isChecked());
		});

		binding.descriptionField.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Mirrors each description edit onto the card preview as the user types.
				frontBinding.cardName.setText(editable);
			}
		});

		return binding.getRoot();
	}

	@Override
	public void showCardAsPrimary() {
		// Without a listener, a successful save changes only presenter.creditCard and nothing on
		// screen.
		if (listener != null) {
			CreditCard creditCard = presenter.creditCard;
			AllCardsFragment fragment = (AllCardsFragment) listener;
			CardAdapter cardAdapter = fragment.cardAdapter;
			// The card with the matching id gets the new primary flag and description. If the
			// edited card is now primary, every other card is set to non-primary. Every row is
			// notified, changed or not.
			for (CreditCard card : cardAdapter.creditCards) {
				if (card.getCardId().equals(creditCard.getCardId())) {
					card.setIsPrimary(creditCard.getIsPrimary());
					card.setDescription(creditCard.getDescription());
				} else if (creditCard.isPrimary()) {
					card.setIsPrimary(false);
				}
				cardAdapter.notifyItemChanged(cardAdapter.creditCards.indexOf(card));
			}
			// Closes the edit screen through the list fragment's child back stack, then shows the
			// success message there.
			fragment.getChildFragmentManager().popBackStack();
			fragment.showSuccess(Utils.getString(fragment.getContext(), R.string.profile_changesSaved));
		}
	}

	@Override
	public void showCardRemoved() {
		if (listener != null) {
			final CreditCard creditCard = presenter.creditCard;
			AllCardsFragment fragment = (AllCardsFragment) listener;
			// Navigates back before the list is updated.
			fragment.getActivity().onBackPressed();
			CardAdapter cardAdapter = fragment.cardAdapter;
			for (CreditCard card : cardAdapter.creditCards) {
				// The index is taken before removal so the adapter is notified of the right
				// position. The break right after removal stops iteration over the changed list.
				int index = cardAdapter.creditCards.indexOf(card);
				if (card.getCardId().equals(creditCard.getCardId())) {
					cardAdapter.creditCards.remove(card);
					cardAdapter.notifyItemRemoved(index);
					break;
				}
			}
			// An empty list gets a single placeholder entry
			if (fragment.cardAdapter.getItemCount() == 0) {
				ArrayList<CreditCard> list = new ArrayList<>();
				list.add(new CreditCard(1));
				CardAdapter emptyAdapter = fragment.cardAdapter;
				// Replaces the adapter's list with the placeholder list and refreshes every row.
				emptyAdapter.creditCards = list;
				emptyAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Shows delete card confirmation to the user
	 *
	 * @param fragment EditCardFragment
	 */
	private static void showDeleteConfirmation(EditCardFragment fragment) {
		// The tap metric is logged before the attachment check, so it is recorded even when no
		// dialog appears.
		fragment.logger.withMetricI(new HashMap<String, Integer>() {{
			// Delete card button pressed
			put("DidTapRemoveCard", 1);
		}});
		// The dialog needs the fragment's context, so it is only built while the fragment is
		// added.
		if (fragment.isAdded()) {
			ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(
					fragment.fontProvider,
					fragment.getContext());
			builder.title = Utils.getString(fragment.getContext(),
					R.string.profile_deleteCardDisclaimer);
			builder.showSkipTextButton = true;
			builder.skipText = Utils.getString(fragment.getContext(),
					R.string.common_cancel);
			builder.confirmationText = Utils.getString(fragment.getContext(),
					R.string.profile_deleteCard);
			builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
				@Override
				public void onActionConfirmed() {
					EditCardPresenter presenter = fragment.presenter;
					// With no loaded card there is nothing to delete, so confirming does nothing.
					if (presenter.creditCard == null) {
						return;
					}
					fragment.binding.deleteCardText.showLoading();
					// RemoveCardCallBack sends the outcome back through the presenter's attached
					// view, which ends in showCardRemoved or showError.
					presenter.v2PaymentApi.deleteCard(presenter.creditCard.getCardId())
							.enqueue(new RemoveCardCallBack(presenter));
				}

				@Override
				public void onActionSkipped() {
				}
			};
			builder.show();
		}
	}

	@Override
	public void showError(String error) {
		// Both spinners are hidden because the error may come from either a save or a delete.
		super.showError(error);
		binding.saveButton.hideLoading();
		binding.deleteCardText.hideLoading();
	}

}
