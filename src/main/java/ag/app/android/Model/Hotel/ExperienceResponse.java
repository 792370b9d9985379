/*
 * Pairs two lists of Experience objects, published ones and drafts, with accessors that hand out
 * and store the list references themselves.
 */
package ag.app.android.Model.Hotel;

import java.io.Serializable;
import java.util.List;

public class ExperienceResponse  implements Serializable {

    /**
     * Both lists have package-private access and are null after the no-argument constructor until
     * set.
     */
    List<Experience> PublishedExperienceList;
    List<Experience> DraftList;

    public ExperienceResponse(){}

    public List<Experience> getDraftList() {
        return DraftList;
    }

    public List<Experience> getPublishedExperienceList() {
        return PublishedExperienceList;
    }

    public void setDraftList(List<Experience> draftList) {
        DraftList = draftList;
    }

    public void setPublishedExperienceList(List<Experience> publishedExperienceList) {
        PublishedExperienceList = publishedExperienceList;
    }

    public ExperienceResponse(List<Experience> publishedExperienceList, List<Experience> draftList) {
        PublishedExperienceList = publishedExperienceList;
        DraftList = draftList;
    }
}
