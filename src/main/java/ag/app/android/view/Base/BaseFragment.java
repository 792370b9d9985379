/*
 * Fragment base whose feedback and support-context calls are all passed to the host activity, cast
 * to BaseActivityView. Each relay catches any exception and prints it, for example a
 * NullPointerException when getActivity returns null after detaching, or a ClassCastException when
 * the host is not a BaseActivityView. showError and showSuccess are built on the snackbar
 * overloads, and unlike the relays they are not final.
 */
package ag.app.android.view.Base;

import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Success;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements BaseView, View, Success,
        ag.app.android.view.GenericInterfaces.Error {
    
    @Override
    public final void addAdditionalSupportInformation(String key,
                                                      String information) {
        // The cast and the call share one try, so a missing or wrong host drops the information
        // instead of crashing the fragment.
        try {
            ((BaseActivityView) getActivity()).addAdditionalSupportInformation(key, information);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void setSubSupportFeatureContext(String subSupportFeatureContext) {
        try {
            ((BaseActivityView) getActivity()).setSubSupportFeatureContext(subSupportFeatureContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void setSupportFeatureContext(String supportFeatureContext) {
        try {
            ((BaseActivityView) getActivity()).setSupportFeatureContext(supportFeatureContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void showSnackbar(String message) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void showSnackbar(String message, String defaultStyle) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(message, defaultStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void showSnackbar(String message,
                                   int animInResId,
                                   int animOutResId,
                                   int intDelayMillis,
                                   boolean isLongRunning) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(
                    message,
                    animInResId,
                    animOutResId,
                    intDelayMillis,
                    isLongRunning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Uses the plain one-argument snackbar, with no style name.
     */
    @Override
    public void showError(String errorMessage) {
        showSnackbar(errorMessage);
    }
    
    /**
     * Passes the style name "SuccessSnackBar" to the two-argument overload.
     */
    @Override
    public void showSuccess(String message) {
        showSnackbar(message, "SuccessSnackBar");
    }
    
    /**
     * Not part of BaseView; it only has an effect when the host is a BaseActivityView, and
     * otherwise the exception is printed and no view is registered.
     */
    public final void addViewsToBlur(android.view.View v) {
        try {
            ((BaseActivityView) getActivity()).addViewsToBlur(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
