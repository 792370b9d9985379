/*
 * Configures, activates and tears down the BLE and HCE radio interfaces, and exposes the
 * per-session file table and message queues held in SessionRegistry. applyConfig must store a
 * non-empty SDK version and device id before activate accepts any interface. onDone empties the
 * device id again, so a new configuration is needed after it. activate and deactivate drive
 * ModeRouter's enable, isActive and disable, and deactivate holds back while the matching context
 * still owes a response. enqueueMessage, getFile and listFiles read the shared registry and
 * FileManager and turn their failures into InterfaceException.
 */
package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.ble.BleCallback;
import com.telmerex.mobile.sdk.ble.BleLibMode;
import com.telmerex.mobile.sdk.ble.BleLibPowerLevel;
import com.telmerex.mobile.sdk.ble.CardException;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.InterfaceEventHandler;
import com.telmerex.mobile.sdk.crypto.ModeRouter;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.encoding.DecodingException;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.hce.HceManager;
import com.telmerex.mobile.sdk.hce.HceLibHandler;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.FileFlags;
import com.telmerex.mobile.sdk.model2.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;

public class InterfaceController {

    public SessionRegistry session;

    public FileManager fileManager;

    public ModeRouter rfInterfaces;

    /**
     * Returns false when BLE enabling or its activity check fails. HCE instead throws when it
     * still cannot be enabled after one reset-and-retry, and otherwise returns the answer from
     * isActive. Sources other than BLE and HCE, LC included, are rejected.
     */
    public final boolean activate(long timeStamp, AddressingMode interfaceType, InterfaceSource interfaceSource) throws InterfaceException {

        boolean status = false;

        //check if SDK is initialized
        if (session.sdkVersion.length <= 0) {
            throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "SDK Version not set");
        }

