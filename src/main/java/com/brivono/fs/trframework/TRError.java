/*
 * Builds and carries the framework's error values. Each one pairs an error kind with a display
 * message, a hint, an optional cause exception and a string details map. Static factories turn
 * Bluetooth state, numeric device codes, session results, HTTP responses and API misuse into
 * instances. Most go through the constructor, which derives message and hint from the kind and
 * details; several factories then overwrite the message or hint with text for their context.
 * frameworkErrorForCode maps numeric codes to kinds for both fromUnderlyingCode and keyboxError.
 * Instances travel as Parcelables, and writeToParcel and CREATOR must keep the same field order.
 */
package com.brivono.fs.trframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

public final class TRError implements Parcelable {
    /**
     * Error kind; buildMessage, buildHint, toString and writeToParcel all dereference it, so it
     * must be set before any of them run.
     */
    public TRFrameworkError frameworkError;
    /**
     * Text shown to the user; the constructor fills it from buildMessage, but factories may
     * replace it afterwards.
     */
    public String message;
    public String hint;
    /**
     * Optional exception behind the error; it is written with writeSerializable when parcelled.
     */
    public Exception cause;
    /**
     * Raw map treated as String keys to String values; buildMessage reads
     * "TRFrameworkUnderlyingError" from it, and writeToParcel casts keys and values to String.
     */
    public HashMap details;

    /**
     * Order matters here: details must be assigned before buildMessage runs, because the
     * underlying-code suffix of the message comes from details. The hint is then derived from the
     * same error kind, and buildHint never returns null.
     */
    public TRError(TRFrameworkError errorCode, Exception cause, HashMap details, int unused) {
        this.frameworkError = errorCode;
        this.message = null;
        this.cause = cause;
        this.details = details;
        this.hint = null;
        this.message = buildMessage();
        if (this.hint == null) {
            this.hint = buildHint();
        }
    }

    /**
     * Typed entry point used by the factories; it passes 0 for the unused int to reach the full
     * constructor.
     */
    public TRError(TRFrameworkError errorCode, Exception cause, HashMap<String, String> details) {
        this(errorCode, cause, details, 0);
    }

