package ag.app.android.Control.LayoutManagerWrappers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager. LinearLayoutManager does not use its context, so the no-argument
 * form passes none.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager() {
        super(null);
    }

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }
}
