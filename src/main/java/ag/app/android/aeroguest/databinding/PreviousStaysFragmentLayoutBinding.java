package ag.app.android.aeroguest.databinding;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * A Factory whose get builds an SQLiteEventStore from four providers and passes the fifth on as a
 * Provider.
 */
public final class PreviousStaysFragmentLayoutBinding implements Factory {
  public final Object previousStaysList;

  public final Object rootView;

  public final Object noPreviousStaysDescription;

  public final Object noPreviousStaysHeader;

  public final Object noPreviousStaysImageContainer;

  /**
   * Every argument must be a Provider. The first four must yield the types that get casts them to.
   */
  public PreviousStaysFragmentLayoutBinding(Object rootView,
      Object noPreviousStaysDescription, Object noPreviousStaysHeader,
      Object noPreviousStaysImageContainer, Object previousStaysList) {
    this.rootView = rootView;
    this.noPreviousStaysDescription = noPreviousStaysDescription;
    this.noPreviousStaysHeader = noPreviousStaysHeader;
    this.noPreviousStaysImageContainer = noPreviousStaysImageContainer;
    this.previousStaysList = previousStaysList;
  }

  /**
   * Builds a new store on every call. The first two providers must yield Clock, the third
   * EventStoreConfig and the fourth SchemaManager, or a ClassCastException is thrown.
   * previousStaysList is handed over as the Provider itself, not its value.
   */
  @Override
  public final Object get() {
    return new SQLiteEventStore((Clock) ((Provider) rootView).get(), (Clock) ((Provider) noPreviousStaysDescription).get(), (EventStoreConfig) ((Provider) noPreviousStaysHeader).get(), (SchemaManager) ((Provider) noPreviousStaysImageContainer).get(), (Provider) previousStaysList);
  }
}
