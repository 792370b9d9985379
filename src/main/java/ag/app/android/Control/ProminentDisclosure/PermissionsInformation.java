package ag.app.android.Control.ProminentDisclosure;

import android.Manifest;

public final class PermissionsInformation {

    /**
     * The runtime permissions a request can name, each with its manifest name.
     */
    public enum Permissions {
        LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION);

        public final String permission;

        Permissions(String permission) {
            this.permission = permission;
        }
    }
}
