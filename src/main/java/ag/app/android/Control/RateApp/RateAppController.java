/*
 * Tracks when the app last offered a Play in-app review and starts the review flow once the stored
 * status allows it. Review state is an AppReviewStatus kept in the user database under one fixed
 * key, which both bumpUnlockCount and handleAppRateRequest read and rewrite. handleAppRateRequest
 * writes the new time stamp before starting the flow, so a prompt counts even if the flow later
 * fails. The result of launching the flow is logged as a metric.
 */
package ag.app.android.Control.RateApp;

import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Logging.AGLogger;
import ag.app.android.Model.AppReview.AppReviewStatus;
import ag.app.android.Model.RemoteConfig.KeyUnlock.ReviewPromptInterval;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public final class RateAppController {

    @Inject
    public UserDb userDb;

    @Inject
    public AGLogger logger;

    /**
     * Starts the count at 1 when no status is stored; any database error is printed and that
     * increment is lost.
     */
    public void bumpUnlockCount() {
        try {
            AppReviewStatus status = userDb.getAppReviewStatus();

            if(status == null){
                status = new AppReviewStatus(1);
            } else {
                status.setUnlockCount(status.getUnlockCount() + 1);
            }

            userDb.db.putData(status, "APP_REVIEW_PROMPT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleAppRateRequest(final ReviewPromptInterval interval, Activity activity) {
        try {
            // The value passed to shouldShowAppReview defaults to 1 when no config is given or its
            // hour value is not positive; otherwise the config's hour value is passed on
            // unchanged, for example 48 stays 48.
            int intervalDays = 1;

            if(interval != null) {
                // A disabled config returns before any database access.
                if(!interval.isEnabled()) {
                    return;
                }

                if(interval.getIntervalInCompleteHours() > 0) {
                    intervalDays = interval.getIntervalInCompleteHours();
                }
            }

            AppReviewStatus status = userDb.getAppReviewStatus();
            // With a stored status, the prompt goes ahead only when shouldShowAppReview agrees,
            // and the time is stamped first; with none stored, the first call prompts at once.
            if(status != null) {
                if(status.shouldShowAppReview(intervalDays)) {
                    status.setTimeStamp(new Date());
                    userDb.db.putData(status, "APP_REVIEW_PROMPT");
                } else {
                    return;
                }
            } else {
                // no review status stored yet, store time stamp
                userDb.db.putData(new AppReviewStatus(new Date()), "APP_REVIEW_PROMPT");
            }

            // Reached only after a new time stamp has been written on one of the two paths above.
            startInAppReview(activity, logger);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info, then launches the flow on the given activity. A failed info request
     * logs nothing; only the launch outcome or an exception thrown here produces a metric.
     */
    public static void startInAppReview(Activity activity, AGLogger logger) {
        try {
            // Uses the application context for the manager when one is available, otherwise the
            // activity itself.
            Context context = activity.getApplicationContext();
            if (context == null) context = activity;

            ReviewManager manager = ReviewManagerFactory.create(context);

            Task<ReviewInfo> request = manager.requestReviewFlow();

            request.addOnCompleteListener(task -> {
                if(task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        if(task1.isSuccessful()) {
                            logger.withMetricI(new HashMap<String, Integer>() {{
                                put("PresentedPlayStoreForReviewSuccess", 1);
                            }});
                        } else {
                            logger.withMetricI(new HashMap<String, Integer>() {{
                                put("PresentedPlayStoreForReviewFailed", 1);
                            }});
                        }
                    });
                }
            });
        } catch (Exception e) {
            logger.withMetricI(new HashMap<String, Integer>() {{
                put("PresentedPlayStoreForReviewFailed", 1);
            }});
        }
    }
}
