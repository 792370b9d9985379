package ag.app.android.view.Components;

/**
 * Posted after a tap on a stay card's button: with classId 1 it enables that AgButton again. (The
 * shrunk build had merged it into a library class of this name; the callers' imports point here.)
 */
public final class ContentLoadingProgressBar$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public ContentLoadingProgressBar$$ExternalSyntheticLambda2(int classId, Object target) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final void run() {
        ((AgButton) f$0).setEnabled(true);
    }
}
