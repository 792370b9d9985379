/*
 * Tracks, for each transport (BLE and HCE), whether deployment is allowed, requested and active.
 * For each transport it also keeps a map from file identifier string to project ID, so a project
 * ID is activated when its first pending file is added and deactivated when its last file leaves.
 * deployAll and revokeAll walk the deployed files from the store and pass each through
 * updateFileEntry, which edits the maps and calls activateFile or deactivateFile. Flags and maps
 * are guarded by stateLock and store calls by storeLock, taken in that order. The updating flag,
 * claimed in beginUpdate, keeps bulk passes from overlapping.
 */
package com.telmerex.mobile.sdk.deployment;

import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.device.AddressingMode;
import com.telmerex.mobile.sdk.device.DeployEvent;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.file.DeploymentStatus;
import com.telmerex.mobile.sdk.file.SdkFile;

import java.util.HashMap;
import java.util.Objects;

public class DeploymentController {
    public final SdkApi fileStore;
    /**
     * Set by updateTransportState and read by isActive.
     */
    public boolean bleActive;
    public boolean hceActive;
    /**
     * Set from applySettings and cleared or set by updateTransportState events.
     */
    public boolean bleAllowed;
    public boolean hceAllowed;
    /**
     * Passed to updateFileEntry as the add flag in deployAll, so false removes each BLE entry;
     * reset clears it.
     */
    public boolean bleRequested;
    public boolean hceRequested;
    /**
     * deployAll only works while this is true, and revokeAll only while it is false.
     */
    public boolean active;
    /**
     * File identifier to project ID for files registered on HCE; several identifiers may share one
     * project ID, and the ID stays activated while any of them is present.
     */
    public final HashMap<String, Long> hceFileIds;
    public final HashMap<String, Long> bleFileIds;
    /**
     * Guards the flags and both maps; updateFileEntry holds it while activateFile or
     * deactivateFile take storeLock, so storeLock must not be held while taking this lock.
     */
    public final Object stateLock;
    public final Object storeLock;
    /**
     * True while a bulk pass runs; cleared by the pass itself, including its failure paths.
     */
    public boolean updating;

    public DeploymentController(final SdkApi fileStore) {
        this.fileStore = fileStore;
        bleActive = false;
        hceActive = false;
        bleAllowed = false;
        hceAllowed = false;
        bleRequested = false;
        hceRequested = false;
        active = false;
        // 10 is only the initial capacity; the maps grow as entries are added.
        hceFileIds = new HashMap<>(10);
        bleFileIds = new HashMap<>(10);
        stateLock = new Object();
        storeLock = new Object();
        updating = false;
    }

    /**
     * Copies the allowed flags only; requested flags, active flags and the maps are left
     * unchanged.
     */
    public final void applySettings(final RfInterfaces interfaces) {
        synchronized (stateLock) {
            bleAllowed = interfaces.ble;
            hceAllowed = interfaces.hce;
        }
    }

    /**
     * Empties the maps without calling deactivateFile, so project IDs already activated in the
     * store are not deactivated here.
     */
    public final void reset() {
        synchronized (stateLock) {
            bleRequested = false;
            hceRequested = false;
            bleFileIds.clear();
            hceFileIds.clear();
        }
    }

    public final void revokeAll() {
        // Quick check without the lock; it is repeated under stateLock because active can change
        // while beginUpdate waits.
        if (active) {
            return;
        }

        beginUpdate();
        synchronized (stateLock) {
            if (active) {
                updating = false;
                return;
            }
            try {
                for (final SdkFile f : fileStore.getFileHandles()) {
                    if (f.fileStatus == DeploymentStatus.deployed) {
                        // With add false, updateFileEntry removes the file and deactivates its
                        // project ID once no other identifier maps to it.
                        updateFileEntry(f, EventListener.BLE, false);
                        updateFileEntry(f, EventListener.HCE, false);
                    }
                }
            } catch (final SdkOperationException ignored) {
            }
        }
        synchronized (stateLock) {
            updating = false;
        }
    }

    public final boolean isBleAllowed() throws DeploymentException {
        switch (EventListener.BLE) {
            case BLE:
                return bleAllowed;
            case HCE:
                return hceAllowed;
            default:
                return false;
        }
    }

    /**
     * Adds pending deployed files on a transport whose request flag is true and removes them where
     * it is false.
     */
    public final void deployAll() {
        beginUpdate();
        synchronized (stateLock) {
            if (!active) {
                updating = false;
                return;
            }
            try {
                for (final SdkFile f : fileStore.getFileHandles()) {
                    if (f.fileStatus == DeploymentStatus.deployed) {
                        updateFileEntry(f, EventListener.BLE, bleRequested);
                        updateFileEntry(f, EventListener.HCE, hceRequested);
                    }
                }
            } catch (final Exception exception) {
                updating = false;
                throw new IllegalStateException(exception);
            }
        }
        synchronized (stateLock) {
            updating = false;
        }
    }

    /**
     * storeLock serialises this call with activateFile; the store's error is rewrapped with the
     * same ErrorInfo.
     */
    public final void deactivateFile(final long projectId,
                                     final AddressingMode addressingMode,
                                     final EventListener transport) throws DeploymentException {
        synchronized (storeLock) {
            try {
                fileStore.deactivate(projectId, addressingMode, transport);
            } catch (final SdkOperationException exception) {
                throw new DeploymentException(exception.getErrorInfo());
            }
        }
    }

