package ag.app.android.view.Hotel.CheckIn;

public final class LoaderVibrateRunnable implements Runnable {
    public final LoaderFragment f$0;

    public LoaderVibrateRunnable(LoaderFragment loaderFragment) {
        this.f$0 = loaderFragment;
    }

    public final void run() {
        // The device vibrates briefly, for 10 milliseconds.
        this.f$0.vibrator.vibrate(10);
    }
}
