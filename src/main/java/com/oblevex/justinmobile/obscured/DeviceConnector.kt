/*
 * Drives one Bluetooth Low Energy unlock run. Construction checks permissions and binds the local
 * BLE service. executeScanning runs a timed scan, and a found device goes to a connection manager
 * chosen from its advertisement bytes. ConnectCallbacks supplies the key, reports success, and
 * retries with the same device and key while retryCount stays above zero. Outcomes reach the
 * caller's startProcessCallbacks through handlerMainProcess, and the field is cleared after each
 * delivery. finishExecutionTasks tears down the service binding, the scan and pending posts, and
 * marks the BLE session as not running.
 */
package com.oblevex.justinmobile.obscured

import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.oblevex.justinmobile.sdk.ble.IJustinBleDigitalKeyRetriever
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultBaseCallbacks
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultCallbacks
import com.oblevex.justinmobile.sdk.ble.JustinBleService
import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.common.UnlockingMode
import com.oblevex.justinmobile.sdk.common.UnlockingParams
import com.oblevex.justinmobile.sdk.exceptions.JustinException
import com.oblevex.justinmobile.sdk.model.DigitalKey
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory

internal open class DeviceConnector(val context: Context) {
    val logger: StackLogger = LoggerFactory.getLogger(DeviceConnector::class.java)
    val blePermissionUtils: PermissionChecker
    val serviceConnection: ServiceConnection
    /**
     * Set by ServiceConnectionHandler once bound and reset to null on disconnect or teardown;
     * while it is null, executeConnectDevice fails with code 500.
     */
    var bleService: JustinBleService? = null
    /**
     * True from the bind request until a connection callback or finishExecutionTasks resets it, so
     * initializeBleServiceIfAbsent does not issue a second bind while one is pending.
     */
    var serviceInitializing = false
    var deviceScanner: DeviceScanner? = null
    /**
     * Main-thread handler that the caller's callbacks are posted on; while it is null,
     * callOnFailure and the success path post nothing and so report nothing.
     */
    var handlerMainProcess: Handler? = null
    /**
     * Source of the key when no retry key is passed; an exception thrown by it is treated like a
     * missing key.
     */
    var keyRetriever: IJustinBleDigitalKeyRetriever? = null
    /**
     * Each onError that carries a key decrements this, and a retry happens only while the new
     * value is above zero; for example, 3 allows two retries.
     */
    var retryCount = 0
    /**
     * Caller's listener, cleared after one outcome is delivered, so a later posted success or
     * failure finds null and calls nothing.
     */
    var startProcessCallbacks: IJustinBleResultBaseCallbacks? = null
    /**
     * Holds the manager used for the latest connection attempt.
     */
    var masterDeviceManager: DeviceCallback? = null

    init {
        blePermissionUtils = PermissionChecker(context)

        UnlockingParams.Builder().unlockingMode(UnlockingMode.STANDARD_MODE)
            .technologyVersion(TechnologyVersion.V1).build()

        // The handler must exist before binding, since the bind needs it. The permission check
        // runs before the bind request, so a returned exception is thrown with no bind
        // requested.
        serviceConnection = ServiceConnectionHandler(this)
        blePermissionUtils.checkBluetoothPermissions()?.let { throw it }
        initializeBleServiceIfAbsent()
    }

