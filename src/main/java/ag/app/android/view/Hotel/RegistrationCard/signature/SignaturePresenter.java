/*
 * Presenter that submits the signed guest registration card for a reservation. createGuestCard
 * gathers the names of the checked rule boxes, attaches the step-one signature to the primary
 * guest, and builds a RegistrationCardRequestModel from the reservation fields. It then queues the
 * request on V3VerifyHotelApi. The result reaches the attached SignatureView as onSuccess or as
 * onError with a message. The injected Context is used only to check connectivity and to resolve
 * string resources.
 */
package ag.app.android.view.Hotel.RegistrationCard.signature;

import ag.app.android.Integration.api.ApiCallback;
import ag.app.android.Integration.api.ApiError;
import ag.app.android.Integration.api.RegistrationCardApi;
import ag.app.android.Integration.api.V2UserApi;
import ag.app.android.Integration.api.V3VerifyHotelApi;
import ag.app.android.Model.Hotel.Booking.ReservationModel;
import ag.app.android.Model.RegistrationCard.CheckBoxRules;
import ag.app.android.Model.RegistrationCard.GuestRegistrationModel;
import ag.app.android.Model.RegistrationCard.GuestRegistrationType;
import ag.app.android.Model.RegistrationCard.RegistrationCardRequestModel;
import ag.app.android.Model.Response.ServerErrorResponse;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.mvp.BasePresenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ag.app.android.Utils.ConnectivityUtils;

public final class SignaturePresenter extends BasePresenter<SignatureView> {
    @Inject
    public V3VerifyHotelApi verifyHotelApi;
    @Inject
    public V2UserApi v2UserApi;
    @Inject
    public RegistrationCardApi registrationCardApi;
    @Inject
    public Context context;

    @Override
    public void attachView(SignatureView view) {
        super.attachView(view);
    }

    public void createGuestCard(ReservationModel reservationModel, String step1Signature, List<CheckBoxRules> checkBoxRules, ArrayList<GuestRegistrationModel> guestRegistrationModel) {
        // Returns without sending anything when no view is attached, so that no request is made
        // whose result could not be shown.
        if(!isViewAttached())
            return;

        ArrayList<String> rules = new ArrayList<>();

        // Rule names are kept in checkbox order, and only checked boxes count. For boxes A
        // (checked), B (unchecked) and C (checked), rules becomes [A, C]. An empty or missing list
        // gives an empty rules list.
        if(!Utils.isCollectionEmpty(checkBoxRules)) {
            checkBoxRules.stream()
                    .forEach(x -> {
                        if(x.isChecked())
                            rules.add(x.getCheckboxName());
                    });
        }

        // guestRegistrationModel must not be null. Its entries are changed in place, so the
        // caller's list carries the signature after this loop.
        for (GuestRegistrationModel g : guestRegistrationModel) {
            if (g.getType() != null) {
                // Only the first guest whose type is Primary receives the signature, and guests
                // with a null type are skipped. If there is no Primary guest, no entry gets a
                // signature, but the request is still sent.
                if (g.getType().equals(GuestRegistrationType.Primary)) {
                    g.setSignature(step1Signature);
                    break;
                }
            }
        }

        RegistrationCardRequestModel registrationCardRequestModel = new RegistrationCardRequestModel(
                reservationModel.getHotelId(),
                reservationModel.getPMSBookingNumber(),
                reservationModel.getReservationNumber(),
                reservationModel.getNumberOfAdults(),
                reservationModel.getNumberOfChildren(),
                reservationModel.getStartDate(),
                reservationModel.getEndDate(),
                guestRegistrationModel,
                rules
        );

        verifyHotelApi.signRegistrationCard(registrationCardRequestModel)
                .enqueue(new ApiCallback<Void>() {
                    @Override
                    public void onError(ApiError error) {
                        // Each callback checks attachment again because the response arrives
                        // later, after the view may have been detached.
                        if(!isViewAttached())
                            return;

                        // A failure while the device is offline shows the network-unreachable
                        // text. Any other transport failure shows a generic error string.
                        if(!ConnectivityUtils.isConnected(context)) {
                            getView().onError(Utils.getString(context, R.string.common_networkNotReachable));
                        }
                        else
                            getView().onError(Utils.getString(context, R.string.rateHotelDialog_error));
                    }

                    @Override
                    public void onCustomServerError(ServerErrorResponse error) {
                        if(!isViewAttached())
                            return;

                        // Server-defined errors pass the server's own description straight to the
                        // view.
                        getView().onError(error.getDescription());
                    }

                    @Override
                    public void onSuccess(Void response) {

                        if(isViewAttached())
                            getView().onSuccess();
                    }
                });
    }
}
