package ag.app.android.aeroguest.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Serves two roles. It holds the add card sheet's views, and it is a Factory that builds a
 * WorkInitializer from four providers.
 */
public final class AddCardSheetFragmentLayoutBinding implements Factory {

    /**
     * The fields are typed Object because each holds a view under the first constructor and a
     * provider under the second.
     */
    public final Object addCardSheetFrameLayout;

    public final Object drag;

    public final Object rootView;

    public final Object parentLayout;

    public AddCardSheetFragmentLayoutBinding(ConstraintLayout rootView,
                                              FrameLayout addCardSheetFrameLayout,
                                              View drag,
                                              ConstraintLayout parentLayout) {
        this.rootView = rootView;
        this.addCardSheetFrameLayout = addCardSheetFrameLayout;
        this.drag = drag;
        this.parentLayout = parentLayout;
    }

    /**
     * provider goes to rootView, provider2 to parentLayout, provider3 to addCardSheetFrameLayout
     * and provider4 to drag. get() reads them back in that same pairing.
     */
    public AddCardSheetFragmentLayoutBinding(Provider<Executor> provider,
                                             Provider<EventStore> provider2,
                                             SchedulingModule_WorkSchedulerFactory provider3,
                                             Provider<SynchronizationGuard> provider4) {
        rootView = provider;
        parentLayout = provider2;
        addCardSheetFrameLayout = provider3;
        drag = provider4;
    }

    @Override
    public final Object get() {
        // Calls get() on all four providers and builds a new WorkInitializer on every call. Only
        // an instance made by the provider constructor can do this; on one built from views, the
        // Provider casts throw ClassCastException.
        return new WorkInitializer((Executor) ((Provider) rootView).get(), (EventStore) ((Provider) parentLayout).get(), (WorkScheduler) ((Provider) addCardSheetFrameLayout).get(), (SynchronizationGuard) ((Provider) drag).get());
    }


}