    /**
     * Receives the bind result for the local service: it stores the service, fills in its
     * BluetoothManager and adapter when missing, and clears serviceInitializing before returning
     * so a later initializeBleServiceIfAbsent can bind again.
     */
    private class ServiceConnectionHandler(private val connector: DeviceConnector) :
        ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // The cast expects the binder from the in-process service bound by
            // initializeBleServiceIfAbsent; any other binder type throws ClassCastException.
            connector.bleService = (service as JustinBleService.LocalBinder).getService()
            val bleService = connector.bleService
            if (bleService != null) {
                val serviceLogger = bleService.logger
                // An existing manager is kept; only a missing one is fetched from the system.
                if (bleService.bluetoothManager == null) {
                    bleService.bluetoothManager =
                        bleService.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                    if (bleService.bluetoothManager == null) {
                        serviceLogger.debug("Unable to initialize BluetoothManager.")
                        connector.logger.debug("Unable to initialize Bluetooth")
                        connector.serviceInitializing = false
                        // Leaves bleService set but skips the adapter lookup, since there is no
                        // manager to read it from.
                        return
                    }
                }
                bleService.bluetoothAdapter = bleService.bluetoothManager?.adapter
                // A missing adapter is only logged; bleService stays set, so later steps see a
                // bound service without an adapter.
                if (bleService.bluetoothAdapter == null) {
                    serviceLogger.debug("Unable to obtain a BluetoothAdapter.")
                    connector.logger.debug("Unable to initialize Bluetooth")
                }
            }