    /**
     * Waits at most 10 times for 10 ms (about 100 ms), releasing stateLock while waiting. If updating is
     * still set after that, it returns without claiming the flag.
     */
    public final void beginUpdate() {
        synchronized (stateLock) {
            // an interrupted wait does not count as an attempt
            for (int x = 0; updating && x < 10; ) {
                try {
                    // wait releases stateLock for up to 10 ms, so another thread can finish its
                    // pass and clear updating.
                    stateLock.wait(10);
                    ++x;
                } catch (InterruptedException ignored) {
                }
            }
            if (updating) {
                return;
            }
            updating = true;
        }
    }

    /**
     * ACTIVATED sets allowed and active, NOT_SUPPORTED and NOT_HW_ENABLED clear both, and
     * DEACTIVATED and HW_ENABLED clear only active; other events and transports leave the flags
     * unchanged; no lock is taken.
     */
    public final void updateTransportState(final EventListener transport,
                                           final DeployEvent deployEvent) {
        if (transport == EventListener.BLE) {
            switch (deployEvent) {
                case NOT_SUPPORTED:
                    bleActive = false;
                    bleAllowed = false;
                    break;
                case DEACTIVATED:
                    bleActive = false;
                    break;
                case NOT_HW_ENABLED:
                    bleAllowed = false;
                    bleActive = false;
                    break;
                case ACTIVATED:
                    bleAllowed = true;
                    bleActive = true;
                    break;
                case HW_ENABLED:
                    bleActive = false;
                    break;
                default:
                    break;
            }
        } else if (transport == EventListener.HCE) {
            switch (deployEvent) {
                case NOT_SUPPORTED:
                    hceAllowed = false;
                    hceActive = false;
                    break;
                case DEACTIVATED:
                    hceActive = false;
                    break;
                case NOT_HW_ENABLED:
                    hceActive = false;
                    hceAllowed = false;
                    break;
                case ACTIVATED:
                    hceActive = true;
                    hceAllowed = true;
                    break;
                case HW_ENABLED:
                    hceActive = false;
                    break;
                default:
                    break;
            }
        }
    }

    public final void activateFile(final long projectId,
                                   final AddressingMode addressingMode,
                                   final EventListener transport) throws DeploymentException {
        synchronized (storeLock) {
            try {
                fileStore.activate(projectId, addressingMode, transport);
            } catch (final SdkOperationException exception) {
                throw new DeploymentException(exception.getErrorInfo());
            }
        }
    }

    /**
     * Reads the active flag set by updateTransportState.
     */
    public final boolean isActive(final EventListener transport) throws DeploymentException {
        switch (transport) {
            case BLE:
                return bleActive;
            case HCE:
                return hceActive;
            default:
                return false;
        }
    }

    /**
     * Adds the file when it is pending and add is true, otherwise removes it. Example: BLE entries
     * a→7 and b→7; removing a leaves b→7, so 7 stays activated; removing b then deactivates 7.
     */
    public final void updateFileEntry(final SdkFile file, final EventListener transport, final boolean add) {
        synchronized (stateLock) {
            boolean pending = file.pending;
            final HashMap<String, Long> map;
            // A file that is not pending is removed even when add is true.
            if (pending && add) {
                pending = true;
            } else {
                pending = false;
            }

            if (transport == EventListener.BLE) {
                map = bleFileIds;
            } else if (transport == EventListener.HCE) {
                map = hceFileIds;
            } else {
                return;
            }

            if (map != null) {
                if (!pending) { // file not pending - remove it from list
                    if (!map.containsKey(file.getIdentifierString())) {
                        return;
                    }
                    try {
                        final String identifier = file.getIdentifierString();
                        if (identifier == null) {
                            return;
                        }
                        // The project ID is read before removal so the check below can tell
                        // whether another identifier still uses it.
                        final Long value = map.get(identifier);
                        Objects.requireNonNull(value);

                        map.remove(file.getIdentifierString());

                        if (map.containsValue(value)) { // another file is in list with same project ID
                            return;
                        }

                        try {
                            // A failed deactivation is ignored, and the entry stays removed.
                            deactivateFile(file.getProjectId(), AddressingMode.ProjectIdMode, transport);
                        } catch (final DeploymentException ignored) {
                        }
                    } catch (final Exception ignored) {
                    }
                } else { // file pending - add it to list

                    // getProjectId is boxed to Long for the lookup, so a match means the ID is
                    // already activated and only the mapping is added.
                    if (map.containsValue(file.getProjectId())) { // another file is in list with same project ID
                        // just add it, the project ID is already registered
                        map.put(file.getIdentifierString(), file.getProjectId());
                    } else if (map.get(file.getIdentifierString()) == null) {
                        try {
                            // add it and activate the project ID
                            map.put(file.getIdentifierString(), file.getProjectId());

                            activateFile(file.getProjectId(), AddressingMode.ProjectIdMode, transport);
                            return;
                        } catch (final DeploymentException ignored) {
                        }

                        // Reached only when activation failed, so the map holds only project IDs
                        // that were activated.
                        map.remove(file.getIdentifierString());
                    }
                }
            }
        }
    }

}
