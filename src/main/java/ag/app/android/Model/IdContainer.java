/*
 * Wraps a single String Id, set through the one-argument constructor or setId and read with getId.
 */
package ag.app.android.Model;

public class IdContainer {
    String Id;

    public IdContainer(String Id) {
        this.Id = Id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public IdContainer() {
    }
}
