/*
 * Carries the data for opening a support ticket: an image, a description, a topic, a context and
 * sub-context, and a map of extra key-value details. It is built either in one step by the
 * six-argument constructor or field by field with the setters after the empty constructor. It
 * holds no logic or checks of its own.
 */
package ag.app.android.Model.Support;

import java.io.Serializable;
import java.util.HashMap;

public class CreateSupportTicketRequest implements Serializable {

    private String Image;
    private String Description;
    private String Topic;
    private String Context;
    /**
     * SubContext is set only through the six-argument constructor.
     */
    private String SubContext;
    /**
     * Declared as a HashMap rather than a Map, so callers must pass that concrete type; the map is
     * stored by reference.
     */
    private HashMap<String, String> AdditionalInfo;

    public CreateSupportTicketRequest() {
    }

    /**
     * The domain argument is stored in Context and nestedContext in SubContext.
     */
    public CreateSupportTicketRequest(String image, String description, String topic, String domain, String nestedContext, HashMap<String, String> additionalInfo) {
        Image = image;
        Description = description;
        Topic = topic;
        Context = domain;
        SubContext = nestedContext;
        AdditionalInfo = additionalInfo;
    }

    public HashMap<String, String> getAdditionalInfo() {
        return AdditionalInfo;
    }

    public String getContext() {
        return Context;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public String getTopic() {
        return Topic;
    }

    public void setAdditionalInfo(HashMap<String, String> additionalInfo) {
        AdditionalInfo = additionalInfo;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }
}
