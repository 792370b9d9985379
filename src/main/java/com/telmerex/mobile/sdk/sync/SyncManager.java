/*
 * Runs a repeated synchronize exchange with the backend. sendSynchronize gathers local file infos
 * and queued messages into a request and posts it with this object as the callback. onResult
 * parses the reply, clears messages that were sent and applies the received file messages to the
 * local store. It then runs any seOperations through the device store and either sends the next
 * request carrying their results, schedules a delayed RetryTask, or ends through the listener's
 * onSyncFinished. retryCount, hasPendingMessages and forceSync carry state from one request to its
 * response.
 */
package com.telmerex.mobile.sdk.sync;

import android.os.Handler;

import com.telmerex.mobile.sdk.callbacks.StatusListener;
import com.telmerex.mobile.sdk.client.SdkClient;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.core2.ServiceException;
import com.telmerex.mobile.sdk.core2.StatusInfo;
import com.telmerex.mobile.sdk.errors.SyncException;
import com.telmerex.mobile.sdk.json.JsonCallback;
import com.telmerex.mobile.sdk.model.ErrorCode;
import com.telmerex.mobile.sdk.model.FileInfo;
import com.telmerex.mobile.sdk.model.FileMessage;
import com.telmerex.mobile.sdk.network.HttpClient;
import com.telmerex.mobile.sdk.network.RequestResult;
import com.telmerex.mobile.sdk.network.ResponseErrors;
import com.telmerex.mobile.sdk.operation.OperationType;
import com.telmerex.mobile.sdk.storage3.ConfigStore;
import com.telmerex.mobile.sdk.storage3.DeviceStore;
import com.telmerex.mobile.sdk.storage3.LocalStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager implements JsonCallback {
    /**
     * Delay before each retry, indexed by retryCount. onResult retries only while retryCount is
     * below 3, so only the 500, 1000 and 2000 ms entries are ever used.
     */
    public static final long[] RETRY_DELAYS_MS;
    /**
     * Used only to report CORE_ERROR failures through queryLastOperationResult.
     */
    public SdkClient errorReporter;
    public String appInstanceId;
    public Handler handler;
    public LocalStore localStore;
    /**
     * Queue of lcMessages: loaded and read before each request, and cleared only after a response
     * parses.
     */
    public ConfigStore messageQueue;
    public DeviceStore seProcessor;
    /**
     * Counts consecutive ERROR replies; SYNCHRONIZE and DISPATCH_PUSH replies reset it to 0.
     */
    public int retryCount;
    /**
     * Records that the request in flight carried queued messages, so onResult knows whether to
     * clear the queue.
     */
    public boolean hasPendingMessages;
    public HttpClient connection;
    public StatusListener listener;
    /**
     * Sent inside syncContent. onResult clears it first, so only the request sent after it is set
     * carries true, and retries send false.
     */
    public boolean forceSync;

    static {
        RETRY_DELAYS_MS = new long[]{500L, 1000L, 2000L, 4000L, 8000L, 10000L, 10000L, 10000L};
    }

    /**
     * Converts each array element to a FileMessage in order. One malformed element or bad file id
     * aborts the whole parse with the error built by ResponseErrors, so no partial list is
     * returned.
     */
    public static ArrayList parseMessages(JSONArray jsonArray) throws SyncException {
        ArrayList result = new ArrayList();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                result.add(FileMessage.fromJson(obj));
            }
        } catch (FileIdException | JSONException e) {
            throw ResponseErrors.createBackendErrorFromException(e);
        }

        return result;
    }

    /**
     * Applies messages in list order and stops at the first failure, leaving earlier messages
     * applied and later ones not. A CORE_ERROR is also reported before the SyncException is
     * thrown.
     */
    public final void applySeOperations(ArrayList list) throws SyncException {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            FileMessage message = (FileMessage) iterator.next();
            try {
                this.localStore.applyMessage(message);
            } catch (ServiceException exception) {
                ErrorInfo info = exception.getErrorInfo();
                if (info.type == ErrorInfo.ErrorType.CORE_ERROR) {
                    errorReporter.queryLastOperationResult(appInstanceId, exception);
                }

                throw new SyncException(info);
            }
        }
    }

    /**
     * A failure to read file infos is tolerated and sends no file list, but a failure to load or
     * read the message queue aborts the request. Example: with no file infos and two queued
     * messages, syncContent holds only forceSync and lcMessages holds both messages. A null
     * seOperations makes JSONObject.put remove the key, so the field is absent from the request.
     */
    public final void sendSynchronize(JSONArray seOperations) throws SyncException {
        List<FileInfo> fileInfos;
        JSONArray lcMessages;

        try {
            fileInfos = localStore.getFileInfos();
        } catch (ServiceException e) {
            fileInfos = new ArrayList<FileInfo>();
        }

        try {
            messageQueue.loadMessages();
        } catch (ServiceException e) {
            throw new SyncException(e.getErrorInfo(), e);
        }

        try {
            lcMessages = messageQueue.getMessages();
        } catch (ServiceException e) {
            throw new SyncException(e.getErrorInfo(), e);
        }

        if (lcMessages.length() > 0) {
            hasPendingMessages = true;
        }

        String appInstanceId = this.appInstanceId;
        boolean forceSync = this.forceSync;
        JSONObject syncRequest = new JSONObject();
        try {

            JSONObject fileInfoObject = new JSONObject();
            JSONArray fileInfoArray = new JSONArray();
            // When there are no file infos, the fileInfos key is left out entirely rather than
            // sent as an empty array.
            if (fileInfos != null && fileInfos.size() > 0) {
                for (FileInfo info : fileInfos) {
                    fileInfoArray.put(FileInfo.toJson(info));
                }
                fileInfoObject.put("fileInfos", fileInfoArray);
            }
            fileInfoObject.put("forceSync", forceSync);
            syncRequest.put("syncContent", fileInfoObject);
            syncRequest.put("mobileAppInstanceId", appInstanceId);
            syncRequest.put("seOperations", seOperations);
            if (lcMessages.length() > 0) {
                syncRequest.put("lcMessages", lcMessages);
            }
        } catch (FileIdException | JSONException e) {
            throw ResponseErrors.createBackendErrorFromException(e);
        }

        // Passes this object as the callback, so the reply is handled by onResult.
        connection.sendRequest("synchronize", syncRequest, this);
    }

    @Override
    public final void onResult(RequestResult<JSONObject> result) {
        ErrorCode errorCode = ErrorCode.UNKNOWN_OPERATION;
        ErrorInfo.ErrorType errorType = ErrorInfo.ErrorType.BACKEND_ERROR;
        StatusListener listener = this.listener;
        this.forceSync = false;
        try {
            // If parsing fails, the catch below ends the sync before the queue is cleared, and
            // hasPendingMessages stays set.
            JSONObject response = ResponseErrors.parseResponse(result);
            boolean hadPendingMessages = this.hasPendingMessages;
            this.hasPendingMessages = false;
            if (hadPendingMessages) {
                try {
                    this.messageQueue.clearMessages();
                } catch (ServiceException localServiceException2) {
                    throw new SyncException(localServiceException2.getErrorInfo(), localServiceException2);
                }
            }
            ArrayList files = new ArrayList();
            OperationType operationType;
            JSONArray seOperations;
            boolean seAvailable;
            try {

                // An unknown name makes valueOf throw IllegalArgumentException, reported as an
                // unknown operation. A missing key throws JSONException, reported as invalid sync
                // content.
                operationType = OperationType.valueOf(response.getString("operation"));

                seOperations = response.optJSONArray("seOperations");
                if (seOperations != null && seOperations.length() > 0) {
                    seAvailable = true;
                } else {
                    seAvailable = false;
                }

                JSONArray filesJson = response.optJSONArray("files");
                if (filesJson != null) {
                    files = parseMessages(filesJson);
                }
            } catch (IllegalArgumentException e) {
                ErrorInfo errorInfo = new ErrorInfo(errorType, new StatusInfo(errorCode.getCode(), "unknown operation in response"));
                throw new SyncException(errorInfo);
            } catch (JSONException localJSONException) {
                ErrorInfo errorInfo = new ErrorInfo(errorType, new StatusInfo(ErrorCode.INVALID_RESPONSE.getCode(), "invalid sync content"));
                throw new SyncException(errorInfo);
            }

            try {
                // File messages are applied before seOperations are processed. If applying fails,
                // the seOperations are neither processed nor sent back.
                applySeOperations(files);
            } catch (SyncException exc) {
                // Core errors were already reported by applySeOperations.
                listener.onSyncFinished(exc.getErrorInfo());
                return;
            }

            JSONArray seOperationsResult = null;
            if (seAvailable) {
                try {

                    // The results go into the next synchronize request, and are sent only on
                    // SYNCHRONIZE or DISPATCH_PUSH replies.
                    seOperationsResult = this.seProcessor.processSeOperations(seOperations);
                } catch (ServiceException localServiceException3) {
                    throw new SyncException(localServiceException3.getErrorInfo(), localServiceException3);
                }
            }
            // Example: with retryCount 0, an ERROR reply posts a RetryTask after 500 ms and sets
            // retryCount to 1. The fourth consecutive ERROR, seen with retryCount 3, calls
            // onSyncFinished instead.
            switch (operationType) {
                case SYNCHRONIZE:
                case DISPATCH_PUSH:
                    this.retryCount = 0;
                    sendSynchronize(seOperationsResult);
                    break;
                case ERROR:
                    // Retry with increasing delays, give up after three attempts
                    if (this.retryCount >= 3) {
                        this.retryCount = 0;
                        // Giving up ends with a backend ErrorInfo, unlike ACKNOWLEDGE.
                        listener.onSyncFinished(new ErrorInfo(errorType, new StatusInfo(errorCode.getCode(), "sync retries exhausted")));
                    } else {
                        listener.onRetryScheduled();
                        // The delay is picked with the count from before this round's increment
                        // below.
                        this.handler.postDelayed(new RetryTask(this), RETRY_DELAYS_MS[this.retryCount]);
                    }
                    this.retryCount += 1;
                    break;
                // retryCount is not reset here, so a later ERROR reply continues from the current
                // count.
                case ACKNOWLEDGE:
                    ErrorInfo errorInfo = new ErrorInfo();
                    listener.onSyncFinished(errorInfo);
                    break;
                default:
                    ErrorInfo errorInfo2 = new ErrorInfo(errorType, new StatusInfo(errorCode.getCode(), "Unknown operation"));
                    listener.onSyncFinished(errorInfo2);
                    break;
            }
        } catch (SyncException exc) {
            // Only core errors go to errorReporter, but every failure caught here ends the sync
            // through the listener.
            if (exc.getErrorInfo().type == ErrorInfo.ErrorType.CORE_ERROR) {
                errorReporter.queryLastOperationResult(appInstanceId, exc);
            }

            listener.onSyncFinished(exc.getErrorInfo());
        }
    }
}