    /**
     * Returns null when Bluetooth LE is usable, otherwise an error. The feature check comes first,
     * so a device without LE support reports NotSupported rather than Off.
     */
    public static TRError checkBluetoothState(Context context) {
        boolean supportsBTLE = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!supportsBTLE) {
            return new TRError(TRFrameworkError.TRFrameworkErrorBTLENotSupported, null, null);
        }
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager, a missing adapter or a disabled adapter all fall through to the
        // BTLEOff error below.
        if (bluetoothManager != null) {
            BluetoothAdapter btAdapter = bluetoothManager.getAdapter();
            if (btAdapter != null && btAdapter.isEnabled()) {
                return null;
            }
        }
        return new TRError(TRFrameworkError.TRFrameworkErrorBTLEOff, null, null);
    }

    /**
     * The constructor's generic "Invalid Param." message and hint are replaced by text naming the
     * parameter. concat needs paramName to be non-null. For example, ("pin", "empty") gives the
     * hint "Check param pin".
     */
    public static TRError invalidParam(String paramName, String reason) {
        HashMap details = new HashMap();
        details.put("TRFrameworkInvalidParamKey", paramName);
        details.put("TRFrameworkInvalidParamReasonKey", reason);
        TRError error = new TRError(TRFrameworkError.TRFrameworkErrorInvalidParam, null, details);
        // The %X formats the kind's int value in uppercase hex, which matches the suffix style
        // buildMessage produces.
        error.message = String.format(Locale.US, "Invalid param: %s, Reason: %s\nTRFrameworkErrorDomain: 0x%X", paramName, reason, TRFrameworkError.TRFrameworkErrorInvalidParam.intVal());
        error.hint = "Check param ".concat(paramName);
        return error;
    }


    /**
     * The details keep both the method and the explanation. The explanation becomes the hint, so
     * it is what the caller is told to act on.
     */
    public static TRError invalidApiCall(String method, String explanation) {
        HashMap details = new HashMap();
        details.put("TRFrameworkInvalidApiCallMethodKey", method);
        details.put("TRFrameworkInvalidApiCallReasonKey", explanation);
        TRError error = new TRError(TRFrameworkError.TRFrameworkErrorInvalidApiCall, null, details);
        error.message = String.format(Locale.US, "Invalid API Call to method %s.\nTRFrameworkErrorDomain: 0x%X", method, TRFrameworkError.TRFrameworkErrorInvalidApiCall.intVal());
        error.hint = explanation;
        return error;
    }

    /**
     * Code 0 means success and yields null. Any other code is mapped to a kind and also kept as a
     * decimal string under "TRFrameworkUnderlyingError", so buildMessage appends it in hex.
     */
    public static TRError fromUnderlyingCode(int code) {
        if (code == 0) {
            return null;
        }
        TRFrameworkError framworkError = frameworkErrorForCode(code);
        HashMap<String, String> details = new HashMap();
        details.put("TRFrameworkUnderlyingError", String.valueOf(code));
        return new TRError(framworkError, null, details);

    }

    /**
     * Named server error codes are checked before the HTTP status, case-insensitively. A 401 whose
     * body says "BadPin" therefore yields BadPin. A missing ErrorCode arrives as null,
     * equalsIgnoreCase(null) is false, so the status check and the generic serverError fallback
     * decide instead.
     */
    public static TRError fromServerResponse(JSONObject body, HttpResponse response, HashMap details) {
        String serverCode = JsonUtils.optString(body, "ErrorCode", (String) null);
        String serverMessage = JsonUtils.optString(body, "Message", (String) null);
        // KeyDisabled and BadPin drop the caller's details. Their message comes only from the
        // kind, with no server text.
        if ("KeyDisabled".equalsIgnoreCase(serverCode)) {
            return new TRError(TRFrameworkError.TRFrameworkErrorSerialNumberDisabled, null, null);
        }

        if ("BadPin".equalsIgnoreCase(serverCode)) {
            return new TRError(TRFrameworkError.TRFrameworkErrorBadPin, null, null);
        }

        if ("TransferNotAllowed".equalsIgnoreCase(serverCode)) {
            // The message reports the AppError server code even though the kind is
            // TransferNotAllowed. The caller's details are kept on the error.
            String message = String.format(Locale.US, "\nServer Code: %s\nServer Msg: %s\nTRFramework Error: %X\nTRServer Error: %X", serverCode, serverMessage, TRFrameworkError.TRFrameworkErrorTransferNotAllowed.intVal(), ServerErrorCode.TRServerErrorCodeAppError.getCode());
            TRError retVal = new TRError(TRFrameworkError.TRFrameworkErrorTransferNotAllowed, null, details);
            retVal.message = message;
            return retVal;
        }

        if ("LicenseNotFound".equalsIgnoreCase(serverCode)) {
            String message = String.format(Locale.US, "\nServer Code: %s\nServer Msg: %s\nTRFramework Error: %X\nTRServer Error: %X", serverCode, serverMessage, TRFrameworkError.TRFrameworkErrorLicenseNotFound.intVal(), ServerErrorCode.TRServerErrorCodeAppError.getCode());
            TRError retVal = new TRError(TRFrameworkError.TRFrameworkErrorLicenseNotFound, null, details);
            retVal.message = message;
            return retVal;
        }


        if (response.statusCode == 401) {
            return new TRError(TRFrameworkError.TRFrameworkErrorAuthorizationInvalidated, null, null);
        }

        // The fallback reads the server code and message from the details map, not from body. If
        // the caller has not copied them into details, the message shows "null" for both.
        return TRError.serverError(ServerErrorCode.TRServerErrorCodeAppError, response, details);
    }


    /**
     * Builds a generic Undefined-kind error describing an HTTP exchange; response and its request
     * must be non-null. The caller's details are merged after the base keys, so any duplicate key
     * (HTTPMethod, URL, ...) takes the caller's value. The constructor's message is then replaced
     * by the detailed one below.
     */
    public static TRError serverError(ServerErrorCode internalCode, HttpResponse response, HashMap details) {
        HashMap errorDetails = new HashMap();

        errorDetails.put("TRFrameworkUnderlyingError", String.valueOf(internalCode.getCode()));
        errorDetails.put("HTTPMethod", response.request.method);
        errorDetails.put("HTTPStatusCode", String.valueOf(response.statusCode));
        errorDetails.put("URL", response.request.url);
        String shortDescription = FieldMath.toSimpleName(response);
        String serverCode = "";
        String serverMsg = "";
        if (details != null) {
            errorDetails.putAll(details);
            // These casts require the ErrorCode and Message entries to be strings when present. An
            // absent entry gives null, which String.format prints as "null".
            serverCode = (String) details.get("ErrorCode");
            serverMsg = (String) details.get("Message");
        }
        // The framework code comes first in the text, then the internal server code, both in
        // uppercase hex. A non-null details map without ErrorCode, such as the one from
        // missingBodyField, shows "Server Code: null".
        String message = String.format(Locale.US, "%s %s\nHTTP %d\nServer Code: %s\nServer Msg: %s\nTRFramework Error: %X\nTRServer Error: %X", response.request.method, shortDescription, response.statusCode, serverCode, serverMsg, TRFrameworkError.TRFrameworkErrorUndefined.intVal(), internalCode.getCode());

        TRError error = new TRError(TRFrameworkError.TRFrameworkErrorUndefined, null, errorDetails);
        error.message = message;
        return error;
    }

    /**
     * Invoked when a server call timed out.
     */
    public static TRError serverTimeout(HttpResponse response) {
        // No status code is recorded. The message stays the one the constructor builds: the
        // timeout text, then the kind's hex code, then the timeout server code in hex taken from
        // the underlying entry.
        ServerErrorCode errorCode = ServerErrorCode.TRServerErrorCodeTimeout;

        HashMap details = new HashMap();

        details.put("TRFrameworkUnderlyingError", String.valueOf(errorCode.getCode()));
        details.put("HTTPMethod", response.request.method);
        details.put("URL", response.request.url);
        return new TRError(TRFrameworkError.TRFrameworkErrorServerTimeout, null, details);
    }

    /**
     * Invoked when the network request failed (server didn't reply).
     */
    public static TRError networkFailure(HttpResponse response) {
        // Reported under the SyncFailure kind, with the transport exception from the response
        // attached as the cause.
        ServerErrorCode errorCode = ServerErrorCode.TRServerErrorCodeNetworkFailure;

        HashMap details = new HashMap();

        details.put("TRFrameworkUnderlyingError", String.valueOf(errorCode.getCode()));
        details.put("HTTPMethod", response.request.method);
        details.put("URL", response.request.url);
        String shortDescription = FieldMath.toSimpleName(response);

        TRError retVal = new TRError(TRFrameworkError.TRFrameworkErrorSyncFailure, null, details);
        Exception cause = response.exception;
        // The cause is assigned after construction; buildMessage does not read it, so the order
        // has no effect on the message.
        retVal.cause = cause;

        String causeMessage = "";
        // getMessage may itself return null, in which case the text shows "null".
        if (cause != null) causeMessage = cause.getMessage();
        // The message ends with a fresh buildMessage() call, so it still carries "Sync failure.",
        // the kind code and the network-failure underlying code after the network details.
        String message = String.format(Locale.US, "Network failure\n\n%s\n\n%s %s\n\n%s", causeMessage, response.request.method, shortDescription, retVal.buildMessage());
        retVal.message = message;
        return retVal;
    }

    /**
     * Invoked when the server replied with an unexpected response.
     */
    public static TRError unexpectedResponse(String reason, HttpResponse response, Exception details) {
        HashMap errorDetails = new HashMap();
        errorDetails.put("HTTPMethod", response.request.method);
        errorDetails.put("HTTPStatusCode", String.valueOf(response.statusCode));
        errorDetails.put("URL", response.request.url);
        ServerErrorCode errorCode = ServerErrorCode.TRServerErrorCodeUnexpectedResponse;

        TRError retVal = TRError.serverError(errorCode, response, errorDetails);
        retVal.cause = details;

        String shortDescription = FieldMath.toSimpleName(response);

        String causeMessage = "";
        // The blank-line prefix is added only when an exception exists, so the reason is followed
        // directly by the request line when there is none.
        if (details != null) causeMessage = "\n\n" + details.getMessage();
        String message = String.format(Locale.US, "Unexpected server response:\n\n%s%s\n\n%s %s\nHTTP %d\nTRFramework Error: %X\nTRServer Error: %X", reason, causeMessage, response.request.method, shortDescription, response.statusCode, TRFrameworkError.TRFrameworkErrorUndefined.intVal(), errorCode.getCode());
        retVal.message = message;
        return retVal;
    }

    /**
     * Invoked when the API response is missing a node/value that is expected.
     */
    public static TRError missingBodyField(String bodyKey, HttpResponse response) {
        HashMap errorDetails = new HashMap();
        errorDetails.put("MissingBodyField", bodyKey);

        TRError retVal = TRError.serverError(ServerErrorCode.TRServerErrorCodeMissingBodyField, response, errorDetails);

        return retVal;
    }

    /**
     * An exitCode of 0 yields null. For 39465 the session's own recorded error object is returned
     * as is, without building a new one. If that session error is null, 39465 falls through to
     * mapping, and since it is unlisted and above the device range it becomes Undefined.
     */
    public static TRError keyboxError(DeviceStatus session) {
        int code = session.exitCode;
        if (code == 0) return null;
        if (code == 39465 && session.error != null) {
            // reuse the error already recorded by the session
            return session.error;
        }

        TRFrameworkError frameworkError = frameworkErrorForCode(code);
        HashMap<String, String> details = new HashMap();
        details.put("TRFrameworkUnderlyingError", String.valueOf(session.exitCode));
        // The session's brokerTime is recorded as a decimal string beside the underlying code.
        // Only the underlying code affects the message.
        details.put("TRFrameworkKeyboxSessionTimeKey", String.valueOf(session.brokerTime));
        return new TRError(frameworkError, null, details);

    }

    /**
     * Explicit cases are checked first, then a range fallback. 37119 is listed explicitly, so it
     * maps to communication failure even though it also lies inside the range. An unlisted 36900
     * falls in the range and becomes UndefinedDeviceFailure. An unlisted 39500, or any negative
     * value, becomes Undefined.
     */
    public static TRFrameworkError frameworkErrorForCode(int lsdkError) {
        switch (lsdkError) {
            case 36880:
            case 36881:
            case 36904:
            case 36998:
            case 37119:
            case 39425:
            case 39426:
            case 39427:
            case 39430:
            case 39441:
            case 39442:
            case 39474:
            case 39475:
            case 39477:
                return TRFrameworkError.TRFrameworkErrorDeviceCommunicationFailure;

            case 36901:
            case 36930:
            case 36931:
            case 36934:
            case 39431:
            case 39432:
            case 39433:
            case 39435:
            case 39472:
            case 39473:
                return TRFrameworkError.TRFrameworkErrorAuthorizationInvalidated;

            case 36903:
            case 36939:
            case 36982:
                return TRFrameworkError.TRFrameworkErrorTimeValidationFailed;

            case 36929:
            case 36980:
            case 36981:
                return TRFrameworkError.TRFrameworkErrorBrokerLockout;

            case 36940:
                return TRFrameworkError.TRFrameworkErrorOpenDeviceCardDataNotAccepted;

            case 36977:
            case 36979:
                return TRFrameworkError.TRFrameworkErrorIncorrectPinCode;

            case 36978:
                return TRFrameworkError.TRFrameworkErrorIncorrectModuleCode;

            case 36983:
                return TRFrameworkError.TRFrameworkErrorIncorrectAccessCode;

            case 36986:
                return TRFrameworkError.TRFrameworkErrorAccessHourRestriction;

            case 36987:
                return TRFrameworkError.TRFrameworkErrorPrivacyModeEnabled;

            case 36992:
            case 37084:
            case 37104:
            case 37105:
            case 37106:
            case 37107:
            case 37108:
            case 37109:
            case 37110:
            case 37111:
            case 37112:
                return TRFrameworkError.TRFrameworkErrorBrokerMaintenanceRequired;

            case 39443:
            case 39459:
                return TRFrameworkError.TRFrameworkErrorDeviceCredentialsNotFound;

            case 39447:
                return TRFrameworkError.TRFrameworkErrorBTLEDisconnected;

            case 39457:
            case 39466:
            case 39468:
            case 39469:
            case 39470:
            case 39471:
            case 39476:
                return TRFrameworkError.TRFrameworkErrorDeviceConnectionFailure;

            case 39461:
                return TRFrameworkError.TRFrameworkErrorRemoteRtcUpdateDownloadFailed;

            case 39462:
                return TRFrameworkError.TRFrameworkErrorDeviceCommandPending;

            case 39464:
                return TRFrameworkError.TRFrameworkErrorDeviceActive;

            case 39678:
                return TRFrameworkError.TRFrameworkErrorUserCancelled;
        }
        // Inclusive bounds; only codes not matched by a case above reach this check.
        if (lsdkError >= 36864 && lsdkError <= 37119) {
            return TRFrameworkError.TRFrameworkErrorUndefinedDeviceFailure;
        }

        return TRFrameworkError.TRFrameworkErrorUndefined;
    }

    /**
     * The caller's hint replaces the generated one, which is "" for this kind. The details map is
     * assigned after construction, so the constructor's message was built with null details and
     * has no underlying-code suffix.
     */
    public static TRError insufficientDiscoveryPermissions(ArrayList permStrings, String hint) {
        TRError retVal = new TRError(TRFrameworkError.TRFrameworkErrorInsufficientDiscoveryPermissions, null, null);
        retVal.hint = hint;

        HashMap errorDetails = new HashMap();
        // Permission strings are joined with a bare comma, so ["a","b"] is stored as "a,b".
        errorDetails.put("TRFrameworkRequiredLocationPermissionsKey", ListJoiner.joinWithSeparator(permStrings, ","));
        retVal.details = errorDetails;

        return retVal;
    }
    /**
     * Returns "" for every kind without a case, including SyncFailure, DeviceCommunicationFailure
     * and Undefined, as well as for the two cancellation kinds. The result is never null.
     */
    private String buildHint() {
        String hint = "";
        switch (this.frameworkError) {
            case TRFrameworkErrorApiNotInitialized:
                hint = "Call TRFramework setAuthorizationCode to initialize the framework.";
                break;
            case TRFrameworkErrorAlreadyAuthorized:
                hint = "Call TRFramework removeAuthorization to reset the framework.";
                break;
            case TRFrameworkErrorSyncActive:
                hint = "Wait for the current sync to finish.";
                break;
            case TRFrameworkErrorDeviceActive:
                hint = "Wait for the device action to finish.";
                break;
            case TRFrameworkErrorOpenDeviceCardDataNotAccepted:
                hint = "Retry the operation or re-sync credentials.";
                break;
            case TRFrameworkErrorDeviceConnectionFailure:
            case TRFrameworkErrorBTLEDisconnected:
                hint = "Try the device operation again.";
                break;
            case TRFrameworkErrorDeviceCredentialsNotFound:
                hint = "Re-sync credentials.";
                break;
            case TRFrameworkErrorDiscoveryCancelled:
                hint = "";
                break;
            case TRFrameworkErrorBTLENotSupported:
                hint = "TRFramework will not work on this device.";
                break;
            case TRFrameworkErrorBTLEOff:
                hint = "Turn on Bluetooth and try again.";
                break;
            case TRFrameworkErrorTimeValidationFailed:
                hint = "Re-sync credentials and try again.  Then check broker time and/or credential access window.";
                break;
            case TRFrameworkErrorInvalidParam:
                hint = "Check parameters.";
                break;
            case TRFrameworkErrorAuthorizationInvalidated:
                hint = "Call removeAuthorization, generate a new auth code, and then call setAuthorizationCode.";
                break;
            case TRFrameworkErrorScanningTooFrequently:
                hint = "Scan will continue automatically when OS allows.";
                break;
            case TRFrameworkErrorSerialNumberDisabled:
                hint = "LSN has been disabled.  Re-enable and retry the sync.";
                break;
            case TRFrameworkErrorInitFailureIncorrectPassword:
                hint = "Check user pin code and try again.  If error persists, call [TRFramework resetSharedFramework] and re-authorize.";
                break;
            case TRFrameworkErrorIncorrectPinCode:
                hint = "Check user pin code and try again.";
                break;
            case TRFrameworkErrorIncorrectModuleCode:
                hint = "Check module code and try again.";
                break;
            case TRFrameworkErrorIncorrectAccessCode:
                hint = "Check access code and try again.";
                break;
            case TRFrameworkErrorPrivacyModeEnabled:
                hint = "Lock either has privacy mode enabled, or an out of shift payload was used.";
                break;
            case TRFrameworkErrorBrokerLockout:
                hint = "Wait 15 minutes and try again.";
                break;
            case TRFrameworkErrorBrokerMaintenanceRequired:
                hint = "Check the lock with a DKT to further diagnose the problem.";
                break;
            case TRFrameworkErrorServerTimeout:
                hint = "Check sync timeout interval and/or network connection.";
                break;
            case TRFrameworkErrorRemoteRtcUpdateDownloadFailed:
                hint = "Verify the server supports remote RTC update or check network connection.";
                break;
            case TRFrameworkErrorUndefinedDeviceFailure:
                hint = "Try the operation again. If the problem persists, contact developer support.";
                break;
            case TRFrameworkErrorHostCommandNotSupported:
                hint = "Check the firmware of the broker and upgrade if needed.";
                break;
            case TRFrameworkErrorUserCancelled:
                hint = "";
                break;
            case TRFrameworkErrorDeviceCommandPending:
                hint = "Wait for the previous command to finish.";
                break;
            case TRFrameworkErrorBadPin:
                hint = "Pending Pin is invalid.";
                break;
            case TRFrameworkErrorLocationServicesDisabled:
                hint = "Turn on location services.";
                break;
            case TRFrameworkErrorAccessHourRestriction:
                hint = "Retry the operation during valid access hours";
                break;
            default:
                break;
        }
        return hint;
    }

    /**
     * Starts from a fixed sentence per kind; the default case falls back to a hex label for kinds
     * without a case. It then always appends the kind's hex code, and appends the underlying code
     * when details has a parseable one. It is final and public so networkFailure can call it again
     * after construction.
     */
    public final String buildMessage() {
        String frameworkMessage = "";
        switch (this.frameworkError) {
            case TRFrameworkErrorApiNotInitialized:
                frameworkMessage = "An API method was used prior to initializing TRFramework with an authorization code.";
                break;
            case TRFrameworkErrorAlreadyAuthorized:
                frameworkMessage = "Framework already authorized. You must remove authorizations to reset.";
                break;
            case TRFrameworkErrorSyncActive:
                frameworkMessage = "A sync is already active.";
                break;
            case TRFrameworkErrorDeviceActive:
                frameworkMessage = "A device operation is already active.";
                break;
            case TRFrameworkErrorSyncFailure:
                frameworkMessage = "Sync failure.";
                break;
            case TRFrameworkErrorOpenDeviceCardDataNotAccepted:
                frameworkMessage = "Card Data not accepted by lock.";
                break;
            case TRFrameworkErrorDeviceCommunicationFailure:
                frameworkMessage = "Device communication failure.";
                break;
            case TRFrameworkErrorDeviceConnectionFailure:
                frameworkMessage = "Device connection failure.";
                break;
            case TRFrameworkErrorDeviceCredentialsNotFound:
                frameworkMessage = "Device credentials not found.";
                break;
            case TRFrameworkErrorDiscoveryCancelled:
                frameworkMessage = "Discovery cancelled.";
                break;
            case TRFrameworkErrorBTLENotSupported:
                frameworkMessage = "Bluetooth LE Not supported on this device.";
                break;
            case TRFrameworkErrorBTLEOff:
                frameworkMessage = "Bluetooth is Off.";
                break;
            case TRFrameworkErrorBTLEDisconnected:
                frameworkMessage = "BTLE Link Disconnected.";
                break;
            case TRFrameworkErrorTimeValidationFailed:
                frameworkMessage = "Time validation failure.";
                break;
            case TRFrameworkErrorInvalidParam:
                frameworkMessage = "Invalid Param.";
                break;
            case TRFrameworkErrorAuthorizationInvalidated:
                frameworkMessage = "Authorization Invalidated.";
                break;
            case TRFrameworkErrorScanningTooFrequently:
                frameworkMessage = "Scanning Too Frequently";
                break;
            case TRFrameworkErrorSerialNumberDisabled:
                frameworkMessage = "LSN Disabled.";
                break;
            case TRFrameworkErrorInitFailureIncorrectPassword:
                frameworkMessage = "Incorrect database password.";
                break;
            case TRFrameworkErrorIncorrectPinCode:
                frameworkMessage = "Incorrect pin code.";
                break;
            case TRFrameworkErrorIncorrectModuleCode:
                frameworkMessage = "Incorrect module code";
                break;
            case TRFrameworkErrorIncorrectAccessCode:
                frameworkMessage = "Incorrect access code";
                break;
            case TRFrameworkErrorPrivacyModeEnabled:
                frameworkMessage = "Open denied by host lock.";
                break;
            case TRFrameworkErrorBrokerLockout:
                frameworkMessage = "Broker Lockout.";
                break;
            case TRFrameworkErrorBrokerMaintenanceRequired:
                frameworkMessage = "Maintenance required.";
                break;
            case TRFrameworkErrorServerTimeout:
                frameworkMessage = "Server call timed out.";
                break;
            case TRFrameworkErrorRemoteRtcUpdateDownloadFailed:
                frameworkMessage = "Remote RTC Download Failed.";
                break;
            case TRFrameworkErrorUndefinedDeviceFailure:
                frameworkMessage = "Undefined Device Error.";
                break;
            case TRFrameworkErrorHostCommandNotSupported:
                frameworkMessage = "Host command Pass-Through not supported by broker.";
                break;
            case TRFrameworkErrorUserCancelled:
                frameworkMessage = "Operation cancelled";
                break;
            case TRFrameworkErrorDeviceCommandPending:
                frameworkMessage = "Device Command Pending";
                break;

            case TRFrameworkErrorUndefined:
                frameworkMessage = "Undefined Error.";
                break;

            case TRFrameworkErrorBadPin:
                frameworkMessage = "Bad Pin";
                break;

            case TRFrameworkErrorLocationServicesDisabled:
                frameworkMessage = "Location Services Disabled";
                break;

            case TRFrameworkErrorInsufficientDiscoveryPermissions:
                frameworkMessage = "Insufficient Discovery Permissions";
                break;

            case TRFrameworkErrorLicenseNotFound:
                frameworkMessage = "License exhausted for the owner";
                break;
            case TRFrameworkErrorTransferNotAllowed:
                frameworkMessage = "Inventory transfers are not allowed";
                break;

            case TRFrameworkErrorAccessHourRestriction:
                frameworkMessage = "Access hour restriction";
                break;

            default:
                frameworkMessage = String.format(Locale.US, "TRFrameworkError-0x%X", frameworkError.intVal());
                break;
        }

        // Integer.toHexString output is uppercased so this suffix matches the %X style used
        // elsewhere.
        frameworkMessage = frameworkMessage + "\nTRFrameworkError: 0x" + Integer.toHexString(frameworkError.intVal()).toUpperCase();

        if (details != null && details.containsKey("TRFrameworkUnderlyingError")) {
            String underlyingString = (String) details.get("TRFrameworkUnderlyingError");
            if (underlyingString != null) {
                // Long.MAX_VALUE serves as the "no usable code" marker. An empty string, a
                // non-numeric value such as "abc", or a code equal to Long.MAX_VALUE all leave the
                // suffix off.
                long underlyingInt = Long.MAX_VALUE;
                if (!underlyingString.equals("")) {
                    try {
                        underlyingInt = Long.parseLong(underlyingString, 10);
                    } catch (NumberFormatException ignore) {
                    }
                }

                if (underlyingInt != Long.MAX_VALUE) {
                    // A decimal "36978" is written as "0x9072". Negative values print as
                    // two's-complement hex because Long.toHexString is unsigned.
                    frameworkMessage = frameworkMessage + "\nUnderlyingErrorCode: 0x" + Long.toHexString(underlyingInt).toUpperCase();
                }
            }
        }
        return frameworkMessage;
    }

    @Override
    public String toString() {
        try {
            String formatted = String.format(Locale.US, "0x%X: %s", frameworkError.intVal(), this.message != null ? this.message : "null");
            return formatted;
        } catch (Exception e) {
            return super.toString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(this.frameworkError.intVal());
        dest.writeSerializable(this.cause);
        dest.writeString(this.message);
        dest.writeString(this.hint);
        HashMap<String, String> details = this.details;
        Bundle b = new Bundle();
        if (details != null) {
            for (String key : details.keySet()) {
                b.putString(key, details.get(key));
            }
        }
        dest.writeBundle(b);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Rebuilds an instance without running buildMessage or buildHint, so message and hint are
     * exactly the parcelled strings. A null or empty details map both come back as null, because
     * an empty bundle is not turned into a map.
     */
    public static final Parcelable.Creator<TRError> CREATOR = new Creator<TRError>() {
        @Override
        public TRError createFromParcel(Parcel source) {
            // The int constructor leaves every field null, and each one is then set from the
            // parcel in write order.
            TRError error = new TRError(0);
            error.frameworkError = TRFrameworkError.fromCode(source.readInt());
            error.cause = (Exception) source.readSerializable();
            error.message = source.readString();
            error.hint = source.readString();
            HashMap<String, String> details = null;
            // The Bundle class loader is used to unparcel the bundle; its entries are read back as
            // strings.
            Bundle b = source.readBundle(Bundle.class.getClassLoader());
            if (b != null) {
                Set<String> keys = b.keySet();
                if (keys.size() > 0) {
                    details = new HashMap<>();
                    for (String key : keys) {
                        details.put(key, b.getString(key));
                    }
                }
            }
            error.details = details;
            return error;
        }

        @Override
        public TRError[] newArray(int size) {
            return new TRError[size];
        }
    };

    public TRError() {
        // Unsupported; TRError(int) creates an empty instance.
        throw null;
    }

    /**
     * Creates an instance with all fields null and no derived text; CREATOR relies on it before
     * filling fields from a parcel.
     */
    public TRError(int unused) {

    }
}
