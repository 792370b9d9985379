package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.command.FileSession;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates.CardState;
import com.telmerex.mobile.sdk.crypto.CardStates.KeyType;
import com.telmerex.mobile.sdk.model2.AddressingMode;
import com.telmerex.mobile.sdk.model2.DataBlock;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.ResultCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * Per-interface connection state. Equality and hash use only connectionType, so a hash set keeps
 * one context per interface.
 */
public class ConnectionContext {

    /// Support thread safety in one context.
    public final Object lock;

    /// Origin of the connection.
    public final InterfaceSource connectionType;

    /// Last timestamp of activity.
    public long lastActivity;
    /// Support for asynchronous processing.
    public FileSession session = null;
    public boolean queued;
    public boolean busy;
    /**
     * This class never creates these queues; reset clears them only when they are set.
     */
    public Queue<byte[]> blePlainQueue = null;
    public Queue<byte[]> bleEncryptedQueue = null;
    public Queue<byte[]> lcQueue = null;
    public Queue<byte[]> hcePlainQueue = null;
    public Queue<byte[]> hceEncryptedQueue = null;
    public Queue<byte[]> pendingQueue = null;
    public boolean aborted;
    public boolean answered;
    public long timestamp;
    public UUID ticketId;
    public long ticketNumber;
    public CardState state;
    public boolean sessionOpen;
    public KeyType keyType;
    /**
     * Replaced with a new list, not cleared, by reset and the replace methods.
     */
    public LinkedList<FileId> pendingFrames;
    /**
     * Never created here; it must be set before appendTagData. Its content is capped at 5120
     * bytes.
     */
    public ByteArrayOutputStream tagBuffer;
    public AddressingMode interfaceType;
    public boolean responsePending;

    /**
     * Constructor.
     *
     * @param connectionType Type of Connection.
     */
    public ConnectionContext(InterfaceSource connectionType) {
        // timestamp, ticketId, interfaceType and responsePending are set only here; reset leaves
        // them as they are.
        this.connectionType = connectionType;
        lock = new Object();
        timestamp = 0;
        ticketId = new UUID(0, 0);
        interfaceType = AddressingMode.Unknown;
        responsePending = false;
        // Creates pendingFrames and sets the ready state, so the accessors work right after
        // construction.
        reset();
    }

    /**
     * Set the last activity to the current time.
     */
    public final void updateLastActivity() {
        synchronized (lock) {
            lastActivity = System.currentTimeMillis();
        }
    }

