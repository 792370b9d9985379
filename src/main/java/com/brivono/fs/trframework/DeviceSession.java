package com.brivono.fs.trframework;

import java.util.HashMap;

public final class DeviceSession
{
    public static final HashMap sessions = new HashMap();
    public String key;
    public SessionData device;
    public DeviceStatus session;
    public long expiresAt;
    public long timestamp;

    public static DeviceSession getForDevice(TRDevice trDevice)
    {
        HashMap hashMap;
        DeviceSession deviceSession;
        hashMap = sessions;
        // Lookup and expiry removal happen under the map's lock, so two callers cannot race on the
        // same entry.
        synchronized (hashMap)
        {
            String string = trDevice.getSerialNumber();
            deviceSession = (DeviceSession) hashMap.get(string);
            if (deviceSession != null)
            {
                long l = deviceSession.expiresAt;
                long l2 = System.currentTimeMillis();
                // An expired entry is removed but still returned to this caller. Only later calls
                // get null.
                if (l < l2) hashMap.remove(trDevice.getSerialNumber());
            }
            return deviceSession;
        }
    }
}
