/*
 * Shows the saved payment methods for one bill, lets the user pick a card to pay with, open the
 * add-card form, or delete a card after confirming. onCreateView first wires dependencies by hand,
 * attaches the presenter, loads the bill when a bill id argument exists, and only then builds the
 * list, because setupUi reads both paymentDb and presenter.bill. Picking a card reveals the pay
 * button, and pressing it hands the card to mCallback. A confirmed delete goes through the
 * presenter, which calls onCardDeleted on success. That method edits the adapter's list and
 * reports the new list back to mCallback through listUpdated, so the host must assign mCallback
 * before these events.
 */
package ag.app.android.view.Payment.ChooseCreditCard;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.PaymentDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.V2PaymentApi;
import ag.app.android.Model.Payment.SubClasses.PaymentMethod;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ChooseCreditCardFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Payment.PayFragment.PaymentMethodsAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChooseCreditCardFragment extends BaseFragment implements ChooseCreditCardView {
    public static int $r8$clinit;

    /**
     * Stays null until a card row is tapped, and the pay button does nothing while it is null.
     */
    public CreditCard chosenCreditCard;
    public ChooseCreditCardFragmentBinding binding;
    public PaymentMethodsAdapter paymentMethodsAdapter;

    @Inject
    public PaymentDb paymentDb;

    @Inject
    public ChooseCreditCardPresenter presenter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public V2PaymentApi paymentApi;

    public IChooseCreditCard mCallback;

    /**
     * Not used here directly; it is handed to each AddCardContentFragment that onAddCardClicked
     * opens.
     */
    public AddCardContentFragment.AddCardResultListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChooseCreditCardFragmentBinding.inflate(inflater, container, false);
        // Must run before attachView, because it replaces the presenter field with a fresh
        // instance and sets paymentDb, which the next lines use.
        setupDaggerInjection();
        presenter.attachView(this);
        // Without a bill id, presenter.bill stays null and setupUi passes null accepted cards to
        // the adapter.
        if (getBillId() != null) {
            presenter.bill = paymentDb.getBill(getBillId());
        }
        setupUi();

        return binding.getRoot();
    }

    public String getBillId() {
        // Returns null when the fragment has no arguments or no "BillIdExtra" entry.
        return getArguments() != null ? getArguments().getString("BillIdExtra") : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreditCardClicked(CreditCard creditCard) {
        this.chosenCreditCard = creditCard;
        binding.payBtn.setVisibility(View.VISIBLE);
        // A pre-authorised bill with a zero total shows a plain Continue button. Otherwise the
        // bottom text reads the currency code, a space and the total, for example a code of EUR
        // and a total of 12.5 give "EUR 12.5".
        if (presenter.bill.isPreAuthorizationEnabled() && presenter.bill.getTotalAmount() == 0) {
            binding.payBtn.setBottomTextVisibility(View.GONE);
            binding.payBtn.setButtonText(Utils.getString(getContext(), R.string.common_continue));
        } else {
            binding.payBtn.setBottomTextVisibility(View.VISIBLE);
            binding.payBtn.setBottomText(presenter.bill.getCurrencyCode() + " " + presenter.bill.getTotalAmount());
        }
    }

    private void setupDaggerInjection() {
        DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
        fontProvider = component.fontProvider.get();
        ChooseCreditCardPresenter chooseCreditCardPresenter = new ChooseCreditCardPresenter();
        chooseCreditCardPresenter.paymentApi = component.providesPaymentApiProvider2.get();
        chooseCreditCardPresenter.context = component.providesContextProvider.get();
        presenter = chooseCreditCardPresenter;
        paymentApi = component.providesPaymentApiProvider2.get();
        paymentDb = component.paymentDbProvider.get();
    }

    @SuppressWarnings("unchecked")
    private void setupUi() {
        this.binding.chooseCardNavbar.setNavBarText(Utils.getString(getContext(), R.string.payment_choosePaymentMethod));
        this.binding.chooseCardNavbar.setLeftActionIcon(getActivity(), Icons.close, view -> {
            getParentFragmentManager().popBackStack();
        });
        String billId = getArguments() != null ? getArguments().getString("BillIdExtra") : null;
        List<PaymentMethod> paymentMethods;
        try {
            // The cache key is "PaymentMethods" followed by the bill id. Any exception while
            // reading or casting the cached list falls back to an empty list.
            paymentMethods = (ArrayList<PaymentMethod>) paymentDb.db.getData(ArrayList.class, "PaymentMethods" + billId);
        } catch (Exception e) {
            paymentMethods = new ArrayList<>();
        }
        // Header row at the top, "add new card" row at the bottom
        paymentMethods.add(0, new PaymentMethod(Utils.getString(getContext(), R.string.payment_cardFee), getString(R.string.payment_selectCardTitle), 1));
        paymentMethods.add(new PaymentMethod(Utils.getString(getContext(), R.string.payment_addNewCreditCard), null, 2));
        // The adapter receives this fragment as its view, so row taps come back through
        // onCreditCardClicked, onAddCardClicked and onDeleteCardClicked. The currency code comes
        // from the "CurrencyCodeKey" argument.
        this.paymentMethodsAdapter = new PaymentMethodsAdapter(paymentMethods, presenter.bill != null ? presenter.bill.getAcceptedCards() : null, fontProvider,
                this, getArguments() != null ? getArguments().getString("CurrencyCodeKey") : null, getContext());
        this.binding.creditCardsList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        this.binding.creditCardsList.setAdapter(paymentMethodsAdapter);
        this.binding.payBtn.setOnClickListener(this::payBtnOnClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row each time the fragment resumes. The null check covers a resume with no
        // adapter built.
        if (this.paymentMethodsAdapter != null) {
            paymentMethodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddCardClicked() {
        AddCardContentFragment addCardContentFragment = new AddCardContentFragment();
        addCardContentFragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("HotelColorKey", getArguments() != null ? getArguments().getString("HotelColorKey") : null);
        // The title is read under "TitleKey" but passed on under "TitleTextKey", the name the
        // add-card fragment receives it by.
        bundle.putString("TitleTextKey", getArguments() != null ? getArguments().getString("TitleKey") : null);
        bundle.putString("AddCardContextKey", getArguments() != null ? getArguments().getString("AddCardContextKey") : null);
        bundle.putString("BillIdExtra", getBillId());
        addCardContentFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The form replaces the content of the child container, and the back-stack entry lets Back
        // return to the list. commitAllowingStateLoss lets the commit run even after state has
        // been saved, at the cost of losing it if the fragment is later restored.
        fragmentTransaction.replace(R.id.choose_credit_card_framelayout, addCardContentFragment, null);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDeleteCardClicked(PaymentMethod creditCard) {
        Log.d("TAG", "onDeleteCardClicked: " + creditCard.getCardId());
        // Falls back to a fixed colour unless a "HotelColorKey" argument is present.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        int accentColor = Color.parseColor("#61566E") ;
        if ((getArguments() != null ? getArguments().getString("HotelColorKey") : null) != null) {
          accentColor = Color.parseColor(getArguments() != null ? getArguments().getString("HotelColorKey") : null);
        }
        ConfirmationDialog.Builder confirmationDialog = new ConfirmationDialog.Builder(fontProvider, getContext());
        confirmationDialog.title = Utils.getString(getContext(), R.string.profile_deleteCardDisclaimer);
        confirmationDialog.confirmationText = Utils.getString(getContext(), R.string.addCard_deleteCard);
        confirmationDialog.skipText = Utils.getString(getContext(), R.string.cancel);
        confirmationDialog.showSkipTextButton = true;
        // Only confirming starts the network delete. Skipping does nothing, so the list stays as
        // it was.
        confirmationDialog.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
            @Override
            public void onActionConfirmed() {
                presenter.deleteCard(creditCard);
            }

            @Override
            public void onActionSkipped() {
            }
        };
        confirmationDialog.show();
    }


    @Override
    public void onCardDeleted(PaymentMethod method) {
        // Removes the first entry whose card id matches, ignoring rows with a null id. The break
        // is required because removing from the list inside a for-each would throw
        // ConcurrentModificationException on the next step of the loop.
        for (PaymentMethod item : paymentMethodsAdapter.list) {
            int index = paymentMethodsAdapter.list.indexOf(item);
            if (item.getCardId() != null && item.getCardId().equals(method.getCardId())) {
                paymentMethodsAdapter.list.remove(item);
                paymentMethodsAdapter.notifyItemRemoved(index);
                paymentMethodsAdapter.chooseCreditCardView.listUpdated(paymentMethodsAdapter.list);
                break;
            }
        }
        // If removal leaves the list empty, it is replaced by a single add-card row with no texts,
        // so the user can still add a card.
        if (paymentMethodsAdapter.list.size() == 0) {
            ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
            paymentMethods.add(new PaymentMethod(null, null, 2));

            paymentMethodsAdapter.list = paymentMethods;
            paymentMethodsAdapter.chooseCreditCardView.listUpdated(paymentMethods);
            paymentMethodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored until a card has been chosen.
     */
    private void payBtnOnClick(View view) {
        if (this.chosenCreditCard != null) {
            mCallback.onCreditCardClicked(this.chosenCreditCard);
        }
    }

    /**
     * Implemented by the host. It receives the chosen card when pay is pressed, and the remaining
     * list after a card is deleted.
     */
    public interface IChooseCreditCard {
        void onCreditCardClicked(CreditCard creditCard);

        void deleteCard(List<PaymentMethod> methods);
    }

    @Override
    public void listUpdated(List<PaymentMethod> methods) {
        mCallback.deleteCard(methods);
    }
}
