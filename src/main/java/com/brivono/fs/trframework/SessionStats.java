/*
 * Timing and counter record for one session: eight fixed TimingInfo phases, a growing list of
 * broker command timings, and packet and retry counters. Fields are public and mutable, and the
 * methods here only call markStart or markEnd on the timers. Crossing a Parcel goes through JSON:
 * writeToParcel writes the text of toJsonObject as one string, and the Parcel constructor parses
 * it back through fillFromJson.
 */
package com.brivono.fs.trframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Contains a list of TimingInfo used for measuring timing information for a connect/disconnect
 * session
 */
public final class SessionStats implements Parcelable, JsonSerializable
{
    /**
     * Timers are final and created once; fillFromJson fills them in place instead of replacing
     * them.
     */
    public final TimingInfo sessionTime = new TimingInfo();
    public final TimingInfo connectTime = new TimingInfo();
    public final TimingInfo serviceDiscoveryTime = new TimingInfo();
    public final TimingInfo characteristicSetupTime = new TimingInfo();
    public final TimingInfo authenticateTime = new TimingInfo();
    public final TimingInfo openLockTime = new TimingInfo();
    public final TimingInfo disconnectTime = new TimingInfo();
    public final TimingInfo userIntentTime = new TimingInfo();

    /**
     * Final list of per-command timings; restartLastBrokerCommand and completeSession touch only
     * its last entry.
     */
    public final ArrayList<TimingInfo> brokerCommandTimes = new ArrayList<>();
    /**
     * Counters start at 0 and are written and read under JSON keys equal to the field names.
     */
    public int connectAttempts = 0;
    public int serviceDiscoveryAttempts = 0;
    public int characteristicSetupAttempts = 0;
    public int txTotalPackets = 0;
    public int txRetryPackets = 0;
    public int rxTotalPackets = 0;
    public int txMissedPacketRequestCount = 0;
    public int rxMissedPacketRequestCount = 0;
    public int rxBadChecksumCount = 0;

    public SessionStats() {
    }

    public void restartCharacteristicSetup() {
        // Calls markStart(true) on the characteristic-setup timer only; the other timers are
        // untouched.
        characteristicSetupTime.markStart(true);
    }

    public void restartLastBrokerCommand() {
        // Does nothing while no broker command has been added.
        if (brokerCommandTimes.size() > 0) {
            brokerCommandTimes.get(brokerCommandTimes.size() - 1).markStart(true);
        }
    }

    public void completeSession() {
        sessionTime.markEnd(false);
        connectTime.markStart(false);
        serviceDiscoveryTime.markStart(false);
        characteristicSetupTime.markStart(false);
        authenticateTime.markStart(false);
        openLockTime.markStart(false);
        disconnectTime.markStart(false);
        // A user-intent timer that was never started takes the session's start time; the copy must
        // happen before the markStart(false) call below.
        if (userIntentTime.startTime == 0) {
            userIntentTime.startTime = sessionTime.startTime;
        }
        userIntentTime.markStart(false);

        if (brokerCommandTimes.size() > 0) {
            // Only the last broker command is ended; earlier entries keep their recorded values.
            brokerCommandTimes.get(brokerCommandTimes.size() - 1).markEnd(false);
        }
    }

    public void startOpenLockAndUserIntent() {
        // Both timers get markStart(true) together in this one call.
        openLockTime.markStart(true);
        userIntentTime.markStart(true);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, only a string.
        return 0;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "sessionTime", sessionTime.toJsonObject());
        JsonUtils.putValue(json, "connectTime", connectTime.toJsonObject());
        JsonUtils.putValue(json, "serviceDiscoveryTime", serviceDiscoveryTime.toJsonObject());
        JsonUtils.putValue(json, "characteristicSetupTime", characteristicSetupTime.toJsonObject());
        JsonUtils.putValue(json, "authenticateTime", authenticateTime.toJsonObject());
        JsonUtils.putValue(json, "openLockTime", openLockTime.toJsonObject());
        JsonUtils.putValue(json, "disconnectTime", disconnectTime.toJsonObject());
        JsonUtils.putValue(json, "userIntentTime", userIntentTime.toJsonObject());

