/*
 * Keeps a process-wide map of DeviceSession entries keyed by device serial number, with lookups
 * synchronized on that map.
 */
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
        synchronized (hashMap)
        {
            String serialNumber = trDevice.getSerialNumber();
            deviceSession = (DeviceSession) hashMap.get(serialNumber);
            if (deviceSession != null)
            {
                long expiresAt = deviceSession.expiresAt;
                long now = System.currentTimeMillis();
                // Expiry is checked after the lookup, so this call still returns the expired entry
                // it removes; the next call gets null.
                if (expiresAt < now) hashMap.remove(trDevice.getSerialNumber());
            }
            return deviceSession;
        }
    }
}
