/*
 * Shows the user's saved payment cards in a list and hosts the add-card and edit-card screens on
 * top of it. onCreateView binds the layout, builds the presenter by hand from the application
 * component and attaches itself as the presenter's view. onStart then asks the presenter for
 * cards, and the results come back through showLoading, showContent and showError. The add-card
 * and edit-card screens go into the child fragment manager over the list frame. handleDismiss pops
 * the top screen, reloads the cards and restores the host nav bar, which is reached through
 * CardActivityView casts.
 */
package ag.app.android.view.Profile.CreditCard.CardList;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CreditCardListFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Payment.AddCard.AddCardContentFragment;
import ag.app.android.view.Profile.CreditCard.CardActivityView;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, the adapter's CardListener and the result listener for both child
 * screens, so each of them calls back into this one instance.
 */
public class AllCardsFragment extends BaseFragment implements AllCardsView, CardAdapter.CardListener, AddCardContentFragment.AddCardResultListener, EditCardFragment.EditCardSuccessListener {
    /**
     * Set in onCreateView; every view access below assumes onCreateView has already run.
     */
    public CreditCardListFragmentBinding binding;
    /**
     * Created on the first showContent call and reused afterwards, so later loads only swap its
     * list.
     */
    public CardAdapter cardAdapter;
    @Inject
    public UserDb userDb;
    @Inject
    public FontProvider fontProvider;
    @Inject
    public AllCardsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.credit_card_list_fragment, container, false);
        int missingId = R.id.all_cards_list_frame_layout;
        // Each required child view is looked up in turn. missingId keeps the ID last tried, so the
        // exception names the view that is missing.
        if (((FrameLayout) ViewBindings.findChildViewById(view, missingId)) != null) {
            missingId = R.id.credit_card_list;
            RecyclerView creditCardList = ViewBindings.findChildViewById(view, missingId);
            if (creditCardList != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, missingId);
                if (progressBar != null) {
                    // The inflated root is itself the ConstraintLayout, and it serves as both the
                    // binding root and the returned view.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    this.binding = new CreditCardListFragmentBinding(rootLayout, creditCardList, progressBar);
                    // Field injection from the application component
                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
                    // The presenter and the injected fields are filled from the component's
                    // providers here, so they are set before onStart calls getCreditCards.
                    AllCardsPresenter allCardsPresenter = new AllCardsPresenter();
                    allCardsPresenter.paymentApi = component.providesPaymentApiProvider3.get();
                    allCardsPresenter.v2PaymentApi = component.providesPaymentApiProvider2.get();
                    allCardsPresenter.preferences = component.preferences();
                    allCardsPresenter.db = component.userDbProvider.get();
                    component.providesLoggerProvider.get();
                    allCardsPresenter.context = component.providesContextProvider.get();
                    this.presenter = allCardsPresenter;
                    this.fontProvider = component.fontProvider.get();
                    this.userDb = component.userDbProvider.get();
                    // Attaching must happen before onStart, because the presenter skips every view
                    // call while no view is attached.
                    this.presenter.attachView(this);
                    // Only a host that implements CardActivityView gets its nav bar right icon
                    // wired to onAddCardClicked.
                    if (getActivity() instanceof CardActivityView) {
                        ((CardActivityView) getActivity()).setNavBarRightIconClickListener(v -> onAddCardClicked());
                    }
                    return rootLayout;
                }
            }
        }
        // Reached when any lookup above returns null; missingId holds the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Opens the add-card screen over the list. The nav bar is updated first. A host that is not a
     * CardActivityView, or a null activity, throws inside the try; the exception is only printed,
     * so the screen still opens.
     */
    public void onAddCardClicked() {
        try {
            ((CardActivityView) getActivity()).setNavbarTitleBody(Utils.getString(getContext(), R.string.profile_creditCard_subtitle));
            ((CardActivityView) getActivity()).showRightActionIcon(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AddCardContentFragment addCardFragment = new AddCardContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TitleTextKey", getString(R.string.profileDetails_title));
        bundle.putString("AddCardContextKey", "Profile");
        bundle.putBoolean("HideNavBarKey", true);
        addCardFragment.setArguments(bundle);
        // The add-card screen reports its result straight to this fragment, which ends in
        // handleDismiss.
        addCardFragment.listener = this;
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.setCustomAnimations(R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor, R.anim.scale_up_top_right_cornor, R.anim.scale_down_top_right_cornor);
        // The back stack entry lets either the back press or the popBackStack in handleDismiss
        // remove this screen.
        backStackRecord.addToBackStack(null);
        // add, unlike replace, leaves any child fragment already in the frame under the new
        // screen.
        backStackRecord.add(R.id.all_cards_list_frame_layout, addCardFragment, null);
        // commitAllowingStateLoss still runs the transaction after the host state has been saved,
        // but the change can then be lost on restore.
        backStackRecord.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // After detaching, the presenter's pending request callbacks no longer reach this
        // fragment.
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Reloads the cards every time the fragment starts. The presenter may call showContent
        // twice: once from the cache and once from the server.
        this.presenter.getCreditCards();
        super.onStart();
    }

    @Override
    public void showLoading() {
        this.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Renders the cards. A null or empty list becomes a single entry whose list type is
     * CardAdapter.PLACEHOLDER, so the adapter shows the add-card prompt. Example: 0 cards gives 1
     * row, which is the prompt.
     */
    @Override
    public void showContent(List<CreditCard> creditCards) {
        if (creditCards == null) {
            creditCards = new ArrayList<>();
        }
        if (creditCards.size() == 0) {
            // The placeholder is added in place to the list passed in, not to a copy.
            creditCards.add(new CreditCard(CardAdapter.PLACEHOLDER));
        }
        CardAdapter adapter = this.cardAdapter;
        if (adapter == null) {
            this.binding.creditCardList.setLayoutManager(new LinearLayoutManager(getContext()));
            FontProvider provider = this.fontProvider;
            Context context = getContext();
            this.cardAdapter = new CardAdapter(creditCards, provider, context, this);
            this.binding.creditCardList.setAdapter(this.cardAdapter);
        } else {
            // Later loads reuse the existing adapter and layout manager, and only swap its list
            // and refresh every row.
            adapter.creditCards = creditCards;
            adapter.notifyDataSetChanged();
        }
        // Any render clears the spinner, including the cached render shown before the server
        // answers.
        hideLoading();
    }

    @Override
    public void showError(String message) {
        // An error clears the spinner but leaves any list already shown on screen.
        hideLoading();
        showSnackbar(message);
    }

    @Override
    public void handleDismiss() {
        getChildFragmentManager().popBackStack();
        this.presenter.getCreditCards();
        Utils.hideKeyboard(getActivity());
        try {
            ((CardActivityView) getActivity()).setNavbarTitleBody(Utils.getString(getContext(), R.string.addCard_paymentCard));
            ((CardActivityView) getActivity()).showRightActionIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
