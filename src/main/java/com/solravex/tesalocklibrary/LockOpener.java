package com.solravex.tesalocklibrary;

import android.content.Context;

import com.bratevio.bluetoothlowenergy.ScannedDevice;
import com.bratevio.bluetoothlowenergy.tasks.ActionConnectToDevice;
import com.bratevio.bluetoothlowenergy.tasks.ActionDisconnect;
import com.bratevio.bluetoothlowenergy.tasks.ActionReadCharacteristics;
import com.bratevio.bluetoothlowenergy.tasks.ActionRequestMTUChange;
import com.bratevio.bluetoothlowenergy.tasks.ActionSubscribeToCharacteristics;
import com.bratevio.bluetoothlowenergy.tasks.BluetoothAction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens one lock: connects, takes its challenge, sends the card's key and the open command, both
 * encrypted with the challenge, and reads which of pendingResponses the lock answered.
 */
final class LockOpener extends LockTask {

    public enum OpenResult {
        OPENED,
        NOT_OPENED,
        TIMED_OUT
    }

    /**
     * The answers a lock gives, matched by the code byte the answer's first byte points at; the
     * empty pattern matches any code, so it stays last.
     */
    public static final ArrayList<LockOpenResponse> pendingResponses = new ArrayList<>();

    static {
        pendingResponses.add(new LockOpenResponse(new byte[]{0x00}, OpenResult.OPENED, LockOpenResponse.LockMessage.OPENED));
        pendingResponses.add(new LockOpenResponse(new byte[]{0x01}, OpenResult.NOT_OPENED, LockOpenResponse.LockMessage.WRONG_KEY));
        pendingResponses.add(new LockOpenResponse(new byte[]{0x02}, OpenResult.NOT_OPENED, LockOpenResponse.LockMessage.WRONG_DOOR));
        pendingResponses.add(new LockOpenResponse(new byte[]{0x03}, OpenResult.NOT_OPENED, LockOpenResponse.LockMessage.CARD_OUT_OF_DATE));
        pendingResponses.add(new LockOpenResponse(new byte[0], OpenResult.NOT_OPENED, LockOpenResponse.LockMessage.UNKNOWN));
    }

    public final LockCredentials credentials;
    public volatile LockOpenResponse response;

    LockOpener(Context context, TesaLockDevice tesaLockDevice, LockCredentials credentials) {
        super(context, tesaLockDevice);
        this.credentials = credentials;
    }

    @Override
    public ArrayList createActions(TesaLockDevice tesaLockDevice) {
        ScannedDevice device = tesaLockDevice.device;
        response = null;
        NotifyResponseWriteAction open = new NotifyResponseWriteAction(device, TesaLockDevice.lockService,
                TesaLockDevice.commandChar, TesaLockDevice.lockService, TesaLockDevice.responseChar);
        open.lockDevice = tesaLockDevice;
        open.command = credentials.lockId.getBytes(StandardCharsets.UTF_8);
        open.awaitingHeader = new AtomicBoolean(true);
        open.payloadBuilder = new StringBuilder();
        open.listener = new OpenResponseReceiver(this);
        ActionReadCharacteristics version = new ActionReadCharacteristics(device, TesaLockDevice.deviceInfoService, TesaLockDevice.firmwareRevisionChar);
        version.readListener = new FirmwareRevisionReadListener(open);

        ArrayList<BluetoothAction> actions = new ArrayList<>();
        actions.add(new ActionConnectToDevice(context, device));
        actions.add(new ActionRequestMTUChange(device));
        actions.add(new ActionSubscribeToCharacteristics(device, TesaLockDevice.lockService, TesaLockDevice.challengeChar));
        actions.add(new ActionSubscribeToCharacteristics(device, TesaLockDevice.lockService, TesaLockDevice.responseChar));
        actions.add(version);
        actions.add(new LoopWriteAction(tesaLockDevice, credentials));
        actions.add(open);
        actions.add(new ActionDisconnect(device));
        return actions;
    }

    @Override
    public Object getResult() {
        LockOpenResponse answer = response;
        return answer != null ? answer
                : new LockOpenResponse(new byte[0], OpenResult.TIMED_OUT, LockOpenResponse.LockMessage.NO_RESPONSE);
    }
}