            connector.serviceInitializing = false
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Clearing the service lets the next initializeBleServiceIfAbsent call bind again, and
            // makes executeConnectDevice fail with code 500 in the meantime.
            connector.bleService = null
            connector.serviceInitializing = false
        }
    }

    /**
     * Logs the error, then posts the failure to the main handler. The callbacks field is read when
     * the post runs, so a listener already cleared by an earlier outcome is not called again.
     */
    fun callOnFailure(justinException: JustinException) {
        logger.error(justinException.localizedMessage!!)
        handlerMainProcess?.post {
            if (startProcessCallbacks is IJustinBleResultBaseCallbacks) {
                (startProcessCallbacks as IJustinBleResultBaseCallbacks?)?.onFailure(
                    justinException
                )
            }
            startProcessCallbacks = null
        }
    }

    /**
     * Starts a new scan of up to 20 ticks of 500 ms (10000 / 500.0f = 20.0f) and routes its
     * result: a device goes to executeConnectDevice, while a null device or a scan error goes to
     * callOnFailure.
     */
    @Throws(JustinException::class)
    fun executeScanning(params: UnlockingParams) {
        logger.debug("====== STARTING Bluetooth Low Energy SCANNING ======")
        val scanner = DeviceScanner(context)
        val scannerCallback = object : DeviceScanner.ScanCallback2 {
            override fun onSuccess(device: Device?) {
                if (device != null) {
                    val deviceInfo = "Success called with device: %s - Address: %s - Path Loss: %s".format(
                        device.bluetoothDevice.name ?: "",
                        device.address,
                        device.pathLoss
                    )
                    logger.debug(deviceInfo)
                    // When the session is no longer running, teardown is posted instead of the
                    // found event; executeConnectDevice below repeats the running check itself.
                    if (!ExecutionState.Tracker.isRunning()) {
                        logger.debug("\u04FF Pre device Found: ${ElapsedTimer.elapsedSeconds()} sec")
                        handlerMainProcess?.post { finishExecutionTasks() }
                    } else {
                        // The found event is sent only when the listener also implements the
                        // discover callbacks.
                        handlerMainProcess?.post { (startProcessCallbacks as? IJustinBleResultAndDiscoverCallbacks)?.onDeviceFound() }
                    }
                    executeConnectDevice(context, device, params)
                } else {
                    logger.debug("Timeout reached with no devices found")
                    // A null device means the scan ended with no result, which is reported as code
                    // 410.
                    callOnFailure(JustinException(410))
                }
            }

            override fun onError(justinException: JustinException) {
                callOnFailure(justinException)
            }
        }

        val technologyVersion = params.technologyVersion
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Each call builds a fresh BleScanner with its own PermissionChecker, and its results go
        // to scannerCallback.
        val bleScanner = BleScanner(context, technologyVersion, bluetoothManager, PermissionChecker(context))
        bleScanner.logger.debug("Starting a 10000 ms scanning with a threshold of ${bleScanner.rssiThreshold} dBm")
        bleScanner.callback = scannerCallback
        // Cancels any session left on the scanner before its tick count is reset.
        bleScanner.scanSession?.cancel()
        // The scan timeout is tracked in ticks of 500 ms
        bleScanner.tickCount = 0
        bleScanner.maxTicks = 10000 / 500.0f
        val handler = Handler(Looper.getMainLooper())
        // The first tick fires 500 ms after start, on the main looper whatever thread called this.
        handler.postDelayed(bleScanner.tickRunnable, 500L)
        bleScanner.handler = handler
        bleScanner.isScanning.set(true)
        bleScanner.startScan()
        // Linking the scanner here lets finishExecutionTasks stop it through deviceScanner.
        scanner.scanner = bleScanner
        deviceScanner = scanner
    }

    /**
     * Connects to a scanned device through a cached manager and starts the key exchange;
     * digitalKey is non-null only on retries from ConnectCallbacks.onError.
     */
    private fun executeConnectDevice(
        context: Context,
        device: Device,
        params: UnlockingParams,
        digitalKey: DigitalKey? = null
    ) {
        // Skipped once the session stops, so late scan results or retries do nothing.
        if (!ExecutionState.Tracker.isRunning()) {
            logger.debug("Executed executeConnectDevice when Running = false")
            return
        }
        val deviceAddress = device.address
        logger.debug("\u04FF Connecting to $deviceAddress...")
        logger.debug("\u04FF Scanning finished, connecting...")
        val service = bleService
        if (service == null) {
            callOnFailure(JustinException(500))
            return
        }
        val data: ByteArray? = device.advertisementData?.data
        // The manager type depends only on the first two advertisement bytes: -103 followed by 1
        // selects BLUENET, and anything else, including absent data, selects LEGACY.
        val deviceManagerType =
            if (data != null && data[0] == (-103).toByte() && data[1] == 1.toByte()) {
                DeviceManagerFactory.DeviceManagerType.BLUENET
            } else {
                DeviceManagerFactory.DeviceManagerType.LEGACY
            }
        val factoryManagers = DeviceManagerFactory.managers
        // putIfAbsent keeps the first manager made for a type, so later calls reuse it with the
        // service and device it was built with and pass the new device in through
        // onDeviceStateChanged.
        if (deviceManagerType == DeviceManagerFactory.DeviceManagerType.LEGACY) {
            factoryManagers.putIfAbsent(
                deviceManagerType,
                BleConnectionFlow(context, service, device)
            )
        } else {
            factoryManagers.putIfAbsent(
                deviceManagerType,
                JustinBleConnectionHandler(context, service, device)
            )
        }
        // The entry exists because putIfAbsent has just ensured one for this type.
        val deviceManager = factoryManagers[deviceManagerType]!!
        deviceManager.onDeviceStateChanged(device)
        // A null key here makes ConnectCallbacks.retrieveKey ask keyRetriever; a retry key is
        // returned unchanged.
        deviceManager.onKeyReceived(
            digitalKey,
            ConnectCallbacks(context, this, device, params, digitalKey)
        )
        masterDeviceManager = deviceManager
    }

    /**
     * Tears down one run and can be called more than once, since each step tolerates state that is
     * already cleared.
     */
    fun finishExecutionTasks() {
        logger.debug("finishExecutionTasks")
        logger.debug("\u04FF Elapsed time: ${ElapsedTimer.elapsedSeconds()} sec")
        bleService?.disconnect()
        // unbindService throws when the connection is not registered, for example on a second
        // teardown; runCatching drops that exception.
        runCatching { context.unbindService(serviceConnection) }
        bleService = null
        serviceInitializing = false
        ExecutionState.Tracker.set(SessionKey.BLE, false)
        // Removing every pending post also drops queued callbacks, which is why onResult posts its
        // success only after calling this.
        handlerMainProcess?.removeCallbacksAndMessages(null)
        deviceScanner?.scanner?.stop()
    }

    /**
     * Binds only when no service is bound and no bind is pending; the lock makes the check and the
     * flag update one step for concurrent callers.
     */
    fun initializeBleServiceIfAbsent() {
        synchronized(this) {
            if (bleService == null && !serviceInitializing) {
                val intent = Intent(context, JustinBleService::class.java)
                serviceInitializing = true
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Bridges a device manager to this connector for one device and one set of unlock params;
     * digitalKey is the key from a previous attempt, or null on the first.
     */
    private class ConnectCallbacks(
        private val context: Context,
        private val connector: DeviceConnector,
        private val scannedDevice: Device,
        private val unlockingParams: UnlockingParams,
        private val digitalKey: DigitalKey?
    ) : KeyRetrievalCallback {
        override fun retrieveKey(digitalKeyRetrieveParams: DigitalKeyRetrieveParams): DigitalKey? {
            val possibleKey: DigitalKey? = digitalKey

            if (possibleKey != null) {
                connector.logger.debug("Retrying with digital key")
                return possibleKey
            }

            // Any exception from the retriever is treated as no key.
            val retrievedKey: DigitalKey? = runCatching {
                connector.keyRetriever?.retrieve()
            }.getOrNull()

            if (retrievedKey != null && retrievedKey.isValid()) {
                // In office mode the key gets an extra readable record under the office-mode tag,
                // holding the single byte of the mode's type.
                if (unlockingParams.unlockingMode == UnlockingMode.OFFICE_MODE) {
                    val readableConditions =
                        ArrayList<FileRecord.AccessCondition>()
                    readableConditions.add(FileRecord.AccessCondition.READABLE)
                    retrievedKey.updateKeyTag(
                        FileRecord(
                            ByteKey(KeyTags.OFFICE_MODE_KEY_TAG),
                            byteArrayOf(unlockingParams.unlockingMode.type),
                            readableConditions,
                            false
                        )
                    )
                }
                return retrievedKey
            }

            // Reached for a null or invalid key: the failure is reported with code 402 and the
            // manager receives null.
            connector.logger.debug("Provided key is not valid")
            connector.callOnFailure(JustinException(402))
            return null
        }

        override fun onResult(opResultReportData: OpResultReport) {
            connector.logger.debug("Success startUnlocking with numberOfRetries: ${3 - connector.retryCount}")
            // Only a running session reports success; teardown runs first, and the success is
            // posted after it because teardown clears the handler's queue.
            if (ExecutionState.Tracker.isRunning()) {
                connector.finishExecutionTasks()
                connector.handlerMainProcess?.post {
                    if (connector.startProcessCallbacks is IJustinBleResultCallbacks) {
                        (connector.startProcessCallbacks as? IJustinBleResultCallbacks)?.onSuccess(
                            opResultReportData.toResult()
                        )
                    }
                    connector.startProcessCallbacks = null
                }
            }
        }

        override fun onError(justinException: JustinException, digitalKey: DigitalKey?) {
            connector.logger.debug("Error startUnlocking onFailure numberOfRetries: ${3 - connector.retryCount}")
            // Without a key there is nothing to retry with, so the error is final.
            if (digitalKey == null) {
                connector.callOnFailure(justinException)
            } else {
                // For example, starting from 3: the first error leaves 2 and retries, the second
                // leaves 1 and retries, and the third leaves 0 and reports the failure.
                connector.retryCount--
                val retryCount = connector.retryCount
                // After this, finishExecutionTasks can no longer stop the old scanner through this
                // field.
                connector.deviceScanner = null
                if (retryCount > 0) {
                    connector.logger.debug("Retrying connection with previous device...")
                    connector.executeConnectDevice(
                        context,
                        scannedDevice,
                        unlockingParams,
                        digitalKey
                    )
                } else {
                    connector.callOnFailure(justinException)
                }
            }
        }
    }

}
