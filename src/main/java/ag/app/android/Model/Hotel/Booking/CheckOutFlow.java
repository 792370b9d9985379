/*
 * Describes one step of a check-out flow by name, optional flag, completed flag and order. equals
 * and hashCode both use all four fields, so two steps match only when every field matches, with
 * Step compared null-safely.
 */
package ag.app.android.Model.Hotel.Booking;

import java.io.Serializable;
import java.util.Objects;

public class CheckOutFlow implements Serializable {

    /**
        Hotel Model
        Defines different steps for a guest and the master check out flow
     */

    private String Step;

    private boolean Optional;

    private boolean Completed;

    /**
     * StepOrder is an int with no range check; nothing here orders steps by it.
     */
    private int StepOrder;

    public CheckOutFlow() {
    }

    /**
     * The getClass() comparison means a subclass instance is never equal to a CheckOutFlow.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckOutFlow that = (CheckOutFlow) o;
        return Optional == that.Optional &&
                Completed == that.Completed &&
                StepOrder == that.StepOrder &&
                Objects.equals(Step, that.Step);
    }

    public String getStep() {
        return Step;
    }

    public int getStepOrder() {
        return StepOrder;
    }

    /**
     * Completed is part of the hash, so flipping it with setCompleted while the object sits in a
     * hash-based collection strands it; take it out first.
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

    public void setOptional(boolean optional) {
        Optional = optional;
    }

    public void setStep(String step) {
        Step = step;
    }

    public void setStepOrder(int stepOrder) {
        StepOrder = stepOrder;
    }

    public CheckOutFlow(String step, boolean optional, boolean completed, int stepOrder) {
        Step = step;
        Optional = optional;
        Completed = completed;
        StepOrder = stepOrder;
    }
}
