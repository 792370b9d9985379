/*
 * Counts LC messages handed to the SDK transport for the backend and refuses new ones once the
 * count reaches 50000. enqueue holds lock for the whole sequence of check, build, send and
 * increment, so two callers cannot both pass the limit check. Transport failures are rethrown as
 * BackendException with the same ErrorInfo.
 */
package com.telmerex.mobile.sdk.backend;

import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.device.EventListener;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.LcMessage;

public class BackendMessageQueue
{
    public final SdkApi transport;
    /**
     * Number of messages sent so far; enqueue reads and writes it only while holding lock.
     */
    public int queueSize;
    public final Object lock;

    public BackendMessageQueue(SdkApi sdkApi)
    {
        transport = sdkApi;
        queueSize = 0;
        lock = new Object();
    }

    // Enqueue an LC Message
    // data can be any data the caller wants to provide
    public final void enqueue(FileName destinationAlias, long mobileHandle, String msgType, EventListener msgReceiver, byte[] data) throws BackendException
    {
        synchronized (lock)
        {
            try
            {
                int queueSize = 0;
                // Java monitors are reentrant, so taking lock again while it is already held does
                // not block.
                synchronized (lock)
                {
                    queueSize = this.queueSize;
                }

                // With queueSize at 49999 the message is sent and the count becomes 50000; the
                // next call throws before building a message.
                if (queueSize >= 50000)
                {
                    ErrorInfo err = CoreUtils.createError(StatusCode.LC_MESSAGE_TO_BACKEND_QUEUE_FULL.getCode(), "LC Message Buffer for Backend is full", null);
                    throw new BackendException(err);
                }

                LcMessage message = new LcMessage(destinationAlias, mobileHandle, msgType, msgReceiver, data);
                transport.sendMessage(message);
                // Runs only after sendMessage returns, so a send that throws SdkOperationException
                // leaves the count unchanged.
                this.queueSize++;
            }
            catch (SdkOperationException e)
            {
                throw new BackendException(e.getErrorInfo());
            }
        }
    }
}
