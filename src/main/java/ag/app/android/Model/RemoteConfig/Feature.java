/*
 * Describes who may use one feature: everyone when AllowedForAll is true, and otherwise the users
 * in AllowedUsers. No check that combines the two lives in this class.
 */
package ag.app.android.Model.RemoteConfig;

import java.io.Serializable;
import java.util.List;

public class Feature implements Serializable {
    /**
     * Whether the feature is allowed for all users.
     */
    private boolean AllowedForAll;
    /**
     * Users for whom the feature is allowed.
     */
    private List<String> AllowedUsers;

    /**
     * Starts with AllowedForAll false and AllowedUsers null.
     */
    public Feature() {

    }

    public boolean getAllowedForAll() {
        return AllowedForAll;
    }

    public List<String> getAllowedUsers() {
        return AllowedUsers;
    }

    public void setAllowedForAll(boolean allowedForAll) {
        AllowedForAll = allowedForAll;
    }

    public void setAllowedUsers(List<String> allowedUsers) {
        AllowedUsers = allowedUsers;
    }

    public Feature(boolean allowedForAll, List<String> allowedUsers) {
        AllowedForAll = allowedForAll;
        AllowedUsers = allowedUsers;
    }
}
