package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class Name implements Serializable {

    public Name() {
    }
}
