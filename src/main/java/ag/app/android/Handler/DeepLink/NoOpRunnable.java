/*
 * A Runnable whose run method returns immediately without doing anything.
 */
package ag.app.android.Handler.DeepLink;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() { }

}
