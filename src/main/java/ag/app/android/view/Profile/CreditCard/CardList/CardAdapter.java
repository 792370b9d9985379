/*
 * Builds the card list rows. Each CreditCard's list type picks either an add-card prompt row or a
 * card row that shows its masked number, holder name, description and brand image. Required child
 * views are checked when each holder is created, and a NullPointerException names any that is
 * missing. The prompt's button calls CardListener.onAddCardClicked. A card's edit text stores the
 * card locally and opens EditCardFragment in the fragment's child manager with a shared-element
 * transition. Callers swap the list through the public creditCards field and then call
 * notifyDataSetChanged.
 */
package ag.app.android.view.Profile.CreditCard.CardList;

import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Settings.CreditCard;
import ag.app.android.R;
import ag.app.android.Utils.CreditCardUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.CardFrontLayoutBinding;
import ag.app.android.view.Components.AgTextButton;
import ag.app.android.view.Profile.CreditCard.CardActivityView;
import ag.app.android.view.Profile.CreditCard.EditCard.EditCardFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List type value that marks the add-card prompt entry; any other value gets a card row.
     */
    public static final int PLACEHOLDER = 1;
    public final Context context;
    /**
     * Replaced directly by AllCardsFragment.showContent, which then calls notifyDataSetChanged;
     * getItemCount treats null as empty.
     */
    public List<CreditCard> creditCards;
    public final FontProvider fontProvider;
    public final CardListener listener;

    public interface CardListener {
        void onAddCardClicked();
    }

    public CardAdapter(List<CreditCard> creditCards, FontProvider fontProvider, Context context, CardListener listener) {
        this.creditCards = creditCards;
        this.fontProvider = fontProvider;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The row type comes straight from each card's getListType, so a card built with PLACEHOLDER,
     * as showContent does, gets the prompt layout.
     */
    @Override
    public int getItemViewType(int position) {
        return this.creditCards.get(position).getListType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        FontProvider fontProvider = this.fontProvider;
        // A PLACEHOLDER viewType inflates the add-card prompt.
        if (viewType == PLACEHOLDER) {
            View view = layoutInflater.inflate(R.layout.no_cards_placeholder_layout, parent, false);
            // missingId tracks the ID being checked, so the exception names the missing view.
            int missingId = R.id.add_card_button;
            AgTextButton addCard = (AgTextButton) ViewBindings.findChildViewById(view, missingId);
            if (addCard != null) {
                missingId = R.id.description_text;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (descriptionText != null) {
                    missingId = R.id.place_holder_image;
                    ImageView placeHolderImage = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (placeHolderImage != null) {
                        missingId = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (titleText != null) {
                            PlaceholderViewHolder holder = new PlaceholderViewHolder((ConstraintLayout) view);
                            holder.addCard = addCard;
                            // Fonts are applied once at creation, because the text styles do not
                            // change between bound rows.
                            fontProvider.setFont(titleText, "Poppins-Bold");
                            fontProvider.setFont(descriptionText, "Poppins-Regular");
                            return holder;
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Every viewType other than PLACEHOLDER inflates a card row, whose front face is the
        // nested card_front_layout.
        View cardView = layoutInflater.inflate(R.layout.card_list_item, parent, false);
        int missingId = R.id.card_front_layout;
        View cardFrontView = ViewBindings.findChildViewById(cardView, missingId);
        if (cardFrontView != null) {
            // The nested front face is bound as a whole, so the generated bind call checks its own
            // required views.
            CardFrontLayoutBinding cardFrontLayout = CardFrontLayoutBinding.bind(cardFrontView);
            missingId = R.id.edit_card_text;
            TextView editCardText = (TextView) ViewBindings.findChildViewById(cardView, missingId);
            if (editCardText != null) {
                // The holder keeps direct references to the front-face views, so binding needs no
                // further lookups.
                CardViewHolder cardHolder = new CardViewHolder((LinearLayout) cardView);
                cardHolder.ivType = cardFrontLayout.type;
                cardHolder.tvCardNumber = cardFrontLayout.tvCardNumber;
                cardHolder.container = cardFrontLayout.creditCardContainer;
                cardHolder.tvMemberName = cardFrontLayout.memberName;
                cardHolder.validThruText = cardFrontLayout.validThruText;
                cardHolder.tvValidity = cardFrontLayout.validity;
                cardHolder.tvCardName = cardFrontLayout.cardName;
                cardHolder.editCardText = editCardText;
                fontProvider.setFont(editCardText, "Poppins-Bold");
                fontProvider.setFont(cardHolder.tvCardNumber, "Poppins-Medium");
                fontProvider.setFont(cardHolder.tvMemberName, "Poppins-Regular");
                fontProvider.setFont(cardHolder.validThruText, "Poppins-Regular");
                fontProvider.setFont(cardHolder.tvValidity, "Poppins-Regular");
                return cardHolder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(cardView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CreditCard card = this.creditCards.get(position);
        // A prompt row only needs its button wired; the click goes through CardListener.
        if (getItemViewType(position) == PLACEHOLDER) {
            ((PlaceholderViewHolder) holder).addCard.setOnClickListener(v -> listener.onAddCardClicked());
            return;
        }
        final CardViewHolder cardHolder = (CardViewHolder) holder;
        if (card != null) {
            // Colours and full alpha are reset on every bind, because holders are recycled between
            // rows.
            cardHolder.tvCardNumber.setTextColor(Utils.getColor(this.context, R.color.AG_Disabled_Grey));
            cardHolder.tvCardNumber.setAlpha(1.0f);
            cardHolder.tvMemberName.setTextColor(Utils.getColor(this.context, R.color.AG_Disabled_Grey));
            cardHolder.tvMemberName.setAlpha(1.0f);
            cardHolder.tvValidity.setTextColor(Utils.getColor(this.context, R.color.AG_Disabled_Grey));
            cardHolder.tvValidity.setAlpha(1.0f);
            cardHolder.validThruText.setTextColor(Utils.getColor(this.context, R.color.AG_Disabled_Grey));
            cardHolder.validThruText.setAlpha(1.0f);
            // A null field clears the view's current text.
            if (card.getCardHolderName() != null) {
                cardHolder.tvMemberName.setText(card.getCardHolderName());
            } else {
                cardHolder.tvMemberName.setText("");
            }
            if (card.getMaskedNumber() != null) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(cardHolder.tvCardNumber, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                // X becomes a bullet and each dash becomes a space. Example: "XXXX-XXXX-XXXX-1234"
                // shows as "•••• •••• •••• 1234". Uniform auto-size scales the text to fit the
                // view.
                cardHolder.tvCardNumber.setText(card.getMaskedNumber().replace("X", "•").replace("-", " "));
            } else {
                cardHolder.tvCardNumber.setText("");
            }
            if (card.getDescription() != null) {
                cardHolder.tvCardName.setText(card.getDescription());
            } else {
                cardHolder.tvCardName.setText("");
            }
            // The expiry is always shown masked; no date from the card is used.
            cardHolder.tvValidity.setText("••/••");
            View.OnClickListener editClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler requires the listener to be the AllCardsFragment itself,
                    // whose userDb, activity and child fragment manager it uses.
                    if (CardAdapter.this.listener != null) {
                        ConstraintLayout container = cardHolder.container;
                        AllCardsFragment fragment = (AllCardsFragment) CardAdapter.this.listener;
                        try {
                            ((CardActivityView) fragment.getActivity()).showRightActionIcon(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the card id goes into the arguments; the full card is kept in the
                        // local store under CREDIT_CARD followed by that id.
                        fragment.userDb.db.putData(card, "CREDIT_CARD" + card.getCardId());
                        EditCardFragment editCardFragment = new EditCardFragment();
                        editCardFragment.listener = fragment;
                        Bundle bundle = new Bundle();
                        bundle.putString("CardIdKey", card.getCardId());
                        editCardFragment.setArguments(bundle);
                        FragmentManager supportFragmentManager = fragment.getChildFragmentManager();
                        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();

                        // The card's front container is the shared element, matched in the edit
                        // screen by the transition name creditCard_transition.
                        backStackRecord.addSharedElement(container, "creditCard_transition");
                        // replace removes any child fragment already in the frame, and the back
                        // stack entry restores it when popped.
                        backStackRecord.replace(R.id.all_cards_list_frame_layout, editCardFragment, null);
                        backStackRecord.addToBackStack(null);
                        backStackRecord.commitAllowingStateLoss();
                        try {
                            ((CardActivityView) fragment.getActivity()).setNavbarTitleBody(Utils.getString(fragment.getContext(), R.string.addCard_editCard));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            };
            cardHolder.editCardText.setOnClickListener(editClickListener);
            // Without a brand the image view is left untouched, so it keeps whatever it last
            // showed.
            if (card.getBrand() != null) {
                CreditCardUtils.setCardBrandImage(cardHolder.ivType, card.getBrand(), this.context);
            }
        }
    }

    @Override
    public int getItemCount() {
        List<CreditCard> list = this.creditCards;
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds a prompt row; only the add button is needed at bind time.
     */
    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public AgTextButton addCard;

        public PlaceholderViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds the card row views set once in onCreateViewHolder; container is the shared element for
     * the edit transition.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView editCardText;
        public ImageView ivType;
        public TextView tvCardName;
        public TextView tvCardNumber;
        public TextView tvMemberName;
        public TextView tvValidity;
        public TextView validThruText;

        public CardViewHolder(View v) {
            super(v);
        }
    }
}
