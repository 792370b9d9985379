package com.brivono.fs.trframework;

/**
 * The set of possible TRFramework Errors
 */

public enum TRFrameworkError {

	/**
	 * APIs cannot be called until TRFramework is initialized.
	 */
	TRFrameworkErrorApiNotInitialized(1),

	/**
	 * The API Auth code submitted was invalid or obsolete.
	 */
	TRFrameworkErrorInvalidAuthCode(2),

	/**
	 * Authorization request failed because we are already authorized.
	 */
	TRFrameworkErrorAlreadyAuthorized(3),

	/**
	 * API is temporarily busy. A previous command is still in the process of being
	 * executed. Wait and try again.
	 */
	TRFrameworkErrorSyncActive(4),

	/**
	 *  Cannot start a new device search until current one is stopped.
	 */
	TRFrameworkErrorDiscoveryActive(5),

	/**
	 * API cannot start a new Device until current one is stopped.
	 */
	TRFrameworkErrorDeviceActive(6),

	/**
	 * Card data was not accepted by the open device.
	 */
	TRFrameworkErrorOpenDeviceCardDataNotAccepted(7),

	/**
	 * Communication with the device failed.
	 */
	TRFrameworkErrorDeviceCommunicationFailure(8),

	/**
	 * Something went wrong during the data sync.
	 */
	TRFrameworkErrorSyncFailure(9),

	/**
	 * The host command is not supported.
	 */
	TRFrameworkErrorHostCommandNotSupported(10),

	/**
	 * Operation cancelled by the user.
	 */
	TRFrameworkErrorUserCancelled(11),

	/**
	 * Device command cannot be executed until a pending command is complete. Wait and try again.
	 */
	TRFrameworkErrorDeviceCommandPending(12),

	/**
	 * Device discovery after a flash failed.
	 */
	TRFrameworkErrorPostFlashDiscoveryFailed(14),

	/**
	 * Version check after a flash failed.
	 */
	TRFrameworkErrorPostFlashVersionCheckFailed(15),

	/**
	 * Generic error indicating sync failure due to credentials.
	 */
	TRFrameworkErrorCredentialSyncFailure(16),

	/**
	 * Connecting to the device failed.
	 */
	TRFrameworkErrorDeviceConnectionFailure(17),

	/**
	 * No credentials were found for the device.
	 */
	TRFrameworkErrorDeviceCredentialsNotFound(18),

	/**
	 * Discovery was cancelled.
	 */
	TRFrameworkErrorDiscoveryCancelled(19),

	/**
	 * BLE is not supported on this device.
	 */
	TRFrameworkErrorBTLENotSupported(20),

	/**
	 * BLE is turned off, or does not seem to be available.
	 */
	TRFrameworkErrorBTLEOff(21),

	/**
	 * BLE is currently disconnected.
	 */
	TRFrameworkErrorBTLEDisconnected(22),

	/**
	 * Time validation failed.
	 */
	TRFrameworkErrorTimeValidationFailed(23),

	/**
	 * Parameters for an API call were not valid.
	 */
	TRFrameworkErrorInvalidParam(24),

	/**
	 * Authorization was invalidated.
	 */
	TRFrameworkErrorAuthorizationInvalidated(25),

	/**
	 * Device scans were started too frequently.
	 */
	TRFrameworkErrorScanningTooFrequently(26),

	/**
	 * Failure due to a bad PIN Code.
	 */
	TRFrameworkErrorBadPin(27),

	/**
	 * Location services are disabled on this device; device search cannot
	 * proceed under those circumstances.
	 */
	TRFrameworkErrorLocationServicesDisabled(28),

	/**
	 * The app is missing location permissions.
	 */
	TRFrameworkErrorInsufficientLocationPermissions(29),

	/**
	 * Shares its code with TRFrameworkErrorInsufficientLocationPermissions.
	 */
	TRFrameworkErrorInsufficientDiscoveryPermissions(TRFrameworkErrorInsufficientLocationPermissions.intVal()),

	/**
	 * Credentials for the requested device have been removed or invalidated
	 */
	TRFrameworkErrorCredentialsInvalidated(32),

	/**
	 * The serial number is disabled.
	 */
	TRFrameworkErrorSerialNumberDisabled(33),

	/**
	 * Initialization failed because of an incorrect password.
	 */
	TRFrameworkErrorInitFailureIncorrectPassword(34),

	/**
	 * Cannot complete the request because of an incorrect pin code.
	 */
	TRFrameworkErrorIncorrectPinCode(35),

	/**
	 * Privacy mode is enabled on the device.
	 */
	TRFrameworkErrorPrivacyModeEnabled(36),

	/**
	 * The broker is locked out.
	 */
	TRFrameworkErrorBrokerLockout(37),

	/**
	 * Broker maintenance is required.
	 */
	TRFrameworkErrorBrokerMaintenanceRequired(38),

	/**
	 * The server timed out.
	 */
	TRFrameworkErrorServerTimeout(39),

	/**
	 * The remote RTC update could not be downloaded.
	 */
	 TRFrameworkErrorRemoteRtcUpdateDownloadFailed(40),

	 /**
	  * An undefined failure in the device.
	  */
	 TRFrameworkErrorUndefinedDeviceFailure(41),

	 /**
	  * The API was called from an invalid context.
	  */
	 TRFrameworkErrorInvalidApiCall(48),

	 /**
	  * Transfer is not allowed.
	  */
	 TRFrameworkErrorTransferNotAllowed(49),

	 /**
	  * No license was found.
	  */
	 TRFrameworkErrorLicenseNotFound(50),

	 /**
	  * The module code is incorrect.
	  */
	 TRFrameworkErrorIncorrectModuleCode(51),

	 /**
	  * The access code is incorrect.
	  */
	 TRFrameworkErrorIncorrectAccessCode(52),

	 /**
	  * The operation is outside the allowed access hours.
	  */
	 TRFrameworkErrorAccessHourRestriction(53),

	  /**
	  * The error was not classified.
	  */

	  TRFrameworkErrorUndefined(0xffff);

	  /**
	   * Numeric error code. Codes are not unique: TRFrameworkErrorInsufficientDiscoveryPermissions
	   * reuses 29, so code to constant is not one-to-one.
	   */
	  private final int code;

	  /**
	   * A constant that copies another's code via intVal() must stay declared after the constant
	   * it reads.
	   */
	  TRFrameworkError(int value_) {
		 this.code = value_; 
	 }

	/**
	 * Scans constants in declaration order and returns the first match. Code 29 therefore always
	 * yields TRFrameworkErrorInsufficientLocationPermissions, never the discovery variant.
	 */
	public static TRFrameworkError fromCode(final int n){
		for(TRFrameworkError et : TRFrameworkError.values()){
			if(et.code == n){
				return et;
			}
		}
		// Unlisted codes such as 13, 30 or 42 give null, not TRFrameworkErrorUndefined, so callers
		// must check for null.
		return null;
	}
	/**
	 * Returns the code passed to the constructor. Enum constant initializers also use it to share
	 * a code.
	 */
	public final int intVal() {
		return code;
	}
}
