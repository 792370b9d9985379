/*
 * A Runnable that runs one of two fragment actions chosen by the id given at construction. Id 0
 * casts the fragment to LoaderFragment and shows its completed view; any other id casts it to
 * RegistrationCardFragment and hides its loading.
 */
package ag.app.android.view.Hotel.CheckIn;

import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment;

public final class LoaderFragment$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final BaseFragment f$0;

    public LoaderFragment$$ExternalSyntheticLambda1(BaseFragment baseFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseFragment;
    }

    public final void run() {
        int i = this.$r8$classId;
        BaseFragment baseFragment = this.f$0;
        switch (i) {
            case 0:
                ((LoaderFragment) baseFragment).showCompletedView();
                return;
            default:
                ((RegistrationCardFragment) baseFragment).hideLoading();
                return;
        }
    }
}
