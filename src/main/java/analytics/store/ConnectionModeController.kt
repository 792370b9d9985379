/*
 * Keeps the BLE central and peripheral controllers in line with the Bluetooth mode read from the
 * scan configuration, and brings the peripheral up or down as NFC and screen state change.
 * Controllers are built in setupBleMode, prepared in activateMode and run in startMode, in that
 * order, because the later steps act only on controllers that already exist. Both controllers
 * share one MonitorHolder. Mode changes, BLE lifecycle callbacks, NFC changes and screen on/off
 * events are handled here. In DUAL mode these handlers decide whether the peripheral runs
 * alongside the central, depending on whether NFC would be used instead.
 */
package analytics.store

import android.content.Context
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.util.ScreenOnOffReceiver
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import java.util.concurrent.Semaphore

class ConnectionModeController(
    private val context: Context,
    private val scanConfiguration: ScanConfiguration,
    private val workThread: WorkThread,
    private val mobileKeys: MobileKeys
) : BleModeObserver,
    ConnectionEvents.Listener,
    ScreenOnOffReceiver.ScreenOnOffListener {

    /**
     * One holder instance is handed to every controller built here, so central and peripheral see
     * the same monitor reference.
     */
    private var monitorHolder: MonitorHolder = MonitorHolder()
    private var central: CentralBleController? = null
    private var peripheral: PeripheralBleController? = null
    private var screenReceiver: ScreenOnOffReceiver? = null

    data class MonitorHolder(var monitor: Monitor? = null)

    fun teardown(
        mode: BluetoothMode = getBluetoothMode(),
        unregisterConfigurationListener: Boolean = true,
        teardownCompletion: (() -> Unit)? = null
    ) {
        this.screenReceiver?.unRegister()
        if (unregisterConfigurationListener) {
            // This call is skipped when the caller passes false, as the DUAL to CENTRAL switch
            // does.
            scanConfiguration.ЪЪЪ042AЪ042A042A()
        }
        /**
         * Counts the roles that the mode enables; a mode with both flags set gives trueCount 2,
         * which becomes the number of semaphore permits.
         */
        val list = listOf(mode.peripheral, mode.central)
        var trueCount = 0
        for (element in list) {
            if (element && ++trueCount < 0) {
                throw ArithmeticException("")
            }
        }
        // One permit per role being stopped; the completion waits for all of them
        val sem = Semaphore(trueCount)
        if (mode.central && this.central != null) {
            // Each stopped role takes one permit here and gets it back only when its
            // acquireAndPost callback runs.
            sem.acquire()
            central?.acquireAndPost {
                sem.release()
            }
        }

        if (mode.peripheral && peripheral != null) {
            sem.acquire()
            peripheral!!.acquireAndPost {
                sem.release()
            }
        }

        /**
         * Without a completion, teardown returns without waiting for the controllers.
         */
        teardownCompletion?.let { completion ->
            runOnMain {
                // Blocks until every permit taken above has been released, then hands the
                // completion to the work thread.
                sem.acquire(trueCount)
                workThread.post { completion.invoke() }
            }
        }
    }

    /**
     * Builds and activates controllers for the current mode but does not start them; reapplyMode
     * does that afterwards.
     */
    fun refreshModes() {
        setupBleMode(getBluetoothMode())
        activateMode(getBluetoothMode())
    }

    fun setupBleMode(bleMode: BluetoothMode) {
        if (bleMode.central) {
            // Each call replaces any central that is already held with a new instance.
            central = createCentral(workThread, mobileKeys)
        }
        if (bleMode.peripheral) {
            peripheral = createPeripheral(workThread, mobileKeys)
            // This checks the configured mode, not the argument, so the receiver is also
            // registered when the CENTRAL to DUAL path passes PERIPHERAL.
            if (getBluetoothMode() == BluetoothMode.DUAL) {
                val receiver = ScreenOnOffReceiver(this, context)
                receiver.register()
                screenReceiver = receiver
            }
        }
    }

    fun createCentral(workThread: WorkThread, keys: MobileKeys): CentralBleController {
        // Each controller gets its own event handler, policy, flag and key bridge; only the
        // central is also given this controller.
        return CentralBleController(
            workThread, this, CentralEventHandler(), RetryPolicy(), ModeFlag(false), KeysBridge(
                keys, KeyConfig.DEFAULT
            ), monitorHolder
        )
    }

    fun createPeripheral(
        workThread: WorkThread,
        keys: MobileKeys
    ): PeripheralBleController {
        return PeripheralBleController(
            workThread, PeripheralPolicy(), ModeFlag(false), KeysBridge(
                keys, KeyConfig.DEFAULT
            ), monitorHolder
        )
    }

    fun activateMode(mode: BluetoothMode) {
        if (mode.central) {
            this.central?.activate(context, this.scanConfiguration)
        }
        // In DUAL mode the peripheral is not activated here; onBleStarted, onScreenOff or
        // startPeripheralFallback activate it later.
        if (mode.peripheral && mode == BluetoothMode.PERIPHERAL) { // peripheral is only activated individually
            this.peripheral?.activate(context, this.scanConfiguration)
        }
    }

    fun startMode(mode: BluetoothMode = getBluetoothMode(), registerListener: Boolean = true) {
        if (registerListener) {
            scanConfiguration.Ъ042A042AЪЪ042A042A(this)
        }
        // Only one role is started: the central if the mode has one, otherwise the peripheral.
        if (mode.central) {
            this.central?.start()
        } else {
            this.peripheral?.start()
        }
    }

    override fun onBleModeChanged(
        oldMode: BluetoothMode,
        newMode: BluetoothMode
    ) {
        if (oldMode == newMode) return
        if (oldMode == BluetoothMode.CENTRAL && newMode == BluetoothMode.DUAL) {
            // Simply set up peripheral part
            setupBleMode(BluetoothMode.PERIPHERAL)
            // Runs on the work thread and starts the peripheral only when HCE is off, BLE is on
            // and the central is active.
            workThread.post { startPeripheralFallback(this) }
        } else if (oldMode == BluetoothMode.DUAL && newMode == BluetoothMode.CENTRAL) {
            // Just stop and release peripheral
            teardown(BluetoothMode.PERIPHERAL, unregisterConfigurationListener = false)
        } else {
            // Tear down and re-initialize
            teardown(oldMode)
            // Re-initialize
            refreshModes()
            // Deregister and then re-register listener
            reapplyMode()
        }
    }

    /**
     * Re-reads the mode and passes true, so startMode makes its scanConfiguration call before
     * starting.
     */
    fun reapplyMode() {
        startMode(getBluetoothMode(), true)
    }

    override fun onBleStopped() {
        // Do nothing
    }

    override fun onBleStarted() {
        // In DUAL mode, bring up the peripheral when NFC can't be used instead
        if (getBluetoothMode() == BluetoothMode.DUAL) {
            if (peripheral != null && !peripheral!!.isConnected()) {
                // The && binds tighter than ||, so the peripheral runs if HCE is off, or NFC
                // should not be attempted, or NFC is not allowed with the screen off and the
                // screen is off.
                if (!NfcSupportHelper.isNfcHceEnabled(context) || !shouldAttemptNfc() ||
                    !shouldAttemptNfcWithScreenOff() && !ScreenState.isScreenOn(context)
                ) {
                    // These checks stop a repeated callback from activating or starting the
                    // peripheral a second time.
                    if (!peripheral!!.isActivated()) {
                        peripheral!!.activate(context, scanConfiguration)
                    }
                    if (!peripheral!!.isRunning()) {
                        peripheral!!.start()
                    }
                }
            }
        }
    }

    override fun onBleRestarted() {
        if (getBluetoothMode() == BluetoothMode.DUAL) {
            // Only a connected peripheral is restarted.
            if (peripheral != null && peripheral!!.isConnected()) {
                peripheral!!.restart()
            }
        }
    }

    override fun onBleIdle() {
        // Do nothing
    }

    val nfcParameters: NfcParameters
        get() {
            // The parameters are read from the MobileKeysApi instance on every access, so later
            // changes take effect.
            val mobileKeysApi = MobileKeysApi.getInstance()
            val readerConnectionController = mobileKeysApi.readerConnectionController
            return readerConnectionController.nfcParameters
        }

    private fun shouldAttemptNfc(): Boolean {
        val config = nfcParameters
        val attemptNfcPredicate = config.attemptNfcPredicate()
        return attemptNfcPredicate.attemptNfc()
    }

    private fun shouldAttemptNfcWithScreenOff(): Boolean {
        return nfcParameters.attemptNfcWithScreenOff()
    }

    override fun onNfcStateChanged() {
        // The central is told that NFC is ready. The peripheral is restarted in DUAL mode, but is
        // stopped when the mode has a peripheral and is not DUAL.
        if (getBluetoothMode().central) {
            central?.onNfcReady()
        }
        if (getBluetoothMode().peripheral && peripheral != null) {
            if (getBluetoothMode() == BluetoothMode.DUAL) {
                peripheral!!.restart()
            } else {
                peripheral?.stopPeripheral()
            }
        }
    }

    override fun onScreenOff() {
        if (getBluetoothMode() == BluetoothMode.DUAL) {
            if (peripheral != null && central != null) {
                // With the screen off, the peripheral takes over only when NFC would normally be
                // used but not with the screen off, and the central is active.
                if (!peripheral!!.isConnected() && NfcSupportHelper.isNfcHceEnabled(context) && shouldAttemptNfc() && !shouldAttemptNfcWithScreenOff()) {
                    if (central!!.isActive()) {
                        if (!peripheral!!.isActivated()) {
                            peripheral!!.activate(context, scanConfiguration)
                        }
                        if (!peripheral!!.isRunning()) {
                            peripheral!!.start()
                        }
                    }
                }
            }
        }
    }

    override fun onScreenOn() {
        if (getBluetoothMode() == BluetoothMode.DUAL) {
            if (peripheral != null) {
                // When the screen turns on and NFC is usable, the peripheral is restarted.
                if (NfcSupportHelper.isNfcHceEnabled(context) && shouldAttemptNfc()) {
                    peripheral!!.restart()
                }
            }
        }
    }

    private fun getBluetoothMode(): BluetoothMode {
        return scanConfiguration.bluetoothMode()
    }

    companion object {

        /**
         * It takes the controller as a parameter because companion code has no instance of its
         * own. It returns early unless HCE is off and BLE is on.
         */
        private fun startPeripheralFallback(controller: ConnectionModeController) {
            // Runs only when NFC HCE is disabled and BLE is enabled
            if (NfcSupportHelper.isNfcHceEnabled(controller.context) || !BleSupportHelper.isBleEnabled(
                    controller.context
                )
            ) {
                return
            }
            controller.central?.let {
                if (it.isActive()) {
                    controller.activateMode(BluetoothMode.PERIPHERAL)
                    controller.startMode(BluetoothMode.PERIPHERAL, registerListener = false)
                }
            }
        }
    }

}
