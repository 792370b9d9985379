/*
 * Runnable that gives a 10 millisecond vibration through the loader fragment's vibrator when run.
 */
package ag.app.android.view.Hotel.CheckIn;

public final class LoaderVibrateRunnable implements Runnable {
    public final LoaderFragment fragment;

    public LoaderVibrateRunnable(LoaderFragment loaderFragment) {
        this.fragment = loaderFragment;
    }

    public final void run() {
        this.fragment.vibrator.vibrate(10);
    }
}