        JsonUtils.putValue(json, "connectAttempts", connectAttempts);
        JsonUtils.putValue(json, "serviceDiscoveryAttempts", serviceDiscoveryAttempts);
        JsonUtils.putValue(json, "characteristicSetupAttempts", characteristicSetupAttempts);
        JsonUtils.putValue(json, "txTotalPackets", txTotalPackets);
        JsonUtils.putValue(json, "txRetryPackets", txRetryPackets);
        JsonUtils.putValue(json, "rxTotalPackets", rxTotalPackets);
        JsonUtils.putValue(json, "txMissedPacketRequestCount", txMissedPacketRequestCount);
        JsonUtils.putValue(json, "rxMissedPacketRequestCount", rxMissedPacketRequestCount);
        JsonUtils.putValue(json, "rxBadChecksumCount", rxBadChecksumCount);

        // Command timings are written as a JSON array under brokerCommandTimes, in list order.
        JsonUtils.putList(json, "brokerCommandTimes", brokerCommandTimes);

        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object travels as JSON text, and the Parcel constructor reads exactly this one
        // string back.
        dest.writeString(toJsonObject().toString());
    }

    @Override
    public void fillFromJson(JSONObject json) {
        // Each counter passes 0 as its fallback, so an absent key resets that counter to 0.
        connectAttempts = JsonUtils.optInt(json, 0, "connectAttempts");
        serviceDiscoveryAttempts = JsonUtils.optInt(json, 0, "serviceDiscoveryAttempts");
        characteristicSetupAttempts = JsonUtils.optInt(json, 0, "characteristicSetupAttempts");
        txTotalPackets = JsonUtils.optInt(json, 0, "txTotalPackets");
        txRetryPackets = JsonUtils.optInt(json, 0, "txRetryPackets");
        rxTotalPackets = JsonUtils.optInt(json, 0, "rxTotalPackets");
        txMissedPacketRequestCount = JsonUtils.optInt(json, 0, "txMissedPacketRequestCount");
        rxMissedPacketRequestCount = JsonUtils.optInt(json, 0, "rxMissedPacketRequestCount");
        rxBadChecksumCount = JsonUtils.optInt(json, 0, "rxBadChecksumCount");

        // Each timer is refilled in place from its sub-object, looked up under the same name that
        // toJsonObject writes.
        sessionTime.fillFromJson(JsonUtils.optJsonObject("sessionTime", json));
        connectTime.fillFromJson(JsonUtils.optJsonObject("connectTime", json));
        serviceDiscoveryTime.fillFromJson(JsonUtils.optJsonObject("serviceDiscoveryTime", json));
        characteristicSetupTime.fillFromJson(JsonUtils.optJsonObject("characteristicSetupTime", json));
        authenticateTime.fillFromJson(JsonUtils.optJsonObject("authenticateTime", json));
        openLockTime.fillFromJson(JsonUtils.optJsonObject("openLockTime", json));
        disconnectTime.fillFromJson(JsonUtils.optJsonObject("disconnectTime", json));
        userIntentTime.fillFromJson(JsonUtils.optJsonObject("userIntentTime", json));
        JSONArray jsonList = JsonUtils.optJsonArray("brokerCommandTimes", json);
        // The list is cleared before refilling because it is final and cannot be reassigned;
        // without the clear, entries would pile up on repeated calls.
        brokerCommandTimes.clear();
        brokerCommandTimes.addAll(
                JsonUtils.<TimingInfo>instantiateArray(TimingInfo.class, jsonList));
    }

    public SessionStats(Parcel parcel) {
        // If parseJsonOrNull returns null, every field keeps its initial value: zero counters,
        // fresh timers and an empty list.
        JSONObject json = JsonUtils.parseJsonOrNull(parcel.readString());

        if (json != null) {
            fillFromJson(json);
        }
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<SessionStats> CREATOR = new Parcelable.Creator<SessionStats>() {
        @Override
        public SessionStats createFromParcel(Parcel in) {
            return new SessionStats(in);
        }

        @Override
        public SessionStats[] newArray(int size) {
            return new SessionStats[size];
        }
    };
    }
