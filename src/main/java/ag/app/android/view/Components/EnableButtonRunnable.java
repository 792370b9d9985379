package ag.app.android.view.Components;

/**
 * Posted after a tap on a stay card's button: with classId 1 it enables that AgButton again.
 */
public final class EnableButtonRunnable implements Runnable {
    public final int classId;
    public final Object button;

    public EnableButtonRunnable(int classId, Object button) {
        this.classId = classId;
        this.button = button;
    }

    @Override
    public final void run() {
        ((AgButton) button).setEnabled(true);
    }
}
