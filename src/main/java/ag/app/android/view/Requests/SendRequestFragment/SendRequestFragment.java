/*
 * Lets a guest write a subject and message for one booking and send it to the hotel as a request.
 * onCreateView pulls every dependency from the application component, builds and attaches the
 * presenter, tints the screen with the hotel colour, restores a saved draft and wires two text
 * watchers that enable the send button only while both fields are non-blank. sendRequestClick
 * posts the message through the presenter's requestApi. On success, requestCreated marks the
 * fragment sent, clears the draft and tells the parent fragment. The draft is stored under
 * "REQUESTMESSAGE_TEXT" plus the booking id: it is read in onCreateView, written in onDestroy
 * unless sent, and emptied in requestCreated.
 */
package ag.app.android.view.Requests.SendRequestFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.BookingsDb;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Control.Preferences;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.Request.CreateRequestMessage;
import ag.app.android.Model.Request.Request;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.Model.User.User;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SendRequestFragmentBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Requests.RequestsView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import ag.app.android.Utils.StringsKt;

public class SendRequestFragment extends BaseFragment implements SendRequestView {

    @Inject public SendRequestPresenter presenter;
    @Inject public FontProvider fontProvider;
    @Inject public HotelDb hotelDb;
    @Inject public BookingsDb bookingsDb;
    @Inject public Preferences preferences;
    @Inject public AGLogger logger;

    public SendRequestFragmentBinding binding;
    /**
     * Set only by requestCreated; onDestroy reads it to skip saving a draft once the request went
     * out.
     */
    public boolean isSent = false;
    /**
     * Holds the parent fragment when it implements the interface; requestCreated checks it for
     * null before calling it.
     */
    public OnRequestCreatedCallback requestCreatedCallback;

