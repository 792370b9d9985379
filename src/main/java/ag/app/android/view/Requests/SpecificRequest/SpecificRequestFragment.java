/*
 * Shows the message thread for one guest request and lets the guest reply to it. onCreateView
 * checks each required child view, builds the binding and wires the presenter by hand from the
 * application component. It then loads the booking and the cached thread from local databases and
 * falls back to network calls for whichever is missing, with callbacks that receive the presenter.
 * setupView, run here once both are present, configures the reply controls according to whether
 * chat is enabled and then hands the thread to showMessages, which builds the adapter. onResume
 * and onPause register and unregister the presenter with EventBus, and the arguments must carry
 * RequestId and BookingId.
 */
package ag.app.android.view.Requests.SpecificRequest;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.OneSignal.OneSignalManager;
import ag.app.android.Integration.api.RequestApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.Message;
import ag.app.android.Model.Request.RequestMessage;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SpecificRequestLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Components.AgRecyclerView;
import ag.app.android.view.GenericInterfaces.Loading;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view and as the loading indicator. Most methods read presenter,
 * binding or adapter without null checks, so they assume onCreateView, and for adapter
 * showMessages, have already run.
 */
public class SpecificRequestFragment extends BaseFragment implements SpecificRequestView, Loading {

    /**
     * Assigned in onCreateView only after every required child view has been found.
     */
    public SpecificRequestLayoutBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        View rootView = layoutInflater.inflate(R.layout.specific_request_layout, viewGroup, false);
        // missingId always holds the id being checked, so the exception at the end names the first
        // view absent from the layout. Divider and reply_message_layout are checked for presence
        // but not kept in the binding.
        int missingId = R.id.divider;
        if (ViewBindings.findChildViewById(rootView, R.id.divider) != null) {
            missingId = R.id.message_input;
            EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.message_input);
            if (messageInput != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar != null) {
                    missingId = R.id.recycler_view;
                    AgRecyclerView recyclerView = (AgRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.reply_message_layout;
                        if (ViewBindings.findChildViewById(rootView, R.id.reply_message_layout) != null) {
                            missingId = R.id.send_reply;
                            TextView sendReply = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_reply);
                            if (sendReply != null) {
                                missingId = R.id.text_selector;
                                TextView textSelector = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_selector);
                                if (textSelector != null) {
                                    // The layout root must be a RelativeLayout, since it is both
                                    // the binding root and the returned view.
                                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                                    binding = new SpecificRequestLayoutBinding(rootLayout, messageInput, progressBar, recyclerView, sendReply, textSelector);

                                    // The @Inject fields below are filled here from the
                                    // application's component. The presenter is created with new
                                    // and its fields are set one by one before attachView.
                                    DaggerIApplicationsComponent.IApplicationsComponentImpl component = ((AeroGuestApplication) getActivity().getApplication()).component;
                                    fontProvider = component.fontProvider.get();
                                    logger = component.providesLoggerProvider.get();
                                    preferences = component.preferences();
                                    SpecificRequestPresenter specificRequestPresenter = new SpecificRequestPresenter();
                                    specificRequestPresenter.requestApi = component.providesRequestApiProvider.get();
                                    specificRequestPresenter.oneSignalManager = component.oneSignalManager();
                                    component.providesLoggerProvider.get();
                                    specificRequestPresenter.context = component.providesContextProvider.get();
                                    specificRequestPresenter.hotelDb = component.hotelDbProvider.get();
                                    specificRequestPresenter.bookingApi = component.providesBookingApiProvider3.get();
                                    specificRequestPresenter.bookingsDb = component.bookingsDbProvider.get();
                                    specificRequestPresenter.bookingNotificationController = component.bookingNotificationController();
                                    presenter = specificRequestPresenter;
                                    context = component.providesContextProvider.get();
                                    requestApi = component.providesRequestApiProvider.get();
                                    // Attaching must come before the loading block below, which
                                    // runs only while presenter.isViewAttached() is true.
                                    presenter.attachView(this);

                                    fontProvider.setFont(binding.sendReply, "Poppins-Medium");
                                    fontProvider.setFont(binding.messageInput, "Poppins-Regular");
                                    fontProvider.setFont(binding.textSelector, "Poppins-Medium");

                                    // Send starts disabled, and the text watcher set up in
                                    // setupView turns it on once text is typed.
                                    binding.sendReply.setEnabled(false);

                                    showLoading();
                                    String requestId = getRequestId();
                                    String bookingId = getArguments().getString("BookingId");
                                    if (presenter.isViewAttached()) {
                                        presenter.reservationModel = presenter.bookingsDb.getBooking(bookingId);
                                        HotelDb hotelDb = presenter.hotelDb;
                                        RequestMessage cachedMessage = null;
                                        // The cached thread is stored under the request id
                                        // followed by REQUESTMESSAGE_TYPE. Any exception from the
                                        // lookup leaves cachedMessage null, which triggers the
                                        // network fetch below.
                                        try {
                                            cachedMessage = (RequestMessage) hotelDb.db.getData(RequestMessage.class, requestId + "REQUESTMESSAGE_TYPE");
                                        } catch (Exception e) {
                                            // no cached messages, they are fetched below
                                        }
                                        presenter.requestMessage = cachedMessage;
                                        // Each missing piece is fetched on its own. For example, a
                                        // cached booking with no cached thread enqueues only
                                        // getRequestMessages, and setupView runs at once only when
                                        // both are present.
                                        if (presenter.reservationModel == null) {
                                            presenter.bookingApi.getBooking(bookingId).enqueue(new SpecificRequestBookingCallback(presenter));
                                        }
                                        if (presenter.requestMessage == null) {
                                            presenter.requestApi.getRequestMessages(requestId).enqueue(new RequestMessagesCallback(presenter));
                                        }
                                        if (presenter.reservationModel != null && presenter.requestMessage != null) {
                                            presenter.getView().setupView();
                                        }
                                    }

                                    // Records DidReadUnreadMessage with the value 1 each time the
                                    // view is created, then marks the request as seen.
                                    logger.withMetricI(new HashMap<String, Integer>() {{
                                            put("DidReadUnreadMessage", 1);
                                        }});
                                    presenter.setIsRequestSeen(getRequestId());
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the register call in onResume, so the two must stay
        // matched. updatePlayer gets true as its second argument here and false in onResume.
        EventBus.getDefault().unregister(presenter);
        OneSignalManager oneSignalManager = presenter.oneSignalManager;
        if (oneSignalManager.preferences.getCurrentPlayer() != null) {
            oneSignalManager.updatePlayer(oneSignalManager.preferences.getCurrentPlayer(), true, true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // requestId is refreshed from the arguments before registering, so the presenter holds it
        // before any event is delivered.
        presenter.requestId = getRequestId();
        EventBus.getDefault().register(presenter);
        OneSignalManager oneSignalManager = presenter.oneSignalManager;
        if (oneSignalManager.preferences.getCurrentPlayer() != null) {
            oneSignalManager.updatePlayer(oneSignalManager.preferences.getCurrentPlayer(), false, true);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy, and then the keyboard is hidden through
        // the host activity.
        presenter.detachView();
        Utils.hideKeyboard(getActivity());
    }

    public String getRequestId() {
        return getArguments().getString("RequestId");
    }

    public void sendReplyClick() {
        // Empty or whitespace-only input is ignored. Otherwise the trimmed text is sent, and
        // reservationModel must be set, which holds on the path through setupView that attaches
        // the send listener.
        if (binding.messageInput.getText().toString().trim().isEmpty()) return;

        User user = preferences.getCurrentUser();
        Date currentDate = new Date();
        Message messageObj = new Message(getRequestId(), currentDate, presenter.reservationModel.getGuestId(preferences.getCurrentUser().getUserId()), presenter.reservationModel.getId(), user.getUserId(), new UUID(0L, 0L).toString(), user.getFirstName(), user.getLastName(), binding.messageInput.getText().toString().trim(), "Request", user.getProfileUrl(), new UUID(0L, 0L).toString());

        // The callback receives both the presenter and the locally built message, so it can report
        // the sent message back without re-reading the input.
        presenter.requestApi.sendMessage(messageObj.getId(), messageObj.getGuestId(), messageObj.getUserId(), messageObj.getSenderFirstName(), messageObj.getSenderLastName(), messageObj.getProfileImageUrl(), messageObj.getMessage()).enqueue(new SendRequestMessageCallback(presenter, messageObj));

        Utils.hideKeyboard(getContext(), binding.messageInput);
        // The input is cleared only after its trimmed text has been copied into the message.
        binding.messageInput.setText("");
        // Scrolls to the index equal to the item count, and needs adapter to exist already.
        binding.recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    // region View Methods

    public SpecificRequestAdapter adapter;

    @Inject
    public FontProvider fontProvider;

    @Inject
    public Context context;

    @Inject
    public SpecificRequestPresenter presenter;

    @Inject
    public RequestApi requestApi;

    @Inject
    public AGLogger logger;

    @Inject
    public Preferences preferences;

    @Override
    public void showError(String errorMessage) {
        // An error also hides the progress bar, so a failed load does not leave the spinner
        // showing.
        showSnackbar(errorMessage);
        hideLoading();
    }

    @Override
    public void showRequestMessages(RequestMessage requestMessage) {
        showMessages(requestMessage);
    }

    @Override
    public void requestMessageSent(Message message) {
        // Appends the sent message to the adapter's list and redraws the whole list. This depends
        // on showMessages having created adapter.
        adapter.messages.add(message);
        adapter.notifyDataSetChanged();
    }

    public void showMessages(RequestMessage requestMessage) {
        // A null thread starts a fetch instead of rendering, and the return leaves the spinner as
        // it is.
        if (requestMessage == null) {
            presenter.requestApi.getRequestMessages(getRequestId()).enqueue(new RequestMessagesCallback(presenter));
            return;
        }

        ReservationModel reservationModel = presenter.reservationModel;
        // The hotel color is passed to the adapter when the booking is known, and null otherwise.
        if (reservationModel != null) {
            adapter = new SpecificRequestAdapter(context, requestMessage, fontProvider, reservationModel.getHotelColor());
        } else {
            adapter = new SpecificRequestAdapter(context, requestMessage, fontProvider, null);
        }
        presenter.setIsRequestSeen(getRequestId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Starts at the index equal to the message count, offset by 10. For example, five messages
        // give position 5.
        layoutManager.scrollToPositionWithOffset(requestMessage.getRequestMessages().size(), 10);
        // keep the newest message visible when the keyboard shrinks the list
        binding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // bottom < oldBottom means the list's bottom edge moved up. The 100 ms delay lets
            // layout finish before the scroll.
            if (bottom < oldBottom) {
                binding.recyclerView.postDelayed(() -> binding.recyclerView.scrollToPosition(adapter.getItemCount()), 100);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void setupView() {
        // getHotelName and isChatEnabled are called on reservationModel directly, so setupView
        // needs the booking to be loaded.
        binding.sendReply.setOnClickListener(v -> sendReplyClick());
        addAdditionalSupportInformation("Hotel", presenter.reservationModel.getHotelName());
        if (presenter.reservationModel.isChatEnabled()) {
            binding.recyclerView.setHasFixedSize(false);
            // With chat enabled, the keyboard shows a Done action, which the editor listener below
            // treats as a send.
            binding.messageInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            binding.messageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Any remaining text enables send in the hotel color, and an empty input
                    // greys it out and disables it.
                    if (charSequence.length() > 0) {
                        // A hotel color that fails to parse is caught and printed. The send button
                        // keeps its previous color but is still enabled.
                        try {
                            binding.sendReply.setTextColor(Color.parseColor(presenter.reservationModel.getHotelColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.sendReply.setEnabled(true);
                    } else {
                        // Empty input reverts to the grey color and disables send.
                        binding.sendReply.setTextColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
                        binding.sendReply.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            binding.messageInput.setOnEditorActionListener((v, actionId, event) -> {
                // Done sends the reply and hides the keyboard. Returning true consumes the action,
                // and other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendReplyClick();
                    Utils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            });

            hideLoading();
            // Clearing the text fires the watcher with empty input, which disables send, but the
            // next line enables it again. Send therefore starts enabled, while sendReplyClick's
            // trim check still rejects an empty reply.
            binding.messageInput.setText("");
            binding.sendReply.setEnabled(true);

            // The null checks guard getHotelColor, and a parse failure is printed instead of
            // thrown.
            if (presenter.reservationModel != null && presenter.reservationModel.getHotelColor() != null) {
                String colorCode = presenter.reservationModel.getHotelColor();
                try {
                    binding.textSelector.setTextColor(Color.parseColor(colorCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With chat disabled, the input and send button are removed from layout, while
            // textSelector is made INVISIBLE and keeps its space.
            binding.messageInput.setVisibility(View.GONE);
            binding.sendReply.setVisibility(View.GONE);
            binding.textSelector.setVisibility(View.INVISIBLE);
        }
        // Runs in both branches, so the thread is shown even when chat is disabled.
        showMessages(presenter.requestMessage);
    }

    // endregion
}