        //check if device id is set
        if ((session.deviceId == null ? new byte[0] : session.deviceId.clone()).length <= 0) {
            // Reached for a null device id as well as an empty one, and an empty one is what
            // onDone leaves behind.
            throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "Device Id not set");
        }

        if (interfaceSource == InterfaceSource.BLE) {

            rfInterfaces.getModeName();

            //check if BLE role is set
            if (!rfInterfaces.getModeName().equals("peripheral") && !rfInterfaces.getModeName().equals("central")) {
                throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "No BLE Role set");
            }

            //check if RSSI is set
            if (rfInterfaces.controller.cardInterface.getRssiThreshold() > 0
                    || rfInterfaces.controller.cardInterface.getRssiThreshold() < (-128)) {
                // Reached when the threshold lies outside -128 to 0 inclusive; for example 5 or
                // -129 end here, while -70 passes.
                throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "RSSI threshold not set");
            }


            status = rfInterfaces.enable(timeStamp, interfaceType, InterfaceSource.BLE);
            if (!status) {
                return false;
            }

            status = rfInterfaces.isActive(timeStamp, interfaceType, InterfaceSource.BLE);
            if (!status) {
                return false;
            }

        } else if (interfaceSource == InterfaceSource.HCE) {

            status = rfInterfaces.enable(timeStamp, interfaceType, InterfaceSource.HCE);
            if (!status) {
                // reset the interface and retry the activation once
                rfInterfaces.controller.isWriteAllowed(timeStamp, interfaceType, InterfaceSource.HCE);
                rfInterfaces.disable(timeStamp, interfaceType, InterfaceSource.HCE);
                if (!rfInterfaces.enable(timeStamp, interfaceType, InterfaceSource.HCE)) {
                    throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "Activation on HCE interface failed");
                }
            }

            status = rfInterfaces.isActive(timeStamp, interfaceType, InterfaceSource.HCE);
        } else {
            throw new InterfaceException(ResultCode.ACTIVATE_INTERFACE_ERROR, "Unknown interface");
        }

        return status;
    }

    /**
     * Drops FileManager's primary and secondary file references and deletes the plugin files. The
     * finally block then always empties the file table, blanks the device id and stops the BLE and
     * HCE interfaces. A failure while clearing plugin files is rethrown as GENERAL_ERROR, but only
     * after that teardown has run.
     */
    public final void onDone() throws InterfaceException {
        ModeRouter router = rfInterfaces;

        SessionRegistry session = this.session;

        fileManager.secondaryFile = null;
        fileManager.primaryFile = null;

        try {
            fileManager.clearPluginFiles();
        } catch (Exception e) {
            throw new InterfaceException(ResultCode.GENERAL_ERROR, e.getLocalizedMessage());
        } finally {
            session.files.clear();
            // With an empty device id, activate refuses every interface until applyConfig sets a
            // new one.
            session.deviceId = "".getBytes().clone();

            InterfaceEventHandler controller = router.controller;

            // Each interface is stopped in its own try, so an exception from the BLE side does not
            // keep the HCE services from being removed.
            try {
                BleCallback cardInterface = controller.cardInterface;
                if (cardInterface != null) {
                    cardInterface.stop();
                }
            } catch (Exception e) {
                // ignore
            }

            try {
                HceManager hceManager = controller.mobileAppInterface;
                if (hceManager != null) {
                    // Service removal runs while holding the HceManager's monitor, so it does not
                    // interleave with other code that synchronizes on the same manager.
                    synchronized (hceManager) {
                        HceLibHandler callback = hceManager.hceService;
                        if (callback != null) {
                            callback.removeAllServices(false);
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Returns false without touching the radio in two cases. The first is when the context still
     * has a response pending for this exact timestamp and interface type; sessionOpen is set
     * instead. The second is when isWriteAllowed refuses. Otherwise a failed disable throws and a
     * successful one returns true.
     */
    public final boolean deactivate(long timeStamp, AddressingMode interfaceType, InterfaceSource interfaceSource) throws InterfaceException {

        boolean status = false;

        if (interfaceSource == InterfaceSource.BLE) {

            ConnectionContext context = this.session.getSession(InterfaceSource.BLE);
            // All three must match, so a pending response recorded under another timestamp or
            // interface type does not hold off this deactivation.
            if (context.responsePending && context.timestamp == timeStamp && context.interfaceType == interfaceType) {
                context.sessionOpen = true;
                return status;
            }

            if (!rfInterfaces.controller.isWriteAllowed(timeStamp, interfaceType, InterfaceSource.BLE)) {
                return status;
            }

            status = rfInterfaces.disable(timeStamp, interfaceType, InterfaceSource.BLE);
            if (!status) {
                throw new InterfaceException(ResultCode.DEACTIVATE_INTERFACE_ERROR, "Deactivation on BLE interface failed");
            }

        } else if (interfaceSource == InterfaceSource.HCE) {

            ConnectionContext context = this.session.getSession(InterfaceSource.HCE);
            if (context.responsePending && context.timestamp == timeStamp && context.interfaceType == interfaceType) {
                context.sessionOpen = true;
                return status;
            }

            if (!rfInterfaces.controller.isWriteAllowed(timeStamp, interfaceType, InterfaceSource.HCE)) {
                return status;
            }

            status = rfInterfaces.disable(timeStamp, interfaceType, InterfaceSource.HCE);
            if (!status) {
                throw new InterfaceException(ResultCode.DEACTIVATE_INTERFACE_ERROR, "Deactivation on HCE interface failed");
            }

            status = true;

        } else {
            throw new InterfaceException(ResultCode.DEACTIVATE_INTERFACE_ERROR, "Unknown interface");
        }

        return status;
    }

    /**
     * Looks the id up in the registry's file table; a missing key and a key mapped to null both
     * give FILE_NOT_FOUND. Its own InterfaceException is rethrown as a fresh copy with the same
     * code and message, and any other failure becomes GENERAL_ERROR without detail.
     */
    public final FileFlags getFile(FileId fileId) throws InterfaceException {

        FileFlags file;

        try {
            HashMap<FileId, FileFlags> files = session.files;
            file = files.containsKey(fileId) ? files.get(fileId) : null;


            if (file == null) {
                throw new InterfaceException(ResultCode.FILE_NOT_FOUND);
            }
        } catch (InterfaceException e) {
            throw new InterfaceException(e.getCode(), e.getErrorMessage());
        } catch (Exception e) {
            throw new InterfaceException(ResultCode.GENERAL_ERROR);
        }

        return file;
    }

    /**
     * Changes the library configuration.
     * If a parameter isn't specified the parameter isn't set
     *
     * @param params configuration values keyed by "rssi", "powerlevel", "bleRole",
     *               "deviceId" and "sdkVersion"
     * @throws InterfaceException if a value cannot be applied
     */
    public final void applyConfig(HashMap params) throws InterfaceException { //NOSONAR

        // Values are cast to String and applied in the order rssi, power level, BLE role, device
        // id, SDK version. A failure at one step throws with the earlier steps already applied and
        // the later ones skipped.
        String valueRssi = (String) params.get("rssi");
        String valuePowerLevel = (String) params.get("powerlevel");
        String valueBleRole = (String) params.get("bleRole");
        String deviceId = (String) params.get("deviceId");
        String sdkVersion = (String) params.get("sdkVersion");

        ModeRouter router = rfInterfaces;

        if (valueRssi != null) {

            int newRssi = Integer.parseInt(valueRssi);
            InterfaceEventHandler controller = router.controller;
            try {
                controller.cardInterface.setRssiThreshold(newRssi);
            } catch (Exception e) {
                throw new InterfaceException(ResultCode.GENERAL_ERROR, "Failed to set RSSI value: " + valueRssi);
            }
        }

        if (valuePowerLevel != null) {

            InterfaceEventHandler controller = router.controller;
            BleLibPowerLevel newPowerLevel;
            boolean paramValid = true;

            // Matching ignores case, so "High" and "HIGH" both select the high level. Any other
            // text throws below, even though a level is assigned.
            if (valuePowerLevel.equalsIgnoreCase("high")) {
                newPowerLevel = BleLibPowerLevel.BleLibPowerLevelHigh;
            } else if (valuePowerLevel.equalsIgnoreCase("medium")) {
                newPowerLevel = BleLibPowerLevel.BleLibPowerLevelMedium;
            } else if (valuePowerLevel.equalsIgnoreCase("low")) {
                newPowerLevel = BleLibPowerLevel.BleLibPowerLevelLow;
            } else if (valuePowerLevel.equalsIgnoreCase("ultralow")) {
                newPowerLevel = BleLibPowerLevel.BleLibPowerLevelUltraLow;
            } else {
                newPowerLevel = BleLibPowerLevel.BleLibPowerLevelHigh;
                paramValid = false;
            }

            // setPowerLevel is only called for a recognised value, because the || stops at an
            // invalid one.
            if (!paramValid ||
                    !controller.cardInterface.setPowerLevel(newPowerLevel)) {
                throw new InterfaceException(ResultCode.GENERAL_ERROR, "Failed to set Power Level value: " + valuePowerLevel);
            }
        }

        if (valueBleRole != null) {

            InterfaceEventHandler controller = router.controller;
            boolean roleSet = false;

            // Role names are matched case-sensitively, unlike power levels. Any other text, or a
            // CardException while rebuilding, leaves roleSet false.
            if (valueBleRole.equals("peripheral") || valueBleRole.equals("central")) {
                try {
                    // replace the BLE interface with a new one running in the requested role
                    controller.cardInterface.release();
                    // The old callback is released first. The new one gets the controller's
                    // context and is wired back to the controller as its event handler before its
                    // mode is set.
                    controller.cardInterface = new BleCallback(controller.context);
                    controller.cardInterface.eventHandler = controller;
                    if (valueBleRole.equals("peripheral")) {
                        // peripheral maps to BleLibModeSlave and central to BleLibModeMaster.
                        controller.cardInterface.setMode(BleLibMode.BleLibModeSlave);
                        roleSet = true;
                    } else if (valueBleRole.equals("central")) {
                        controller.cardInterface.setMode(BleLibMode.BleLibModeMaster);
                        roleSet = true;
                    }
                } catch (CardException e) {
                    // reported below
                }
            }

            if (!roleSet) {
                throw new InterfaceException(ResultCode.GENERAL_ERROR, "Failed to set BLE Role value: " + valueBleRole);
            }
        }

        SessionRegistry session = this.session;

        try {
            if (deviceId != null) {
                byte[] dvId = ByteCodec.decode(deviceId);
                // A null decode result leaves the previous device id in place.
                if (dvId != null) {
                    session.deviceId = dvId.clone();
                }
            }

            if (sdkVersion != null) {
                byte[] sdk_revision = ByteCodec.decode(sdkVersion);
                session.sdkVersion = sdk_revision.clone();
            }

        } catch (DecodingException ex) {
            // A decoding error from either value becomes GENERAL_ERROR carrying the decoder's
            // message. A device id stored before the SDK version fails stays stored.
            throw new InterfaceException(ResultCode.GENERAL_ERROR, ex.getLocalizedMessage());
        }
    }

    /**
     * Enqueue a message in the secure command queue of the given RfInterface
     *
     * @param dataBlock   message
     * @param deployKind  kind of the message, used to select the queue
     * @param rfInterface name of the interface the message should be send on
     * @throws InterfaceException
     */
    public final void enqueueMessage(byte[] dataBlock, DataBlock deployKind, InterfaceSource rfInterface)
            throws InterfaceException {
        try {
            // getSession creates the context if a slot is free, and returns null once all three
            // slots belong to other interfaces.
            ConnectionContext session = this.session.getSession(rfInterface);
            if (session == null) {
                throw new InterfaceException(ResultCode.GENERAL_ERROR, "Invalid RfInterface");
            }

            // An empty block is dropped without error, as is any block for which selectQueue
            // returns no queue.
            if (dataBlock.length > 0) {
                Queue<byte[]> iOQueue = session.selectQueue(session.connectionType, deployKind);
                if (iOQueue != null) {

                    // The queue holds at most 5000 entries: at size 4999 the block is added, and
                    // at 5000 it is refused with LC_MESSAGE_QUEUE_FULL.
                    if (iOQueue.size() >= 5000) {
                        throw new ConnectionException(ResultCode.LC_MESSAGE_QUEUE_FULL, "Queue full..current queue size: " + iOQueue.size());
                    } else {
                        iOQueue.add(dataBlock);
                    }
                }
            }
        } catch (ConnectionException ex) {
            throw new InterfaceException(ex.getErrorCode(), ex.getLocalizedMessage());
        }
    }

    /**
     * Gives a list of all file identifiers that are loaded in application context
     *
     * @return a list of all file identifiers
     */
    public final ArrayList<FileId> listFiles() throws InterfaceException {
        FileManager fileManager = this.fileManager;
        try {
            return fileManager.store.listPluginData();
        } catch (Exception e) {
            // Any failure from the store is wrapped in FileException first, and the
            // InterfaceException carries that wrapper's localized message.
            FileException fileException = new FileException(e);
            throw new InterfaceException(ResultCode.GENERAL_ERROR, fileException.getLocalizedMessage());
        }
    }
}
