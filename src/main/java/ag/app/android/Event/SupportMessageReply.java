/*
 * Carries one flag saying whether there are messages; the no-argument constructor leaves it false.
 */
package ag.app.android.Event;

public class SupportMessageReply {

    // PROPERTIES

    private boolean hasMessages;

    // GETTERS & SETTERS

    public boolean isHasMessages() { return hasMessages; }

    public void setHasMessages(boolean hasMessages) { this.hasMessages = hasMessages; }


    public SupportMessageReply(boolean hasMessages){
        this.hasMessages = hasMessages;
    }

    public SupportMessageReply(){
    }
}
