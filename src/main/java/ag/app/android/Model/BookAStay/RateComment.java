package ag.app.android.Model.BookAStay;

import java.io.Serializable;

public class RateComment implements Serializable {

    public RateComment() {
    }
}
