/*
 * Asks the user for Android runtime permissions, optionally after a confirmation dialog that
 * explains why they are needed. setParent must be called before any prominent request, because the
 * dialog context and, in the listener overload, the activity result registry both come from the
 * parent. The shared isCurrentlyShowing flag is set when a dialog opens and cleared by either
 * dialog callback, so a second request is dropped while one dialog is up. The two launcher
 * overloads hand the request to a launcher the caller supplies; the listener overload registers
 * its own launcher and reports granted or denied permissions back.
 */
package ag.app.android.Control.ProminentDisclosure;

import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Base.BaseActivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class ProminentDisclosureHelper {

    @Inject
    public Context context;

    @Inject
    public FontProvider fontProvider;

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */

    /**
     * The activity or fragment to which this class is injected to.
     */
    public Object parent;

    /**
     * Whether the dialog is currently shown to the user..
     */
    public boolean isCurrentlyShowing;

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */

    /**
     * Indicates whether the current app has permission to use the
     * actual device.
     *
     * @param permission The permission to check.
     *
     * @return {@link Boolean} whether the app has the permission.
     */
    public boolean hasPermission(String permission) {

        // Checks against the injected context, not the parent, so it works before setParent has
        // been called.
        return ContextCompat.checkSelfPermission(context
                , permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Single-permission request. With prominent false the caller's launcher is called directly and
     * the system decides what to show. With prominent true nothing happens if a dialog is already
     * up or the permission is already held; otherwise the dialog shows infoText as its body and
     * the launcher runs only after the user confirms.
     */
    public void requestPermission(String permission, String infoText, ActivityResultLauncher<String> launcher, boolean prominent) {
        if(prominent) {
            if (isCurrentlyShowing) return;
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                isCurrentlyShowing = true;

                // The parent must be a Fragment or a BaseActivity: a fragment lends its own
                // context, and any other object is cast to BaseActivity, so a different type
                // throws ClassCastException here.
                Context theContext;
                if (parent instanceof Fragment) {
                    theContext = ((Fragment) parent).getContext();
                } else {
                    theContext = (BaseActivity) parent;
                }

                ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, theContext);
                builder.infoText = infoText;
                builder.confirmationText = Utils.getString(context, R.string.common_ok);
                Utils.getColor(context, R.color.AG_Purple);
                builder.showSkipTextButton = false;
                builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
                    @Override
                    public void onActionConfirmed() {
                        // The flag is cleared before launching, so a launch that throws (caught
                        // and printed below) still leaves the helper free for the next request.
                        try {
                            isCurrentlyShowing = false;
                            launcher.launch(permission);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onActionSkipped() {
                        isCurrentlyShowing = false;
                    }
                };
                builder.show();
            }
        } else {
            launcher.launch(permission);
        }


    }

    /**
     * Multi-permission variant. Unlike the single one, it shows the dialog without first checking
     * which permissions are already held, and it puts infoText in the dialog title rather than its
     * body. Non-prominent requests go straight to the launcher.
     */
    public void requestPermission(String[] permissions, String infoText, ActivityResultLauncher<String[]> launcher, boolean prominent) {
        if(prominent){
            if(isCurrentlyShowing) return;
            isCurrentlyShowing = true;

            Context theContext;
            if(parent instanceof Fragment) {
                theContext = ((Fragment) parent).getContext();
            } else {
                theContext = (BaseActivity) parent;
            }

            ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, theContext);
            builder.title = infoText;
            builder.confirmationText = Utils.getString(context, R.string.common_ok);
            Utils.getColor(context, R.color.AG_Purple);
            builder.showSkipTextButton = false;
            builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
                @Override
                public void onActionConfirmed() {
                    try {
                        isCurrentlyShowing = false;
                        launcher.launch(permissions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActionSkipped() {
                    isCurrentlyShowing = false;
                }
            };
            builder.show();

        } else {
            launcher.launch(permissions);
        }
    }

    /**
     * Decides where dialogs are shown and, for the listener overload, which activity result
     * registry is used.
     */
    public void setParent(Object parent) {
        this.parent = parent;
    }

    /**
     * Outcome of the listener overload: onPermissionGranted receives every requested permission
     * once all are held, while onPermissionDenied receives only the refused or skipped ones.
     */
    public interface PermissionListener {
        void onPermissionGranted(List<PermissionsGranted> features);

        void onPermissionDenied(List<PermissionsGranted> permissionDenied);
    }

    /**
     * One permission of a request, as the listener gets it back.
     */
    public static final class PermissionsGranted {
        /**
         * Its permission field holds the Android permission name that is checked and sent to the
         * system.
         */
        public final PermissionsInformation.Permissions permission;

        public PermissionsGranted(PermissionsInformation.Permissions permission) {
            this.permission = permission;
        }
    }

    /**
     * The permissions a feature needs and the texts of the dialog that explains them.
     */
    public static final class PermissionRequestHelper {
        public final PermissionFeatureSets featureSet;
        public final List<PermissionsInformation.Permissions> permissions;
        /**
         * Each description becomes its own paragraph of the dialog body, between the disclosure
         * statement and the required statement.
         */
        public final List<String> descriptions;
        public final String requiredStatement;
        public final String prominentDisclosureStatement;
        public final String title;

        public PermissionRequestHelper(PermissionFeatureSets featureSet, List<PermissionsInformation.Permissions> permissions, List<String> descriptions,
                                       String requiredStatement, String prominentDisclosureStatement, String title) {
            this.featureSet = featureSet;
            this.permissions = permissions;
            this.descriptions = descriptions;
            this.requiredStatement = requiredStatement;
            this.prominentDisclosureStatement = prominentDisclosureStatement;
            this.title = title;
        }
    }

    /**
     * When every permission of the request is granted the listener hears so at once. Otherwise the
     * dialog explains them, and after the user confirms the system asks for the missing ones; the
     * listener then gets the granted ones, or the denied ones if any was refused.
     */
    public void requestPermission(PermissionRequestHelper request, PermissionListener listener) {
        // Splits the request by current grant state; for example, three requested permissions with
        // one held give granted with that one and missing with the other two. Newly granted
        // permissions are appended to granted later, so the success callback lists all of them.
        List<PermissionsGranted> granted = new ArrayList<>();
        List<PermissionsGranted> missing = new ArrayList<>();
        for (PermissionsInformation.Permissions permission : request.permissions) {
            (hasPermission(permission.permission) ? granted : missing).add(new PermissionsGranted(permission));
        }
        // Nothing to ask for, so the listener hears at once and the dialog flag is never touched;
        // this works even while another dialog is open.
        if (missing.isEmpty()) {
            listener.onPermissionGranted(granted);
            return;
        }
        // While another dialog is open the request is dropped and the listener is not called.
        if (isCurrentlyShowing) return;
        isCurrentlyShowing = true;

        Context theContext;
        if (parent instanceof Fragment) {
            theContext = ((Fragment) parent).getContext();
        } else {
            theContext = (BaseActivity) parent;
        }

        // Dialog body order: disclosure statement, each description, then the required statement,
        // joined by blank lines; for example, two descriptions give four paragraphs.
        List<String> texts = new ArrayList<>();
        texts.add(request.prominentDisclosureStatement);
        texts.addAll(request.descriptions);
        texts.add(request.requiredStatement);
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, theContext);
        builder.title = request.title;
        builder.infoText = TextUtils.join("\n\n", texts);
        builder.confirmationText = Utils.getString(context, R.string.common_ok);
        builder.showSkipTextButton = false;
        builder.confirmationDialogListener = new ConfirmationDialog.IConfirmationDialogListener() {
            @Override
            public void onActionConfirmed() {
                isCurrentlyShowing = false;
                // Only the missing permissions are asked for, by their Android names.
                String[] names = new String[missing.size()];
                for (int i = 0; i < names.length; i++) names[i] = missing.get(i).permission.permission;
                // A fragment parent supplies its host activity's registry through requireActivity,
                // which throws if the fragment is no longer attached.
                ActivityResultRegistry registry = parent instanceof Fragment
                        ? ((Fragment) parent).requireActivity().getActivityResultRegistry()
                        : ((BaseActivity) parent).getActivityResultRegistry();
                // Registered for this one request and released with its result.
                ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                // The one-element array lets the result callback reach its own launcher, since a
                // lambda may capture only effectively final locals and the launcher is assigned
                // after the callback is built.
                launcher[0] = registry.register("ProminentDisclosureHelper", new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<PermissionsGranted> denied = new ArrayList<>();
                    // A permission absent from the result map counts as denied, just like one
                    // mapped to false. For example, if two are asked for and one is refused,
                    // onPermissionDenied gets just that one and the granted list is not reported.
                    for (PermissionsGranted permission : missing) {
                        (Boolean.TRUE.equals(result.get(permission.permission.permission)) ? granted : denied).add(permission);
                    }
                    if (denied.isEmpty()) {
                        listener.onPermissionGranted(granted);
                    } else {
                        listener.onPermissionDenied(denied);
                    }
                });
                launcher[0].launch(names);
            }

            @Override
            public void onActionSkipped() {
                // Skipping reports every missing permission as denied without asking the system.
                isCurrentlyShowing = false;
                listener.onPermissionDenied(missing);
            }
        };
        builder.show();
    }
}
