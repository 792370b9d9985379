package ag.app.android.Control.ProminentDisclosure;

/**
 * The app feature that a permission request is made for.
 */
public enum PermissionFeatureSets {
    appLocationLabel
}
