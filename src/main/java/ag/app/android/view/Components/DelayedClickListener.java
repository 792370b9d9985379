/*
 * A click wrapper that blocks repeat taps on two custom components. It disables the clickable
 * part, runs the wrapped listener if one is set, then posts a delayed task on the current thread's
 * looper.
 */
package ag.app.android.view.Components;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public final class DelayedClickListener implements View.OnClickListener{

    enum Type {
        SERVICE_COMPONENT, AG_TOGGLE_BUTTON
    }

    private final LinearLayout target;
    private final View.OnClickListener listener;
    /**
     * This holds the enum ordinal, so cases 0 and 1 depend on the order SERVICE_COMPONENT,
     * AG_TOGGLE_BUTTON. The target must be the matching class or the cast throws.
     */
    private final int kind;

    public DelayedClickListener(LinearLayout target, View.OnClickListener listener, Type type) {
        this.kind = type.ordinal();
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onClick(View v){
        switch (kind) {
            case 0:
                ServiceComponent component = ((ServiceComponent) target);
                component.binding.topLayout.setEnabled(false);
                if (listener != null) {
                    listener.onClick(v);
                }
                // For a service component, reLoadUI runs after 1000 ms. The toggle card in the
                // next case is re-enabled after 2000 ms.
                new Handler().postDelayed(component::reLoadUI, 1000);
                break;
            case 1:
                AGToggleButton button = ((AGToggleButton) target);
                button.binding.chooseRoomFilterCardView.setEnabled(false);
                if (listener != null) {
                    listener.onClick(v);
                }
                new Handler().postDelayed(() -> button.binding.chooseRoomFilterCardView.setEnabled(true), 2000);
                break;
        }

    }
}
