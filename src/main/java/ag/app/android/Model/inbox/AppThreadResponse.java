/*
 * Generic wrapper that pairs a list of results of any element type with a paging-state string.
 * Both are stored by reference, and either may be null after the no-argument constructor.
 */
package ag.app.android.Model.inbox;

import java.util.List;

public class AppThreadResponse<T> {
    List<T> results;
    String pagingState;

    public AppThreadResponse(List<T> results, String pagingState) {
        this.results = results;
        this.pagingState = pagingState;
    }

    public String getPagingState() {
        return pagingState;
    }

    public List<T> getResults() {
        return results;
    }

    public void setPagingState(String pagingState) {
        this.pagingState = pagingState;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public AppThreadResponse() {
    }

}
