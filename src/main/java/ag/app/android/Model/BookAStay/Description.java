package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Description implements Serializable {

    public Description() {
    }
}
