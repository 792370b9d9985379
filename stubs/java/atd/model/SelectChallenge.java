// Stand-in for the 3-D Secure library's select challenge data (atd.model, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8): the items to choose from, one or several, and the button label.
package atd.model;

import java.util.List;

public final class SelectChallenge {
    public enum SelectType {
        SINGLE_SELECT, MULTI_SELECT
    }

    private final SelectType selectType;
    private final List<SelectInfo> selectInfos;
    private final String submitButtonLabel;

    public SelectChallenge(final SelectType selectType, final List<SelectInfo> selectInfos,
            final String submitButtonLabel) {
        this.selectType = selectType;
        this.selectInfos = selectInfos;
        this.submitButtonLabel = submitButtonLabel;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    public List<SelectInfo> getSelectInfos() {
        return selectInfos;
    }

    public String getSubmitButtonLabel() {
        return submitButtonLabel;
    }
}
