/*
 * Reads user records from the shared key-value database: the app review prompt status under one
 * fixed key, and passport data and a temporary user under prefixes joined to the user id.
 */
package ag.app.android.Control.Database;

import ag.app.android.Model.AppReview.AppReviewStatus;
import ag.app.android.Model.PassportInfo;
import ag.app.android.Model.User.User;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class UserDb {
    @Inject
    public Database db;

    @Inject
    public UserDb() {
    }

    public final AppReviewStatus getAppReviewStatus() {
        try {
            return (AppReviewStatus) this.db.getData(AppReviewStatus.class, "APP_REVIEW_PROMPT");
        } catch (Exception unused) {
            return null;
        }
    }

    public final String getPassport(String userId) {
        try {
            return (String) this.db.getData(String.class, "PASSPORT" + userId);
        } catch (Exception unused) {
            // The empty-string fallback covers only exceptions that reach this method; a lookup
            // error that Database catches itself still returns null.
            return "";
        }
    }

    public final PassportInfo getPassportInfo(String userId) {
        try {
            return (PassportInfo) this.db.getData(PassportInfo.class, "PASSPORTINFO" + userId);
        } catch (Exception unused) {
            return null;
        }
    }

    public final User getTempUser(String userId) {
        try {
            return (User) this.db.getData(User.class, "PASS" + userId);
        } catch (Exception unused) {
            return null;
        }
    }
}
