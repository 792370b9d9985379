/*
 * Contract for screens that show snackbar messages in three forms and record support context as a
 * feature, a sub-feature and extra key-value information.
 */
package ag.app.android.view.Base;

public interface BaseView {
    void showSnackbar(String msg);
    
    void showSnackbar(String message, String defaultStyle);
    
    void showSnackbar(String message, int animInResId, int animOutResId, int intDelayMillis, boolean isLongRunning);
    
    void addAdditionalSupportInformation(String key, String information);
    
    void setSupportFeatureContext(String supportFeatureContext);
    
    void setSubSupportFeatureContext(String subSupportFeatureContext);
}
