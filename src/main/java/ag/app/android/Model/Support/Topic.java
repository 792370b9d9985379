/*
 * Describes one selectable support topic: its text, whether it is selected and approved, a context
 * string and a usage count. The selected flag is a plain field toggled with setSelected, so the
 * class can back a list of choices. A nested enum lists two topic contexts.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;

public class Topic implements Serializable {

    private String Topic;

    /**
     * Named isSelected, so the getter isSelected() and the setter setSelected() both go through
     * this one field.
     */
    private boolean isSelected;

    private boolean Approved;

    private String Context;

    /**
     * A plain int count; no method here increments it.
     */
    private int Usage;

    public Topic() {
    }

    public Topic(String topic, boolean isSelected, boolean approved, String context, int usage) {
        Topic = topic;
        this.isSelected = isSelected;
        Approved = approved;
        Context = context;
        Usage = usage;
    }

    public String getContext() {
        return Context;
    }

    public String getTopic() {
        return Topic;
    }

    public int getUsage() {
        return Usage;
    }

    public boolean isApproved() {
        return Approved;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApproved(boolean approved) {
        Approved = approved;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public void setUsage(int usage) {
        Usage = usage;
    }


    /**
     * Two topic contexts; the Context field is a String, so converting between the two is left to
     * callers.
     */
    public enum TopicContext {
        GeneralFeedback, SomethingWrong
    }


}
