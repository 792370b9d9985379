/*
 * Describes one step of a check-in flow: a step name, optional and completed flags, its position
 * and an image URL. equals and hashCode use the same four fields and both leave ImageUrl out.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;
import java.util.Objects;

public class CheckInFlow implements Serializable {

    /**
        Hotel Model
        Hotel check in flow
        Defines different steps for a guest to a master check in flow
     */

    private String Step;

    private boolean Optional;

    private boolean Completed;

    /**
     * StepOrder is an int with no range check, and nothing in this class sorts steps by it.
     */
    private int StepOrder;

    private String ImageUrl;

    public CheckInFlow() {
    }

    /**
     * Two steps that differ only in ImageUrl compare equal; the getClass() test means a subclass
     * instance never equals a CheckInFlow.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckInFlow that = (CheckInFlow) o;
        return Optional == that.Optional &&
                Completed == that.Completed &&
                StepOrder == that.StepOrder &&
                Objects.equals(Step, that.Step);
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getStep() {
        return Step;
    }

    public int getStepOrder() {
        return StepOrder;
    }

    /**
     * Completed feeds the hash, so calling setCompleted on an instance held in a HashSet or as a
     * HashMap key moves its hash; remove it before the change and re-add it afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Step, Optional, Completed, StepOrder);
    }

    public boolean isCompleted() {
        return Completed;
    }

    public boolean isOptional() {
        return Optional;
    }

    public void setCompleted(boolean completed) {
        Completed = completed;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setOptional(boolean optional) {
        Optional = optional;
    }

    public void setStep(String step) {
        Step = step;
    }

    public void setStepOrder(int stepOrder) {
        StepOrder = stepOrder;
    }

    public CheckInFlow(String step, boolean optional, boolean completed, int stepOrder, String imageUrl) {
        Step = step;
        Optional = optional;
        Completed = completed;
        StepOrder = stepOrder;
        ImageUrl = imageUrl;
    }
}
