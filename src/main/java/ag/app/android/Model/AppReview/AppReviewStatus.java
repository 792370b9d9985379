/*
 * Tracks a count and the time a review prompt was last shown, and decides from them whether enough
 * hours have passed to show it again. resetStatus sets the count to 1 and stamps the current time,
 * which restarts the wait that both check methods measure.
 */
package ag.app.android.Model.AppReview;

import java.io.Serializable;
import java.util.Date;

public class AppReviewStatus implements Serializable{

    private int UnlockCount;
    private Date LastPromptTimeStamp;

    public AppReviewStatus() {
    }

    public AppReviewStatus(int unlockCount) {
        UnlockCount = unlockCount;
    }

    public AppReviewStatus(Date timeStamp) {
        LastPromptTimeStamp = timeStamp;
    }

    public AppReviewStatus(Date timeStamp, int unlockCount) {
        LastPromptTimeStamp = timeStamp;
        UnlockCount = unlockCount;
    }

    public Date getTimeStamp() {
        return LastPromptTimeStamp;
    }

    public int getUnlockCount() {
        return UnlockCount;
    }

    public void resetStatus(){
        this.setUnlockCount(1);
        this.setTimeStamp(new Date());
    }

    public void setTimeStamp(Date timeStamp) {
        LastPromptTimeStamp = timeStamp;
    }

    public void setUnlockCount(int unlockCount) {
        UnlockCount = unlockCount;
    }

    /**
     * @param minTimeSpan in hours
     */
    public boolean shouldShowAppReview(int minTimeSpan) {
            try {
                // A status that has never been stamped is due at once.
                if(getTimeStamp() == null)
                    return true;

                Date now = new Date();
                Date promptTimeStamp = getTimeStamp();
                // 60L makes the product long, so 600 hours gives 2,160,000,000 ms without int
                // overflow; 24 hours adds 86,400,000 ms to the stamp.
                long millies_after=promptTimeStamp.getTime()+(minTimeSpan*60L*60*1000);

                // Strictly after, so at the exact deadline millisecond the answer is still false.
                return now.after(new Date(millies_after));
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            // Reached only after an exception, which counts as not due.
            return false;
    }

    /**
     * @param minTimeSpan in hours
     */
    public boolean shouldShowAppReviewWithCount(int minTimeSpan) {
        try {
            // With no stamp, only a count above 1 returns true here; every other null-stamp case
            // ends in false.
            if(getTimeStamp() == null &&  getUnlockCount() >1)
                return true;

            Date now = new Date();
            Date promptTimeStamp = getTimeStamp();
            long millies_after=promptTimeStamp.getTime()+(minTimeSpan*60L*60*1000);

            return now.after(new Date(millies_after));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return false;
    }
}
