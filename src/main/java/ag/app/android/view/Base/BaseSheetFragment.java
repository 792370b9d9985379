/*
 * Bottom sheet fragment that builds its dialog with the app's bottom sheet theme and relays
 * snackbars and support context to the host activity as BaseActivityView. The two context setters
 * skip the call when there is no activity, while the other relays leave that case to the catch.
 * Any exception is printed and dropped. Error and success messages each get a named snackbar
 * style.
 */
package ag.app.android.view.Base;

import ag.app.android.R;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Success;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet counterpart of BaseFragment: the feedback and support-context calls go to the host
 * activity.
 */
public abstract class BaseSheetFragment extends BottomSheetDialogFragment implements BaseView, View, Success,
        ag.app.android.view.GenericInterfaces.Error {
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached, so the dialog can only be built
        // while it is attached.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        // Dismissing then plays the sheet's slide-out animation instead of removing it at once.
        bottomSheetDialog.setDismissWithAnimation(true);
        return bottomSheetDialog;
    }
    
    @Override
    public final void addAdditionalSupportInformation(String key, String information) {
        try {
            ((BaseActivityView) getActivity()).addAdditionalSupportInformation(key, information);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void setSubSupportFeatureContext(String subSupportFeatureContext) {
        try {
            // Casting null succeeds, so a missing host is caught by the null check; a host that is
            // not a BaseActivityView still throws ClassCastException into the catch.
            BaseView activity = (BaseActivityView) getActivity();
            if (activity != null) activity.setSubSupportFeatureContext(subSupportFeatureContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void setSupportFeatureContext(String supportFeatureContext) {
        try {
            BaseView activity = (BaseActivityView) getActivity();
            if (activity != null) activity.setSupportFeatureContext(supportFeatureContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void showSnackbar(String msg) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showSnackbar(String message, int animInResId, int animOutResId, int intDelayMillis, boolean isLongRunning) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(message, animInResId, animOutResId, intDelayMillis, isLongRunning);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void showSnackbar(String msg, String defaultStyle) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(msg, defaultStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Calls the host's two-argument snackbar directly with style "SuccessSnackBar", rather than
     * going through this class's own overload.
     */
    @Override
    public void showSuccess(String message) {
        try {
            ((BaseActivityView) getActivity()).showSnackbar(message, "SuccessSnackBar");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Goes through the final two-argument overload with style "ErrorSnackBar", so errors are
        // styled here but shown plain in BaseFragment.
        showSnackbar(errorMessage, "ErrorSnackBar");
    }
    
}
