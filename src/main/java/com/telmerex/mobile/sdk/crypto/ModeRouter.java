/*
 * Routes enable, activity, disable and readiness requests for an identifier to either the BLE card
 * interface or the HCE mobile-app interface of the controller, chosen by the InterfaceSource
 * argument. Each branch first checks the controller's flag for that interface and answers false
 * when it is off. Errors from either interface become boolean results rather than thrown
 * exceptions, and some error types count as success. The HCE branches lock the manager so the
 * simulation flag and the service reference are read together, and getModeName turns the BLE role
 * into a text label.
 */
package com.telmerex.mobile.sdk.crypto;

import com.telmerex.mobile.sdk.backend3.Dispatcher;
import com.telmerex.mobile.sdk.ble.BleLibMode;
import com.telmerex.mobile.sdk.ble.CardBusyException;
import com.telmerex.mobile.sdk.ble.CardException;
import com.telmerex.mobile.sdk.ble.CardInactiveException;
import com.telmerex.mobile.sdk.ble.CardTimeoutException;
import com.telmerex.mobile.sdk.hce.HceManager;
import com.telmerex.mobile.sdk.hce.HceLibException;
import com.telmerex.mobile.sdk.hce.HceLibHandler;
import com.telmerex.mobile.sdk.hce.MobileAppException;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.reader.AddressingMode;

public class ModeRouter {

    /**
     * Supplies the enable flags and both interfaces; every BLE or HCE branch and getModeName use
     * it without a null check, so it must be set first.
     */
    public InterfaceEventHandler controller;
    public Dispatcher callback;

    /**
     * Returns true when the interface accepted the identifier. A null interfaceSource throws
     * NullPointerException at the switch, and an unlisted source falls to default and returns
     * false.
     */
    public final boolean enable(long id, com.telmerex.mobile.sdk.model2.AddressingMode addressingMode, InterfaceSource interfaceSource) {
        // Converted up front, so the conversion runs even for sources that end in the default
        // branch.
        AddressingMode sdkMode = InterfaceEventHandler.toSdkMode(addressingMode);
        switch (interfaceSource) {
            case BLE:
                if (!controller.projectIdEnabled) {
                    return false;
                }
                try {
                    return controller.cardInterface.enable(id, sdkMode);
                } catch (CardInactiveException e) {
                    return true;
                } catch (CardException e2) {
                    return false;
                }
            case HCE:
                if (!controller.mobileAppIdEnabled) {
                    return false;
                }
                try {
                    HceManager manager = controller.mobileAppInterface;
                    // Holding the manager's lock keeps the simulation check, the service read and
                    // addService from interleaving with other threads that use the same manager.
                    synchronized (manager) {
                        // A bypassed HCE service reports every request as successful
                        if (HceManager.simulationMode) {
                            return true;
                        }
                        HceLibHandler service = manager.hceService;
                        if (service == null) {
                            return false;
                        }
                        try {
                            service.addService(id, sdkMode);
                            return true;
                        } catch (HceLibException e) {
                            // Wrapped and rethrown only to reach the outer catch below, so a
                            // failure in the HCE library ends as false.
                            throw new MobileAppException("Error during enable HCE service", e);
                        }
                    }
                } catch (MobileAppException e3) {
                    return false;
                }
            default:
                return false;
        }
    }

    public final boolean isActive(long id, com.telmerex.mobile.sdk.model2.AddressingMode addressingMode, InterfaceSource interfaceSource) {
        AddressingMode sdkMode = InterfaceEventHandler.toSdkMode(addressingMode);
        switch (interfaceSource) {
            case BLE:
                if (!controller.projectIdEnabled) {
                    return false;
                }
                try {
                    return controller.cardInterface.isActive(id, sdkMode);
                } catch (CardBusyException e) {
                    return true;
                } catch (CardException e2) {
                    return false;
                }
            case HCE:
                if (!controller.mobileAppIdEnabled) {
                    return false;
                }
                try {
                    return controller.mobileAppInterface.enable(id, sdkMode);
                } catch (MobileAppException e3) {
                    return false;
                }
            default:
                return false;
        }
    }

    public final boolean disable(long id, com.telmerex.mobile.sdk.model2.AddressingMode addressingMode, InterfaceSource interfaceSource) {
        AddressingMode sdkMode = InterfaceEventHandler.toSdkMode(addressingMode);
        switch (interfaceSource) {
            case BLE:
                if (!controller.projectIdEnabled) {
                    return false;
                }
                try {
                    return controller.cardInterface.disable(id, sdkMode);
                } catch (CardBusyException | CardTimeoutException e) {
                    return true;
                } catch (CardException e2) {
                    return false;
                }
            case HCE:
                if (!controller.mobileAppIdEnabled) {
                    return false;
                }
                try {
                    HceManager manager = controller.mobileAppInterface;
                    synchronized (manager) {
                        // A bypassed HCE service reports every request as successful
                        if (HceManager.simulationMode) {
                            return true;
                        }
                        HceLibHandler service = manager.hceService;
                        if (service == null) {
                            return false;
                        }
                        try {
                            service.removeService(id, sdkMode, false);
                            return true;
                        } catch (HceLibException e) {
                            throw new MobileAppException("Error during enable HCE service", e);
                        }
                    }
                } catch (MobileAppException e3) {
                    return false;
                }
            default:
                return false;
        }
    }

    public final boolean isReady(InterfaceSource interfaceSource) {
        switch (interfaceSource) {
            case BLE:
                if (!controller.projectIdEnabled) {
                    return false;
                }
                return controller.cardInterface.isReady();
            case HCE:
                if (!controller.mobileAppIdEnabled) {
                    return false;
                }
                HceManager manager = controller.mobileAppInterface;
                boolean ready;
                // The locks are taken manager first, then service; other code that nests these two
                // locks must keep this order or risk deadlock.
                synchronized (manager) {
                    if (HceManager.simulationMode) {
                        return true;
                    }
                    HceLibHandler service = manager.hceService;
                    if (service == null) {
                        return false;
                    }
                    synchronized (service) {
                        // started is read under the service's own lock, so a value written by
                        // another thread holding that lock is seen.
                        ready = service.started;
                    }
                }
                return ready;
            default:
                return false;
        }
    }

    public final String getModeName() {
        BleLibMode mode = controller.cardInterface.getMode();
        // Slave maps to peripheral and Master to central; any other mode returns Unknown, and a
        // null mode throws NullPointerException at the switch.
        switch (mode) {
            case BleLibModeSlave:
                return "peripheral";
            case BleLibModeMaster:
                return "central";
            default:
                return "Unknown";
        }
    }

}
