package ag.app.android.view.Hotel.CheckIn;

public final class LoaderFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final LoaderFragment f$0;

    public LoaderFragment$$ExternalSyntheticLambda0(LoaderFragment loaderFragment) {
        this.f$0 = loaderFragment;
    }

    public final void run() {
        // The device vibrates briefly, for 10 milliseconds.
        this.f$0.vibrator.vibrate(10);
    }
}
