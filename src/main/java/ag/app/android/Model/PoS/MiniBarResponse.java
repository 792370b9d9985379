/*
 * Wraps a list of MinibarItemModel entries. The list is kept by reference and stays null until it
 * is set or passed to the constructor.
 */
package ag.app.android.Model.PoS;

import java.io.Serializable;
import java.util.List;

public class MiniBarResponse implements Serializable {

    public MiniBarResponse() {
    }

    public List<MinibarItemModel> getItems() {
        return Items;
    }

    public void setItems(List<MinibarItemModel> items) {
        Items = items;
    }

    private List<MinibarItemModel> Items;

    public MiniBarResponse(List<MinibarItemModel> items) {
        Items = items;
    }
}
