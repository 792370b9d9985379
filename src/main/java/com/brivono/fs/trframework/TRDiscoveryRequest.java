package com.brivono.fs.trframework;

import java.util.ArrayList;

/**
 * A request object to be passed in to a discovery start method
 */
public final class TRDiscoveryRequest
{
	/**
	 * The delegate for callbacks relating to discovery status, devices found, etc...
	 */
	public TRDiscoveryDelegate discoveryDelegate;

	/**
	 * Listener for nearby device changes
	 */
	public TRFramework.TRDevicesNearbyListener nearbyChangeListener;

	/**
	 * Listener to be invoked when there is a error on discovery
	 */
	public TRFramework.TRDiscoveryErrorListener errorListener;

	/**
	 * Typed with the deprecated empty interface; nothing in this class reads it.
	 */
	public TRShouldAuthenticateDelegate shouldAuthenticateDelegate;

	/**
	 * Deprecated delegate interface
	 */
	@Deprecated
	public interface TRShouldAuthenticateDelegate {}

	/**
	 * Delegate interface to provide indications about users discovering nearby devices
	 */
	public interface TRDiscoveryDelegate
	{
		/**
		 * Called whenever discovery is started
		 */
		void discoveryStarted();

		/**
		 * Called whenever the the list of nearby devices changes
		 * @param nearbyDevices A list of devices that are reachable and currently nearby
		 */
		void nearbyDevicesChanged(ArrayList<TRDevice> nearbyDevices);

		/**
		 * Called whenever discovery is ended
		 */
		void discoveryEnded();

		/**
		 * Called whenever there is an error during discovery
		 * @param error Error message
		 */
		void discoveryError(TRError error);
	}

	/**
	 * Leaves every setting at its Java default of 0, false or null; use discoveryRequest() for the
	 * documented defaults.
	 */
	public TRDiscoveryRequest()
	{
	}

	/**
	 * Constructs a properly initialized discovery request
	 *
	 * @return A fully initialized TRDiscoveryRequest object
	 */
	public static TRDiscoveryRequest discoveryRequest()
	{
		// Built-in defaults apply first, then database values replace them whenever a shared
		// database exists.
		TRDiscoveryRequest request = new TRDiscoveryRequest();

		// The out-of-range level sits 10 below the in-range level, so a device once in range is
		// not dropped until its RSSI falls past -130.
		request.rssiFilterLevel = -120;
		request.rssiOutOfRangeFilterLevel = -130;
		request.rssiAverageParam = 0.75f;
		request.outOfRangeTimeout = 10f;
		request.updateFrequency = 1f;
		request.scanRestartWatchdogTimeout = 6f;
		request.intentToOpenRssi = -60f;
		request.intentToOpenTime = 1f;
		request.filterByPermission = true;
		// delayMs and filterName are never overridden by the database; timeoutMs stays 0 on both
		// paths.
		request.delayMs = 0L;
		request.includeOwnerPermissions = null;
		request.beaconLoggingMode = TRBeaconLoggingMode.Off;
		request.filterName = null;

		TRDatabase database = TRDatabase.sharedInstance();
		if(null != database)
		{
			request.rssiFilterLevel = database.getDefaultRssiFilterLevel();
			request.rssiOutOfRangeFilterLevel = database.getDefaultRssiOutOfRangeFilterLevel();
			request.rssiAverageParam = database.getDefaultRssiAverageParam();
			request.outOfRangeTimeout = database.getDefaultOutOfRangeTimeout();
			request.updateFrequency = database.getDefaultUpdateFrequency();
			request.scanRestartWatchdogTimeout = database.getDefaultScanRestartWatchdogTimeout();
			request.intentToOpenRssi = database.getDefaultIntentToOpenRssi();
			request.intentToOpenTime = database.getDefaultIntentToOpenTime();
			request.filterByPermission = database.getDefaultFilterByPermission();
			request.beaconLoggingMode = database.getBeaconLoggingMode();
			request.includeOwnerPermissions = database.getDefaultIncludeOwnerPermissions();
		}

		return request;
	}

	/**
	 * Specify the minimum RSSI for devices in-range, default = -120
	 */
	public int rssiFilterLevel;
	/**
	 * Specify the minimum RSSI for devices out-of-range, default = -130
	 */
	public int rssiOutOfRangeFilterLevel;
	/**
	 * Specify the RSSI averaging parameter, default = 0.75
	 */
	public float rssiAverageParam;
	/**
	 * Adjust how long before an open-range device is removed from the list of in-range discovered devices, default = 10
	 */
	public float outOfRangeTimeout;
	/**
	 * Adjust how frequently the the list of in-range discovered devices is updated, default = 1
	 */
	public float updateFrequency;
	/**
	 * Adjust how long any scanner can be silent before manually restarting.
	 */
	public float scanRestartWatchdogTimeout;
	/**
	 * Adjust whether open-range devices automatically open when at the specified RSSI level, default = -60
	 */
	public float intentToOpenRssi;
	/**
	 * The length of time a device's RSSI must remain above the defined threshold before its intent becomes to be opened.
	 */
	public float intentToOpenTime;
	/**
	 * Set if you want to filter out devices that you don't have permission to open.
	 */
	public boolean filterByPermission;
	/**
	 * Not set by discoveryRequest(), so it is 0 unless the caller assigns it.
	 */
	public long timeoutMs;
	/**
	 * The delay before underlying operations will be kicked off (open, flash, authentication, etc..)
	 */
	public long delayMs;
	/**
	 * Whether or not to include owner permissions in settings and events requests
	 */
	public Boolean includeOwnerPermissions;
	/**
	 * Set the mode for which beacons nearby should be logged.
	 */
	public TRBeaconLoggingMode beaconLoggingMode;
	/**
	 * Name filter for discovery
	 */
	public String filterName;
}
