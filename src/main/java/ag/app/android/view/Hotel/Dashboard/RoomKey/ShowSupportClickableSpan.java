/*
 * A clickable text span that, when tapped, posts a new ShowSupportFragment event on the default
 * EventBus; registered subscribers decide the effect, and the span itself holds no state.
 */
package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.Event.ShowSupportFragment;

import android.text.style.ClickableSpan;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

public final class ShowSupportClickableSpan extends ClickableSpan {
    public ShowSupportClickableSpan() {
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        EventBus.getDefault().post(new ShowSupportFragment());
    }
}