    /**
     * Check status of card state machine.
     *
     * @return true if the card reader is waiting for succeeding commands.
     */
    public final boolean isActive() {
        synchronized (lock) {
            // Ready and file_selected count as idle; every other state counts as active.
            if (state == CardState.eLC_State_file_selected
                    || state == CardState.eLC_State_ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set the state type of this connection context.
     *
     * @param state Current Card State.
     */
    public final void setState(CardState state) {
        // Each new state starts unanswered and not aborted.
        synchronized (lock) {
            this.state = state;

            // No answer.
            answered = false;
            aborted = false;
        }
    }

    /**
     * Returns true if connection contexts are the same.
     *
     * @param o Object to check.
     */
    @Override
    public final boolean equals(Object o) {
        // True for the same instance, or for an object of exactly this class with the same
        // connectionType.
        return this == o || !(null == o || ConnectionContext.class != o.getClass() ||
                this != o && (ConnectionContext.class != o.getClass() ||
                        connectionType != ((ConnectionContext) o).connectionType));
    }

    /**
     * Return the session object associated with this.
     *
     * @return File Session
     */
    public final FileSession getSession() {
        synchronized (lock) {
            return session;
        }
    }

    /**
     * Get the state type of this connection context.
     *
     * @return state Current card state.
     */
    public final CardState getState() {
        synchronized (lock) {
            return state;
        }
    }

    /**
     * Standard.
     */
    @Override
    public final int hashCode() {
        // Uses only connectionType, matching equals.
        int result = connectionType.hashCode();
        result *= 31;
        return result;
    }

    /**
     * Return the first pending frame.
     *
     * @return File Id, or null if no frame is pending.
     */
    public final FileId peekFrame() {
        synchronized (lock) {
            // Returns null when no frame is pending; the frame is not removed.
            if (pendingFrames.size() > 0) {
                return pendingFrames.getFirst();
            }
        }
        return null;
    }

    /**
     * Returns true if command was already queued.
     *
     * @return True if the context is queued.
     */
    public final boolean isQueued() {
        synchronized (lock) {
            return queued;
        }
    }

    /**
     * To * String.
     *
     * @return String
     */
    @Override
    public final String toString() {
        String strConnectionType;
        switch (connectionType) {
            case BLE:
                strConnectionType = "BLE";
                break;
            case HCE:
                strConnectionType = "HCE";
                break;
            case LC:
                strConnectionType = "LC";
                break;
            // Any other interface source is shown as Unknown.
            default:
                strConnectionType = "Unknown";
                break;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format(Locale.getDefault(),
                "Connection Context with interface: %s, pending answer:%b ",
                strConnectionType, responsePending));

        if (isQueued()) {
            long currentTicket;
            synchronized (lock) {
                currentTicket = ticketNumber;
            }
            stringBuilder.append(String.format(Locale.getDefault(),
                    " context is queued, with ticket nr %d ",
                    currentTicket));
        }

        return stringBuilder.toString();
    }

    /**
     * Check if a response is already assigned.
     *
     * @return True if no response is pending for that.
     */
    public final boolean isAnswered() {
        synchronized (lock) {
            return answered;
        }
    }

    /**
     * Resets everything (e.g. after disconnect).
     */
    public final void reset() {
        synchronized (lock) {
        // Clear statemachine.
        setState(CardState.eLC_State_ready);

        // Clear inner resources.
        // Close session when open.
        if (session != null) {
            session.close();
        }


        // Clear Queues
        if (blePlainQueue != null) {
            blePlainQueue.clear();
        }
        if (bleEncryptedQueue != null) {
            bleEncryptedQueue.clear();
        }
        if (lcQueue != null) {
            lcQueue.clear();
        }
        if (hcePlainQueue != null) {
            hcePlainQueue.clear();
        }
        if (hceEncryptedQueue != null) {
            hceEncryptedQueue.clear();
        }

        if (pendingQueue != null) {
            pendingQueue.clear();
        }

        if (tagBuffer != null) {
            tagBuffer.reset();
        }

        // Prepare for next use.
        pendingFrames = new LinkedList<>();
        sessionOpen = false;
        aborted = false;
        answered = false;
        queued = false;
        // Ticket 0 means not queued, matching setQueued(false).
        ticketNumber = 0;
        state = CardState.eLC_State_ready;
        busy = false;
        lastActivity = 0;
        }
    }

    /**
     * Replace existing message Stream.
     *
     * @param frames List of frames to replace.
     */
    public final void replaceFrames(final LinkedList<FileId> frames) {
        synchronized (lock) {
            // Copies the elements, so later changes to the caller's list do not reach the pending
            // frames.
            pendingFrames = new LinkedList<>();
            pendingFrames.addAll(frames);
        }
    }

    /**
     * Replace all frames with this.
     *
     * @param frame File Id
     */
    public final void replaceFrame(FileId frame) {
        synchronized (lock) {
            pendingFrames = new LinkedList<>();
            pendingFrames.addFirst(frame);
        }
    }

    /**
     * Set Queued Flag.
     *
     * @param queued New Queued Flag.
     */
    public final void setQueued(boolean queued) {
        synchronized (lock) {
            this.queued = queued;

            // Set ticket number to current time.
            if (queued) {
                // The ticket is the wall-clock time in milliseconds at queueing; 0 means not
                // queued.
                ticketNumber = System.currentTimeMillis();
            } else {
                ticketNumber = 0;
            }
        }
    }

    /**
     * Set the key type.
     *
     * @param keyType Type of key.
     */
    public final void setKeyType(KeyType keyType) {
        synchronized (lock) {
            this.keyType = keyType;
        }
    }

    /**
     * Append Data to the Tag 1 File.
     *
     * @param data Data to be written.
     */
    public final void appendTagData(final byte[] data) throws ConnectionException {

        // Add data to tag buffer.
        try {
            tagBuffer.write(data);
        } catch (IOException ie) {
            // On a failed write all buffered data is discarded.
            tagBuffer.reset();
            throw new ConnectionException(ResultCode.GENERAL_ERROR, "Error when writing to Tag 1 buffer, " + ie.toString());
        }

        // Check size.
        if (tagBuffer.size() > 5 * 1024) {
            tagBuffer.reset();
            throw new ConnectionException(ResultCode.GENERAL_ERROR, "Lc Service Tag 1 buffer full");
        }
    }

    /**
     * Select the queue based on the interface source and the state.
     *
     * @param source Source of the data.
     * @param block  Select queue depending on File Key.
     *
     * @return Plain or encrypted queue.
     */
    public final Queue<byte[]> selectQueue(final InterfaceSource source, final DataBlock block) {
        // Returns null for LC, any other source, or any other block type; lcQueue is never
        // returned here.
        Queue<byte[]> incomingQueue = null;
        if (source == InterfaceSource.BLE) {

            // Handle BLE.
            if (block == DataBlock.PLAIN) {
                incomingQueue = blePlainQueue;
            } else if (block == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                incomingQueue = bleEncryptedQueue;
            }
        } else if (source == InterfaceSource.HCE) {

            // Handle HCE.
            if (block == DataBlock.PLAIN) {
                incomingQueue = hcePlainQueue;
            } else if (block == DataBlock.ENCRYPTED_MACED_FILE_KEYS) {
                incomingQueue = hceEncryptedQueue;
            }
        }

        return incomingQueue;
    }
}
