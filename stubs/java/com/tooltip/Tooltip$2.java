// Stand-in for the Tooltip library's show step (com.tooltip, not served), posted to the anchor.
package com.tooltip;

/**
 * Shows the tooltip's popup at its anchor; the layout listener then moves it into place.
 */
public final class Tooltip$2 implements Runnable {
    private final Tooltip tooltip;

    public Tooltip$2(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void run() {
        if (tooltip.mAnchorView.isAttachedToWindow()) {
            tooltip.mPopupWindow.showAsDropDown(tooltip.mAnchorView, 0, tooltip.yOffset());
        }
    }
}
