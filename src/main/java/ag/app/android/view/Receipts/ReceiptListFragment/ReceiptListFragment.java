/*
 * Shows receipts in a searchable list, taking them either from one stored booking, when a booking
 * id argument is given, or through the presenter's web path otherwise. onCreateView injects
 * dependencies, attaches the presenter, picks the data source and installs a debounced search
 * filter. The ReceiptsListView callbacks below then drive the progress bar, the list, the empty
 * state and the search bar. The presenter's receipts list acts as the full set, while the
 * adapter's list is swapped for filter results or pointed back at that full set when the search
 * text is emptied.
 */
package ag.app.android.view.Receipts.ReceiptListFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.Payment.Receipt;
import ag.app.android.Utils.DateUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.ReceiptListFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Receipts.ReceiptsView;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ReceiptListFragment extends BaseFragment implements ReceiptsListView
{
    /**
     * Filled by the application component in onCreateView and null before that, so nothing may use
     * it earlier.
     */
    @Inject
    public ReceiptsListPresenter presenter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public BookingsDb bookingsDb;

    public ReceiptListFragmentBinding binding;

    /**
     * Created by the first non-empty showReceipts call; the search handlers skip filtering while
     * it is still null.
     */
    public ReceiptsAdapter receiptsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = ReceiptListFragmentBinding.inflate(inflater, container, false);

        ((AeroGuestApplication)getActivity().getApplication())
            .getComponent()
            .inject(this);

        // Must follow the injection above, since presenter is null until the component fills it.
        presenter.attachView(this);

        binding.receiptRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        fontProvider.setPoppinsRegular(binding.noReceiptsText);

        // The list stays hidden, with the progress bar showing, until showReceipts has rows to
        // display.
        binding.receiptRecyclerView.setVisibility(View.GONE);

        showLoading();

        // A non-null BookingIdKey argument selects the stored booking; a missing bundle or missing
        // key falls back to the web path.
        if (getArguments() != null && getArguments().getString("BookingIdKey") != null)
        {
            presenter.setDataFromDb(this.bookingsDb.getBooking(getArguments().getString("BookingIdKey")));
        }
        else
        {
            presenter.setDataFromWeb();
        }

        /**
         * Add listener for our search bar from the top of receipt list view.
         */
        binding.searchBarEditText.addTextChangedListener(new TextWatcher()
        {
            // A single Timer per watcher, replaced on every non-empty change because a cancelled
            // Timer cannot schedule new tasks.
            Timer timer = new Timer();

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {
            }

            /**
             * Activate X button as we write in search field.
             *
             * @param s Editable.
             */
            @Override
            public void afterTextChanged(final Editable s)
            {
                binding.clearSearchBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            /**
             * onTextChanged of EditText execute search function with a small delay of 250 ms.
             *
             *
             * @param s Character sequence.
             * @param start Start of string.
             * @param before Before or after.
             * @param count Count.
             */
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // Non-empty text is debounced: the previous timer is cancelled along with its
                // pending task, and a new filter run is scheduled 250 ms later, so typing three
                // letters quickly filters only once. Empty text restores the full list straight
                // away.
                if (!s.toString().equals(""))
                {
                    timer.cancel();

                    timer = new Timer();

                    final long delay = 250;

                    timer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            // The task runs on the Timer's background thread; if the fragment has
                            // been detached meanwhile there is no activity to post to, so the run
                            // is dropped.
                            final Activity activity = getActivity();

                            if (activity == null)
                            {
                                return;
                            }

                            // The adapter and its views may only be touched on the UI thread.
                            activity.runOnUiThread(() ->
                            {
                                if (receiptsAdapter != null)
                                {
                                    String query = s.toString();

                                    List<Receipt> receipts = new ArrayList<>();

                                    // With no loaded receipts the adapter is given an empty list,
                                    // so no rows show.
                                    if (!Utils.isCollectionEmpty(presenter.receipts))
                                    {
                                        // Match by receiver name or by formatted date.
                                        for (Receipt receipt : presenter.receipts)
                                        {
                                            // Name matching ignores case, and a receipt without a
                                            // name is tested on its date alone. The date is
                                            // formatted as dd-MM-yyyy, so for example the query
                                            // -12- matches any receipt dated in month 12.
                                            if (receipt.getReceiverName() != null
                                                && receipt.getReceiverName().toUpperCase().contains(query.toUpperCase()))
                                            {
                                                receipts.add(receipt);
                                            }
                                            else if (DateUtils.formatDate(receipt.getDate(), "dd-MM-yyyy").contains(query.toUpperCase()))
                                            {
                                                receipts.add(receipt);
                                            }
                                        }

                                        // Matches get the same sort-then-reverse order that
                                        // showReceipts applies to the full list.
                                        presenter.sortReceipts(receipts);
                                        Collections.reverse(receipts);
                                    }

                                    receiptsAdapter.receipts = receipts;
                                    receiptsAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }, delay);
                }
                else
                {
                    // If we clear search text field, show all items in list.
                    if (receiptsAdapter != null && !Utils.isCollectionEmpty(presenter.receipts))
                    {
                        // The adapter is given the presenter's own list object, not a copy.
                        receiptsAdapter.receipts = presenter.receipts;
                        receiptsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        /**
         * Click method for X Button in search text field – clear the text
         */
        binding.clearSearchBtn.setOnClickListener(r ->
        {
            // Clearing fires onTextChanged with empty text, which restores the full list, and
            // afterTextChanged, which hides this button.
            binding.searchBarEditText.getText().clear();
        });

        return binding.getRoot();
    }

    @Override
    public void showLoading()
    {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message)
    {
        // The spinner is hidden after the message so it does not stay up after a failure.
        showSnackbar(message);
        hideLoading();
    }

    @Override
    public void showReceipts(List<Receipt> receipts)
    {
        hideLoading();

        // An empty list only clears the spinner; showing the empty-state layout is left to
        // noReceipts.
        if (Utils.isCollectionEmpty(receipts))
        {
            return;
        }

        // Sorts in place and then reverses, so rows appear in the opposite of the presenter's sort
        // order; this same list object is then handed to the adapter.
        presenter.sortReceipts(receipts);
        Collections.reverse(receipts);

        binding.topBarSearchLayout.setVisibility(View.VISIBLE);

        // For a stored booking, each receipt that has both a context and an invoice image takes
        // the booking's hotel name and image, which the adapter then shows as its title and
        // picture.
        if (presenter.booking != null)
        {
            for (Receipt item : receipts)
            {
                if (item != null && item.getContext() != null && item.getInvoiceImage() != null)
                {
                    item.setReceiverName(presenter.booking.getHotelName());

                    item.setInvoiceImage(presenter.booking.getHotelImageUrl());
                }
            }
        }

        binding.receiptRecyclerView.setVisibility(View.VISIBLE);

        // The adapter is built once; later calls only swap its list and refresh it.
        if (receiptsAdapter == null)
        {
            receiptsAdapter = new ReceiptsAdapter(this, fontProvider, receipts);

            binding.receiptRecyclerView.setAdapter(receiptsAdapter);
        }
        else
        {
            receiptsAdapter.receipts = receipts;
            receiptsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noReceipts()
    {
        hideLoading();

        fontProvider.setFont(binding.noReceiptsText, "Poppins-Regular");
        fontProvider.setFont(binding.noReceiptsTitle, "Poppins-Bold");

        // Hides the list and the search bar so no old rows or filter remain visible over the empty
        // state.
        binding.receiptRecyclerView.setVisibility(View.GONE);
        binding.noReceiptsLayout.setVisibility(View.VISIBLE);
        binding.topBarSearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Pairs with attachView in onCreateView.
        presenter.detachView();
    }

    @Override
    public void showDetailedReceiptInfo(Receipt item)
    {
        if (item != null)
        {
            // The host activity is cast to ReceiptsView; a null result means the fragment is
            // detached, and the tap is ignored.
            ReceiptsView receiptsView = ((ReceiptsView)getActivity());

            if (receiptsView != null)
            {
                receiptsView.showDetailedReceiptInfo(item);
            }
        }
    }
}
