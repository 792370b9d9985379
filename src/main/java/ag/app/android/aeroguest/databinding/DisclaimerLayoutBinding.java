package ag.app.android.aeroguest.databinding;

import ag.app.android.Control.Logging.AGLogger;

import android.content.Context;

import dagger.internal.Provider;

public final class DisclaimerLayoutBinding implements Provider<AGLogger> {
  public final Object rootView;

  public final Object disclaimerText;

  public DisclaimerLayoutBinding(Object rootView, Object disclaimerText) {

    this.rootView = rootView;

    this.disclaimerText = disclaimerText;
  }

  @Override
  public AGLogger get() {
    // disclaimerText must be a javax.inject.Provider that yields a Context, or this throws
    // ClassCastException. Each call builds a new AGLogger.
    Context context = (Context) ((javax.inject.Provider<?>) disclaimerText).get();
    return new AGLogger(context);
  }

}
