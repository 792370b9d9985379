/*
 * Holds the answer to an app version check: the current version string and two flags, one for a
 * forced update and one for a recommended update. The constructor takes the two flags before the
 * version string, which differs from the field order, so callers must pass arguments in that
 * order.
 */
package ag.app.android.Model.Security;

public class AppVersionResponse {
    private String CurrentVersion;
    private boolean ForceUpdate;
    private boolean RecommendUpdate;

    public AppVersionResponse(boolean ForceUpdate, boolean RecommendUpdate, String CurrentVersion) {
        this.ForceUpdate = ForceUpdate;
        this.RecommendUpdate = RecommendUpdate;
        this.CurrentVersion = CurrentVersion;
    }

    public String getCurrentVersion() {
        return CurrentVersion;
    }

    public boolean isForceUpdate() {
        return ForceUpdate;
    }

    public boolean isRecommendUpdate() {
        return RecommendUpdate;
    }

    public void setCurrentVersion(String CurrentVersion) {
        this.CurrentVersion = CurrentVersion;
    }

    public void setForceUpdate(boolean ForceUpdate) {
        this.ForceUpdate = ForceUpdate;
    }

    public void setRecommendUpdate(boolean RecommendUpdate) {
        this.RecommendUpdate = RecommendUpdate;
    }
}
