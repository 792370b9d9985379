package analytics.store

import android.content.Context
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.MobileKeysCallback
import java.util.Queue

/** The SDK's start-up steps in the order they run, reporting to the callback when one is given. */
class Pipeline(val steps: List<Any>, val eventManager: EventManager, val callback: MobileKeysCallback? = null)

interface PipelineProvider {
    fun createPipeline(): Pipeline

    fun createCallbackPipeline(
        callback: MobileKeysCallback,
        httpClient: HttpClient,
        informationHolders: InformationHolders,
        deviceHelper: DeviceHelper,
        seosTsmPersistenceQueue: Queue<SeosTsmRecord>,
        applicationProperties: List<ApplicationProperty>,
    ): Pipeline
}

class EventManager

class InformationHolders

class DeviceHelper

class SeosTsmRecord

class FirstContextStep(val context: Context)

class SecondContextStep(val context: Context)

class ThirdContextStep(val context: Context)

class FirstEventManagerStep(val context: Context, val eventManager: EventManager)

class SecondEventManagerStep(val context: Context, val eventManager: EventManager)

class ThirdEventManagerStep(val context: Context, val eventManager: EventManager)

class DeviceHelperStep(val deviceHelper: DeviceHelper)

class ApplicationPropertiesStep(val context: Context, val informationHolders: InformationHolders, val applicationProperties: List<ApplicationProperty>)