    /**
     * Looks the booking up in bookingsDb by the "Booking" argument on every call instead of
     * caching it; with no arguments it returns null.
     */
    public ReservationModel getBooking(){
        ReservationModel booking = null;
        if(getArguments() != null) {
            booking = bookingsDb.getBooking(getArguments().getString("Booking"));
        }
        return booking;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent that does not implement the interface throws ClassCastException, which is
            // swallowed and leaves the callback unset.
            requestCreatedCallback = (OnRequestCreatedCallback) getParentFragment();
        } catch (ClassCastException ignored) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.send_request_fragment, container, false);
        binding = SendRequestFragmentBinding.bind(rootView);

        // Requires a non-null activity whose application is AeroGuestApplication, or this cast and
        // the call fail.
        AeroGuestApplication application = (AeroGuestApplication)getActivity().getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl applicationsComponent = application.component;
        fontProvider = applicationsComponent.fontProvider.get();

        // Built by hand: requestApi and context are the two fields the send callbacks in
        // sendRequestClick read.
        SendRequestPresenter sendRequestPresenter = new SendRequestPresenter();
        sendRequestPresenter.requestApi = applicationsComponent.providesRequestApiProvider.get();
        sendRequestPresenter.context = applicationsComponent.providesContextProvider.get();
        presenter = sendRequestPresenter;
        logger = applicationsComponent.providesLoggerProvider.get();
        hotelDb = applicationsComponent.hotelDbProvider.get();
        bookingsDb = applicationsComponent.bookingsDbProvider.get();
        preferences = applicationsComponent.preferences();

        fontProvider.setFont(binding.subject, "Poppins-Regular");
        fontProvider.setFont(binding.message, "Poppins-Regular");
        fontProvider.setFont(binding.textSelector, "Poppins-Medium");
        fontProvider.setFont(binding.sendRequest, "Poppins-Medium");
        fontProvider.setFont(binding.messageDescription, "Poppins-Regular");

        // Attaching here makes isViewAttached true for the send callbacks; onDestroy detaches it
        // again.
        presenter.attachView(this);
        binding.sendRequest.setOnClickListener(v -> sendRequestClick());
        ReservationModel reservationModel = getBooking();
        // Set on the activity's window, so resizing for the soft keyboard applies to the whole
        // activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            // parseColor throws on a malformed colour string, and a null booking throws too; the
            // catch keeps the default colours in either case.
            binding.messagingDescriptionLayout.setBackgroundColor(Color.parseColor(reservationModel.getHotelColor()));
            binding.textSelector.setTextColor(Color.parseColor(reservationModel.getHotelColor()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Restore the unsent message text saved for this booking
        String bookingId = getBooking().getId();
        String messageText = null;
        try {
            // Same key that onDestroy writes and requestCreated clears; any read failure leaves
            // messageText null.
            messageText = (String) hotelDb.db.getData(String.class, "REQUESTMESSAGE_TEXT" + bookingId);
        }catch (Exception ignored){}
        // After a successful send the stored draft is "", so nothing is restored.
        if (!StringsKt.isBlank(messageText)){
            // Runs before the watchers are added below, so restoring text does not change the send
            // button's state.
            binding.message.setText(messageText, TextView.BufferType.EDITABLE);
        }

        // Shows a Done action on the keyboard, which the editor action listener below treats as a
        // send.
        binding.message.setImeOptions(EditorInfo.IME_ACTION_DONE);

        binding.message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field being edited and the subject must both be non-blank. Both fields are
                // needed before sending is enabled.
                if (!StringsKt.isBlank(s.toString()) && !StringsKt.isBlank(binding.subject.getText().toString())) {
                    try {
                        // Hotel colour marks the button as active; a bad colour string only skips
                        // the tint, and the button is still enabled.
                        binding.sendRequest.setTextColor(Color.parseColor(reservationModel.getHotelColor()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    binding.sendRequest.setEnabled(true);
                    // Both watchers style the subject field, not the edited one: bold while both
                    // fields are filled, regular otherwise.
                    fontProvider.setFont(binding.subject, "Poppins-Bold");
                }else {
                    // Either field blank greys out and disables sending, e.g. after clearing the
                    // subject of an otherwise complete message.
                    binding.sendRequest.setTextColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
                    fontProvider.setFont(binding.subject, "Poppins-Regular");
                    binding.sendRequest.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.subject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the message watcher, with the roles swapped: this field non-blank, the
                // message non-blank.
                if (!StringsKt.isBlank(s.toString()) && !StringsKt.isBlank(binding.message.getText().toString())) {
                    try {
                        binding.sendRequest.setTextColor(Color.parseColor(reservationModel.getHotelColor()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    binding.sendRequest.setEnabled(true);
                    fontProvider.setFont(binding.subject, "Poppins-Bold");
                }else {
                    binding.sendRequest.setTextColor(Utils.getColor(getContext(), R.color.AG_MediumGrey));
                    fontProvider.setFont(binding.subject, "Poppins-Regular");
                    binding.sendRequest.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done sends only when the watchers have enabled the button. Otherwise it
                    // returns false so the keyboard's default handling runs.
                    if (binding.sendRequest.isEnabled()) {
                        sendRequestClick();
                        Utils.hideKeyboard(getActivity());
                        handled = true;
                    }
                }
                return handled;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Only the trimmed message is kept as a draft; the subject is lost when the fragment is
        // destroyed.
        if (!isSent) {
            String bookingId = getBooking().getId();
            String messageText = binding.message.getText().toString().trim();
            hotelDb.db.putData(messageText, "REQUESTMESSAGE_TEXT" + bookingId);
        }

        // After detaching, a late network response finds no attached view and changes nothing.
        presenter.detachView();
        Utils.hideKeyboard(getActivity());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure here, including a parent that is not a RequestsView, is ignored.
        try{
            ((RequestsView) getParentFragment()).onSendRequestRendered();
        }catch (Exception ignored){}
    }

    @Override
    public void requestCreated(Request request) {
        // Marking sent first stops onDestroy from saving the old text back as a draft.
        isSent = true;
        // Writes "" rather than removing the key; the restore step treats blank text as no draft.
        hotelDb.db.putData("", "REQUESTMESSAGE_TEXT" + getBooking().getId());
        if (requestCreatedCallback != null) {
            requestCreatedCallback.RequestSent(request);
        }
    }

    /**
     * Implemented by the parent fragment to learn of a newly sent request; looked up in onAttach.
     */
    public interface OnRequestCreatedCallback {
        public void RequestSent(Request request);
    }

    public void sendRequestClick(){
        // Records one tap on send as a metric before building the request.
        logger.withMetricI(new HashMap<String, Integer>() {
            {
                put("DidTapSendMessage", 1);
            }}
        );
        // Trimmed here, so text the watchers accepted as non-blank is sent without surrounding
        // spaces.
        String subject = binding.subject.getText().toString().trim();
        String message = binding.message.getText().toString().trim();
        ReservationModel reservationModel = getBooking();
        User user = preferences.getCurrentUser();

        // The guest id comes from the booking for the current user. The room number is null when
        // the booking has no room or the room has no number.
        CreateRequestMessage request = new CreateRequestMessage(
                reservationModel.getGuestId(preferences.getCurrentUser().getUserId()),
                user.getUserId(),
                reservationModel.getHotelId(),
                reservationModel.getId(),
                reservationModel.getHotelName(),
                user.getFirstName(),
                user.getLastName(),
                user.getProfileUrl(),
                null,
                (reservationModel.getRoom() != null && reservationModel.getRoom().getNumber() != null) ? reservationModel.getRoom().getNumber() : null,
                reservationModel.getPMSBookingNumber(),
                subject,
                message
        );
        // Local copy captured by the anonymous callback; every branch checks isViewAttached before
        // touching the view.
        SendRequestPresenter presenter = this.presenter;
        // enqueue is asynchronous, so the response may arrive after onDestroy has detached the
        // view.
        presenter.requestApi.createRequestMessage(request).enqueue(new ApiCallback() {
            // Custom server errors show the generic error while the view is attached.
            @Override
            public void onCustomServerError(ServerErrorResponse response) {
                if (presenter.isViewAttached()) {
                    // Custom server errors and transport errors both end in the same
                    // network-unreachable message.
                    presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
                }
            }

            @Override
            public void onError(ApiError e) {
                Log.e(presenter.TAG, "", e);
                if (presenter.isViewAttached()) {
                    presenter.getView().showError(Utils.getString(presenter.context, R.string.common_networkNotReachable));
                }
            }

            @Override
            public void onSuccess(Object o) {
                // Only the id is taken from the server response. Everything else is copied from
                // the sent message, and both dates are set to the local time of receipt.
                Request response = (Request) o;
                if (presenter.isViewAttached()) {
                    Request createdRequest = new Request(
                            response.getId(),
                            request.getBookingId(),
                            request.getHotelId(),
                            request.getHotelName(),
                            request.getSubject(),
                            request.getMessage(),
                            new Date(System.currentTimeMillis()),
                            new Date(System.currentTimeMillis()),
                            request.getBookingId(),
                            request.getProfileImageUrl(),
                            true,
                            request.getSenderFirstName(),
                            request.getSenderLastName(),
                            true,
                            request.getGuestId()
                    );
                    // Goes back through the presenter's view, which is this fragment, so
                    // requestCreated clears the draft and notifies the parent.
                    presenter.getView().requestCreated(createdRequest);
                }
            }
        });
    }
}
