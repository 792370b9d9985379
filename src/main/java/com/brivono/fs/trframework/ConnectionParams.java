package com.brivono.fs.trframework;

import android.content.Context;

/**
 * Per-connection settings. The context is fixed at construction; every other field is a mutable
 * default.
 */
public final class ConnectionParams {
    public long connectTimeout = 60000L;
    public long discoveryTimeout = 10000L;
    public long operationTimeout = 30000L;
    public long idleTimeout = 30000L;
    public long retryDelay = 500L;
    public long pollInterval = 500L;
    public int maxRetries = 5;
    public int maxAttempts = 2;
    public int maxChunks = 120;
    public BrokerActionType actionType = BrokerActionType.None;
    public CommandType commandType = CommandType.None;
    public TRDevice device;
    public DKOperationRequest request;
    public Integer overrideValue = null;
    /** Who asked for the connection; tracking is recorded only for a client. */
    public Object client;
    public long bleTimeout = 2000L;
    public long postConnectSleep = 500L;
    public int tetherTimeout;
    public String sessionIntent = "None";
    /** The connection state's code when the user's intent was registered. */
    public Integer stateOnIntent;
    public final Context context;

    public ConnectionParams(Context ctx) {
        context = ctx;
    }
}
