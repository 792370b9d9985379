/*
 * Forwards each click to startUnlock on the HotekKeyFragment given at construction.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import android.view.View;

public final class HotekKeyUnlockClickListener implements View.OnClickListener {
    public final HotekKeyFragment fragment;

    public HotekKeyUnlockClickListener(HotekKeyFragment hotekKeyFragment) {
        this.fragment = hotekKeyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.startUnlock();
    }
}
