package com.brivono.fs.trframework;

import java.util.HashMap;

/**
 * Helper for registering and accessing broker sessions for performing operations on peripherals. 
 * 
 *
 */
public abstract class SessionRegistry {

    /**
     * The active sessions associated with peripheral mac address.
     */
    public final static HashMap<String, TRBrokerSession> sessions = new HashMap<String, TRBrokerSession>();

    /**
     * Sessions are keyed by the Bluetooth device address. A null advertInfo yields null.
     */
    public static TRBrokerSession getSession(AdvertPeripheral advertInfo) {
        if (advertInfo != null && sessions.containsKey(advertInfo.device.getAddress()))
            return sessions.get(advertInfo.device.getAddress());
        return null;
    }

    public static TRBrokerSession getOrCreateSession(AdvertPeripheral advertInfo, final DKOperationRequest configuration) {
        TRBrokerSession session = getSession(advertInfo);

        if (session == null) {
        	
        	// Look for a connection mode on the request. 
        	ProtocolVersion connMode = null;
        	if(configuration != null) {
        		connMode = configuration.connectionMode;
        	}
        	
        	// If we have one...see what our peripheral can do. 
        	if(connMode != null) {
	        	// Assign an appropriate broker class. 
	        	if (ProtocolVersion.Ecc == connMode && advertInfo.supportsEight()) {
	            	session = new EccBrokerSession(advertInfo);
	            } else if(ProtocolVersion.ReducedInstructionSet == connMode && advertInfo.supportsSeven()) {
	            	session = new KeyboxBrokerSession(advertInfo);
	            } else if(ProtocolVersion.FullyEncrypted == connMode && advertInfo.supportsSix()) {
	            	session = new TRBrokerSession(advertInfo);
	            } else if(ProtocolVersion.PartiallyEncrypted == connMode && (ByteCodec.bitsSet(advertInfo.flags, 64) || advertInfo.currentMode() == AdvertPeripheral.Mode.ModeSixOnly)) {
	            	session = new TRBrokerSession(advertInfo);
	            } else if(ProtocolVersion.Base == connMode) {
	            	session = new TRBrokerSession(advertInfo);
	            }
        	}
        	
        	// Still don't have a session...we'll pick one based on the mode. 
        	if(session == null) {
        		if(advertInfo.supportsEight()) {
                	session = new EccBrokerSession(advertInfo);
                } else if(advertInfo.supportsSeven()) {
                	session = new KeyboxBrokerSession(advertInfo);
                } else {
                	session = new TRBrokerSession(advertInfo);
                }
        	}
        	
        	// Assign a protocol type of the session. 
        	if(session instanceof EccBrokerSession) {
        		session.sessionData.flags = 4;
        	} else {
        		session.sessionData.flags = 3;
        	}
        	
        	
            registerSession(session);
        }

        return session;
    }

    /**
     * Helper for registering a session with the app. 
     * @param session Session to register. 
     */
    public static void registerSession(TRBrokerSession session) {
    	try {
            synchronized (sessions) {
                // A later session for the same address replaces the earlier one in the map.
                sessions.put(session.peripheral.device.getAddress(), session);
            }
        } catch (Exception e) {

        }
    }

}
