/*
 * Builds Pipeline instances that share the Context and EventManager given to the factory.
 * createPipeline puts together six steps: three that need only the context and three that also use
 * the event manager. createCallbackPipeline puts together two steps and also hands the caller's
 * callback to the Pipeline, so a caller picks which method to call by whether it needs a callback.
 */
package analytics.store

import android.content.Context

import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.MobileKeysCallback

import java.util.Queue

class PipelineFactory(private val context: Context, private val eventManager: EventManager) : PipelineProvider {

    override fun createPipeline(): Pipeline {
        // The steps are listed in a fixed order, and Pipeline receives them in that order, so
        // moving an entry changes the sequence it holds.
        return Pipeline(
            listOf(
                FirstContextStep(context),
                SecondContextStep(context),
                ThirdContextStep(context),
                FirstEventManagerStep(context, eventManager),
                SecondEventManagerStep(context, eventManager),
                ThirdEventManagerStep(context, eventManager)
            ),
            eventManager,
        )
    }

    override fun createCallbackPipeline(
        callback: MobileKeysCallback,
        httpClient: HttpClient,
        informationHolders: InformationHolders,
        deviceHelper: DeviceHelper,
        seosTsmPersistenceQueue: Queue<SeosTsmRecord>,
        applicationProperties: List<ApplicationProperty>,
    ): Pipeline {
        // The context and event manager come from the factory, not from this method's arguments.
        return Pipeline(
            listOf(DeviceHelperStep(deviceHelper), ApplicationPropertiesStep(context, informationHolders, applicationProperties)),
            eventManager,
            callback,
        )
    }
}
