package analytics.store

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import java.util.UUID

/** How the phone reaches readers over Bluetooth LE. */
interface BleTransportConfig {
    val secondaryName: String?
    val isEncrypted: Boolean
    val maxRetries: Int
    val password: String?
    val hardwareId: String?
    val isActive: Boolean
    val protocolId: Int
    val priority: Int
    val advertisedName: String
    val maxAttempts: Int
    val isLegacyMode: Boolean
    val manufacturer: String
    val model: String
    val options: Int
    val apduFragmentTimeout: Int
    val apduTimeout: Int
    val connectionPriority: Int
    val connectionTimeout: Int
    val disconnectionTimeout: Int
    val eotPayload: ByteArray
    val isPairingEnabled: Boolean
    fun autoConnect(): Boolean
    fun physicalFlags(): Int
    fun shouldNegotiateMtu(): Boolean
    fun transportFlags(): Int
}

/** Which readers a scan reports, and from how near. */
interface ReaderSettings {
    val serviceCodes: List<Int>
    val isBackgroundScan: Boolean
    val scanPeriodMillis: Long
    val sensitivity: Int
    val minRssi: Int
    val maxRssi: Int
    val minTxPower: Int
    val openingTypes: Set<OpeningType>
}

data class SessionConfig(
    val version: Int,
    val minTxPower: Int,
    val sensitivity: Int,
    val maxRssi: Int,
    val minRssi: Int,
    val seamless: Boolean,
    val motion: Boolean,
    val twist: Boolean,
    val readerName: String?,
    val readerId: String?,
    val openingTypes: Set<OpeningType>
)

data class ReaderSession(val id: UUID, val config: SessionConfig, val name: String, val attempts: Int)

interface BleModeObserver {
    fun onBleModeChanged(oldMode: BluetoothMode, newMode: BluetoothMode)
}

object ConnectionEvents {
    /** What the Bluetooth roles report while the phone looks for readers. */
    interface Listener {
        fun onBleStopped()
        fun onBleStarted()
        fun onBleRestarted()
        fun onBleIdle()
        fun onNfcStateChanged()
    }
}

/** One background thread that runs the Bluetooth work in order. */
class WorkThread(name: String = "MobileKeysWork") {
    private val handler = Handler(HandlerThread(name).apply { start() }.looper)

    fun post(task: Runnable) {
        handler.post(task)
    }
}

fun runOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

object ScreenState {
    @JvmStatic
    fun isScreenOn(context: Context): Boolean = context.getSystemService(PowerManager::class.java)?.isInteractive ?: false
}

class Monitor

class CentralEventHandler

class RetryPolicy

class PeripheralPolicy

class ModeFlag(var value: Boolean)

class KeyConfig {
    companion object {
        @JvmField
        val DEFAULT = KeyConfig()
    }
}

/** The keys a Bluetooth role presents to readers. */
class KeysBridge(val mobileKeys: MobileKeys, val config: KeyConfig)

/**
 * The phone scanning for readers. Its work runs on the work thread; stopping hands the thread a
 * completion to run once the scan is down.
 */
class CentralBleController(
    private val workThread: WorkThread,
    private val listener: ConnectionEvents.Listener,
    private val eventHandler: CentralEventHandler,
    private val retryPolicy: RetryPolicy,
    private val modeFlag: ModeFlag,
    private val keys: KeysBridge,
    private val monitorHolder: ConnectionModeController.MonitorHolder
) {
    private var scanConfiguration: ScanConfiguration? = null
    @Volatile
    private var active = false

    fun activate(context: Context, scanConfiguration: ScanConfiguration) {
        this.scanConfiguration = scanConfiguration
    }

    fun start() {
        workThread.post(StoreRunnableOnWork(this))
    }

    fun isActive(): Boolean = active

    /** NFC came up or went down: a running scan starts over. */
    fun onNfcReady() {
        if (active) listener.onBleRestarted()
    }

    fun acquireAndPost(completion: () -> Unit) {
        workThread.post(UserDataRunnable(0, this, completion))
    }

    private class StoreRunnableOnWork(val controller: CentralBleController) : Runnable {
        override fun run() = runScheduled(controller)
    }

    companion object {
        /** Starts the scan, unless no configuration was given. */
        @JvmStatic
        fun runScheduled(controller: CentralBleController) {
            if (controller.scanConfiguration == null) return
            controller.active = true
            controller.listener.onBleStarted()
        }

        /** Stops the scan, then runs the completion. */
        @JvmStatic
        fun runWithCallback(controller: CentralBleController, completion: Function0<*>) {
            if (controller.active) {
                controller.active = false
                controller.listener.onBleStopped()
            }
            completion.invoke()
        }
    }
}

/** The phone advertising to readers, which connect to it. Its work runs on the work thread. */
class PeripheralBleController(
    private val workThread: WorkThread,
    private val policy: PeripheralPolicy,
    private val modeFlag: ModeFlag,
    private val keys: KeysBridge,
    private val monitorHolder: ConnectionModeController.MonitorHolder
) {
    @Volatile
    private var activated = false
    @Volatile
    private var running = false
    @Volatile
    private var connected = false

    fun activate(context: Context, scanConfiguration: ScanConfiguration) {
        activated = true
    }

    fun isActivated(): Boolean = activated

    fun isRunning(): Boolean = running

    fun isConnected(): Boolean = connected

    fun start() {
        workThread.post { onPostedRun() }
    }

    fun restart() {
        acquireAndPost { start() }
    }

    fun stopPeripheral() {
        acquireAndPost {}
    }

    fun acquireAndPost(completion: () -> Unit) {
        workThread.post(PeripheralBleControllerTask1(0, this, completion))
    }

    /** Starts advertising, once activated. */
    fun onPostedRun() {
        running = activated
    }

    /** Stops advertising and drops a reader's connection, then runs the completion. */
    fun onPostedRunWithCallback(completion: () -> Unit) {
        running = false
        connected = false
        completion()
    }
}
