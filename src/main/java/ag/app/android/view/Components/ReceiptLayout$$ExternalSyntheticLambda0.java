/*
 * Handles clicks for four unrelated screens through one listener class: the int given to the
 * constructor picks the branch onClick runs, and the stored Object is cast to the type that branch
 * expects. Branch 0 dials the receipt's phone number when it is not blank. Branch 1 puts the
 * onboarding button into a loading state and hands the fragment to a delayed Runnable. Branch 2
 * asks the hotel presenter's view to show room images, and any other id logs the user out from the
 * terms screen. A target whose type does not match its id throws ClassCastException on the first
 * click.
 */
package ag.app.android.view.Components;

import ag.app.android.Model.BookAStay.BookAStayHotelContent;
import ag.app.android.Model.Hotel.PropertyImages;
import ag.app.android.R;
import ag.app.android.Utils.AppSwitchUtils;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Hotel.CheckIn.onBoarding.OnBoardingFragment;
import ag.app.android.view.HotelBeds.HotelInfoFragment.BookAStayHotelFragment;
import ag.app.android.view.HotelBeds.HotelInfoFragment.HotelInfoPresenter;
import ag.app.android.view.TermsOfService.TermsOfServiceFragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ag.app.android.Utils.StringUtils;

public final class ReceiptLayout$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    public ReceiptLayout$$ExternalSyntheticLambda0(Object target, int classId) {
        $r8$classId = classId;
        f$0 = target;
    }

    @Override
    public final void onClick(View view) {
        int classId = $r8$classId;
        Object target = f$0;
        switch (classId) {
            case 0: {
                ReceiptLayout layout = (ReceiptLayout) target;
                String phoneNumber = layout.binding.phoneNumber.getText().toString();
                // A blank number is ignored, so tapping an empty phone field does nothing.
                if (!StringUtils.isBlank(phoneNumber)) {
                    AppSwitchUtils.callPhoneNumber(layout.getContext(), phoneNumber);
                }
                return;
            }
            case 1: {
                OnBoardingFragment fragment = (OnBoardingFragment) target;
                fragment.binding.gotItButton.setButtonText(Utils.getString(fragment.getContext(), R.string.checkin_startingCheckin));
                fragment.binding.gotItButton.showLoading(true);
                // After 1000 ms on the main looper this runs branch 1 of
                // ReceiptLayout$$ExternalSyntheticLambda1 with the same fragment; until then the
                // button stays in its loading state.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ReceiptLayout$$ExternalSyntheticLambda1(fragment, 1), 1000L);
                return;
            }
            case 2: {
                HotelInfoPresenter presenter = ((BookAStayHotelFragment) target).presenter;
                // The click is silently dropped when no view is attached, or when the content or
                // its image list is still null.
                if (presenter.isViewAttached()) {
                    BookAStayHotelContent content = presenter.content;
                    if (content != null && content.getImages() != null) {
                        PropertyImages images = new PropertyImages(presenter.content.getImages());
                        presenter.getView().showRoomImages(images);
                    }
                }
                return;
            }
            default: {
                TermsOfServiceFragment fragment = (TermsOfServiceFragment) target;
                int classInit = TermsOfServiceFragment.$r8$clinit;
                fragment.logOut();
                return;
            }
        }
    }
}
