/*
 * One Runnable type carries three unrelated deferred actions, chosen by the int passed to the
 * constructor together with the target object. The actions are a forced relayout of an
 * AgRecyclerView, taking a picture in a ScanVerificationFragment, or publishing a payment
 * component's newly built state to its live data. The object must have the type its id expects, or
 * the cast in run throws a ClassCastException.
 */
package ag.app.android.view.Components;

import ag.app.android.view.Hotel.RegistrationCard.verification.ScanVerificationFragment;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.core.exception.ComponentException;
import com.adyen.checkout.core.log.Logger;

public final /* synthetic */ class AgRecyclerView$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ AgRecyclerView$$ExternalSyntheticLambda1(
            Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            // Clears the pending flag before laying out at the current bounds, so a layout request
            // made during this pass can schedule another one. onLayout is then also called
            // directly.
            case 0:
                AgRecyclerView agRecyclerView = (AgRecyclerView) obj;
                agRecyclerView.mRequestedLayout = false;
                agRecyclerView.layout(
                        agRecyclerView.getLeft(),
                        agRecyclerView.getTop(),
                        agRecyclerView.getRight(),
                        agRecyclerView.getBottom());
                agRecyclerView.onLayout(
                        false,
                        agRecyclerView.getLeft(),
                        agRecyclerView.getTop(),
                        agRecyclerView.getRight(),
                        agRecyclerView.getBottom());
                break;
            case 1:
                ((ScanVerificationFragment) obj).takePicture$1();
                break;
            // Every id other than 0 and 1 lands here. If building the state throws, run does not
            // let the error escape. It logs the error with its message and passes it to the
            // component's exception handler wrapped in a ComponentException.
            default:
                BasePaymentComponent basePaymentComponent = (BasePaymentComponent) obj;
                String str = BasePaymentComponent.TAG;
                basePaymentComponent.getClass();
                try {
                    basePaymentComponent.mPaymentComponentStateLiveData.setValue(
                            basePaymentComponent.createComponentState());
                    break;
                } catch (Exception e) {
                    Logger.e(
                            BasePaymentComponent.TAG,
                            AgRecyclerView$$ExternalSyntheticOutline0.appendExceptionMessage(
                                    e, new StringBuilder("notifyStateChanged - error:")));
                    basePaymentComponent.notifyException(
                            new ComponentException("Unexpected error", e));
                    return;
                }
        }
    }
}
