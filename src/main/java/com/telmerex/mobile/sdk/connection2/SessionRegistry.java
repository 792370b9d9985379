/*
 * Holds up to three connection contexts, one per interface source. On creation each is bound to a
 * pre-built FileSession and six byte-array queues from the slot with the same index. initSlots
 * must run before getSession can create a context, since getSession reads those slot lists by
 * index. A shared static lock guards the locked, waiting and cancelled flags used by acquireLock,
 * ensureNotBusy, release and setCancelled. canProceed and waitUntilReady decide whether a context
 * may go ahead while another context works on a file it needs.
 */
package com.telmerex.mobile.sdk.connection2;

import com.telmerex.mobile.sdk.command.FileSession;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.CardStates;
import com.telmerex.mobile.sdk.filestore.BusyException;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.model2.InterfaceSource;
import com.telmerex.mobile.sdk.model2.FileFlags;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SessionRegistry {

    /**
     * Static, so one monitor is shared by every registry instance.
     */
    public static final Object lock = new Object();
    /**
     * A new context is inserted at an index equal to the current size, which is also the slot it
     * takes, so position and slot index line up.
     */
    public final ArrayList<ConnectionContext> sessions;

    public final ArrayList<FileSession> engines;

    public final HashMap<FileId, FileFlags> files;
    public final ArrayList<Queue<byte[]>> inQueues;
    public final ArrayList<Queue<byte[]>> outQueues;
    public final ArrayList<Queue<byte[]>> ackQueues;
    public final ArrayList<Queue<byte[]>> statusQueues;
    public final ArrayList<Queue<byte[]>> errorQueues;
    public final ArrayList<Queue<byte[]>> eventQueues;

    public byte[] sdkVersion;
    public byte[] deviceId;

    /**
     * While cancelled is set, acquireLock waits. While waiting or locked is set, ensureNotBusy
     * throws, until release clears both.
     */
    public boolean cancelled;

    public boolean waiting;
    public boolean locked;

    public SessionRegistry() {
        this.sdkVersion = new byte[0];
        this.sessions = new ArrayList<>(3);
        this.files = new HashMap<>();
        this.engines = new ArrayList<>(3);
        this.inQueues = new ArrayList<>(3);
        this.outQueues = new ArrayList<>(3);
        this.ackQueues = new ArrayList<>(3);
        this.statusQueues = new ArrayList<>(3);
        this.errorQueues = new ArrayList<>(3);
        this.eventQueues = new ArrayList<>(3);
    }

    /**
     * waitUntilReady
     * wait until there are no dependent sessions waiting or active
     *
     * @param listener   context of this session, in order to determine the waiting and cancellation condition
     *                   of other sessions
     * @param idleSecond wait timeout in seconds, a timeout of 0 waits without limit
     * @return false if there are dependent sessions running after 'idleSecond' seconds
     */
    public final boolean waitUntilReady(ConnectionContext listener, double idleSecond) {

        // Polls every 200 ms; an interrupt ends the wait with false. For example, idleSecond 1.5 gives up once
        // more than 1500 ms have passed, after about eight polls.
        long start = System.currentTimeMillis();
        boolean ready = false, idleRun = (idleSecond == 0);

        // The listener is marked queued before its first wait, so that canProceed, when run by
        // other contexts, treats it as queued and compares ticket numbers.
        if (!(ready = canProceed(listener))) {
            listener.setQueued(true);
        }

        while (!ready) {

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }

            // if no idlerun is set, check if timespan is greater, otherwise return false
            if (System.currentTimeMillis() - start > (long) (1000.0 * idleSecond) && !idleRun) {
                break;
            }

            ready = canProceed(listener);
        }

        // Only a successful wait clears the queued flag; after a timeout or an interrupt the
        // listener stays marked as queued.
        if (ready && listener.isQueued()) {
            listener.setQueued(false);
        }

        return ready;
    }

    /**
     * Returns the existing context for the source, or builds one in the next slot while fewer than
     * three exist, else null. Lookup uses indexOf with a fresh context for the source, so it
     * relies on ConnectionContext.equals. Example: on an empty registry getSession(LC) takes slot
     * 0 and getSession(BLE) slot 1, and a later getSession(LC) returns the slot 0 context.
     */
    public final ConnectionContext getSession(InterfaceSource rfInterface) {

        int sessIndex, freeIndex = -1;
        ConnectionContext sessContext = new ConnectionContext(rfInterface);

        int openSessions = sessions.size();
        sessIndex = sessions.indexOf(sessContext);

        if (sessIndex == -1) {
            if (openSessions < 3) {

                // If initSlots has not filled the lists, this throws IndexOutOfBoundsException.
                FileSession engine = engines.get(openSessions);
                Queue<byte[]> blePlainQueue = inQueues.get(openSessions);
                Queue<byte[]> bleEncryptedQueue = outQueues.get(openSessions);
                Queue<byte[]> ackQueue = ackQueues.get(openSessions);
                Queue<byte[]> hcePlainQueue = statusQueues.get(openSessions);
                Queue<byte[]> hceEncryptedQueue = errorQueues.get(openSessions);
                Queue<byte[]> events = eventQueues.get(openSessions);

                // Slot lists map to context fields this way: in to blePlainQueue, out to
                // bleEncryptedQueue, ack to lcQueue, status to hcePlainQueue, error to
                // hceEncryptedQueue, and event to pendingQueue.
                sessContext.session = engine;
                sessContext.blePlainQueue = blePlainQueue;
                sessContext.bleEncryptedQueue = bleEncryptedQueue;
                sessContext.lcQueue = ackQueue;
                sessContext.hcePlainQueue = hcePlainQueue;
                sessContext.hceEncryptedQueue = hceEncryptedQueue;
                sessContext.pendingQueue = events;
                sessContext.tagBuffer = new ByteArrayOutputStream(200);
                sessContext.busy = false;
                sessions.add(openSessions, sessContext);

                freeIndex = openSessions;
            }
        } else {
            freeIndex = sessIndex;
        }

        if (freeIndex == -1) {
            return null;
        } else {
            return sessions.get(freeIndex);
        }
    }

    /**
     * Creates three engines and three ConcurrentLinkedQueue instances per queue list, one per
     * slot, and clears all three flags. A second call appends three more per list, but getSession
     * only reads indices 0 to 2.
     */
    public final void initSlots() throws Exception {

        for (int i = 0; i < 3; i++) {
            engines.add(new FileSession());
            inQueues.add(new ConcurrentLinkedQueue<byte[]>());
            outQueues.add(new ConcurrentLinkedQueue<byte[]>());
            ackQueues.add(new ConcurrentLinkedQueue<byte[]>());
            statusQueues.add(new ConcurrentLinkedQueue<byte[]>());
            errorQueues.add(new ConcurrentLinkedQueue<byte[]>());
            eventQueues.add(new ConcurrentLinkedQueue<byte[]>());
        }

        waiting = false;
        locked = false;
        cancelled = false;
    }

    /**
     * Both flags are read under the lock, but the throw happens outside it. A set waiting flag
     * counts as busy, just like a held lock.
     */
    public final void ensureNotBusy() throws FileException {

        boolean busy;

        synchronized (lock) {
            busy = locked || waiting;
        }

        if (busy) {
            throw new BusyException("Concurrent file access");
        }
    }

    public final void release() {
        synchronized (lock) {
            locked = false;
            waiting = false;
        }
    }

    /**
     * Sets the locked flag at once unless cancelled is set. While cancelled, it sets waiting and
     * polls every 10 ms, and the count rises after each completed sleep. The loop gives up once
     * the count passes 20, about 21 polls or roughly 210 ms, and returns false with waiting left
     * true until release. An interrupted sleep does not count as a retry.
     */
    public final boolean acquireLock() {

        int numRetry = 0;
        boolean acquired = false;

        while (true) {

            synchronized (lock) {
                if (!cancelled) {
                    locked = true;
                    acquired = true;
                    break;
                } else {
                    waiting = true;
                }
            }

            try {
                Thread.sleep(10);
                numRetry++;
                if (numRetry > 20) {
                    break;
                }
            } catch (InterruptedException e) {
                // ignore
            }
        }

        return acquired;
    }

    public final void setCancelled(boolean cancelled) {
        synchronized (lock) {
            this.cancelled = cancelled;
        }
    }

    /**
     * Sets the ready state on each active context whose current frame, as given by peekFrame,
     * equals the given file id.
     */
    public final void markReady(FileId fileId) {

        for (ConnectionContext context : sessions) {

            if (context.isActive()) {

                if (fileId.equals(context.peekFrame())) {
                    context.setState(CardStates.CardState.eLC_State_ready);
                }
            }
        }
    }

    /**
     * Skips the listener's own context and returns false as soon as another context working on one
     * of the listener's pending frames must go first; otherwise returns true. As a side effect,
     * stale non-LC contexts are marked aborted, and an aborted unqueued one is reset and marked
     * answered so the listener can pass it.
     */
    public final boolean canProceed(ConnectionContext listener) {

        boolean activeDepend;
        long listenerTime, dependTime;
        LinkedList<FileId> pendingFrames;

        for (ConnectionContext dependContext : sessions) {

            if (dependContext.equals(listener)) {
                continue;
            }

            synchronized (listener.lock) {
                pendingFrames = listener.pendingFrames;
            }

            if (!pendingFrames.contains(dependContext.peekFrame())) {
                continue;
            }

            // A non-LC context counts as active from isActive, and is flagged aborted after more
            // than 1000 ms without activity. An LC context counts as active only while
            // CommandDispatcher has a response pending for it.
            if (!dependContext.connectionType.equals(InterfaceSource.LC)) {

                activeDepend = dependContext.isActive();

                if (activeDepend) {

                    synchronized (dependContext.lock) {
                        listenerTime = System.currentTimeMillis() - dependContext.lastActivity;
                    }

                    if (listenerTime > 1000) {
                        synchronized (dependContext.lock) {
                            dependContext.aborted = true;
                        }
                    } else {
                        synchronized (dependContext.lock) {
                            dependContext.aborted = false;
                        }
                    }
                }

            } else {
                activeDepend = dependContext.responsePending;
            }

            if (activeDepend) {

                // Between two queued contexts the lower or equal ticket goes first: a listener
                // ticket of 5 or 8 passes a dependent at 8, while one of 9 waits. An unqueued
                // listener always yields to a queued dependent.
                if (dependContext.isQueued()) {

                    if (!listener.isQueued()) {
                        return false;
                    }

                    synchronized (listener.lock) {
                        listenerTime = listener.ticketNumber;
                    }

                    synchronized (dependContext.lock) {
                        dependTime = dependContext.ticketNumber;
                    }

                    // Same times are not likely
                    if (listenerTime <= dependTime) {
                        continue;
                    }
                } else {

                    CardStates.KeyType dependKeyType;
                    synchronized (dependContext.lock) {
                        dependKeyType = dependContext.keyType;
                    }

                    // A read-only dependent is passed only when the listener's key is read-only
                    // too, so two read-only contexts may run side by side.
                    if (dependKeyType == CardStates.KeyType.eLC_KeyType_RO) {
                        CardStates.KeyType listenerKeyType;
                        synchronized (listener.lock) {
                            listenerKeyType = listener.keyType;
                        }
                        if (listenerKeyType == CardStates.KeyType.eLC_KeyType_RO) {
                            continue;
                        }
                    }

                    boolean aborted;
                    synchronized (dependContext.lock) {
                        aborted = dependContext.aborted;
                    }

                    // A dependent whose aborted flag is set is reset and marked answered instead
                    // of blocking the listener.
                    if (aborted) {
                        dependContext.reset();
                        synchronized (dependContext.lock) {
                            dependContext.answered = true;
                        }
                        continue;
                    }
                }

                // Any other active dependent blocks the listener.
                return false;
            }
        }

        return true;
    }
}
