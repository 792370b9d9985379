package com.telmerex.mobile.sdk.http;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps an I/O failure raised while connecting; later failures keep the earlier ones as
 * suppressed exceptions.
 */
public final class RouteException extends RuntimeException {
    /** Throwable#addSuppressed looked up reflectively; null where it is unavailable. */
    public static final Method addSuppressedMethod;

    static {
        Method m;
        try {
            // Any lookup failure, such as a runtime without addSuppressed, leaves the method null.
            // Suppression is then skipped silently.
            m = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
        } catch (Exception e) {
            m = null;
        }
        addSuppressedMethod = m;
    }

    private IOException lastException;

    public RouteException(IOException cause) {
        super(cause);
        lastException = cause;
    }

    public final IOException getLastException() {
        return lastException;
    }

    /**
     * Makes e the newest failure and attaches the previous one to it as suppressed, so the latest
     * exception carries the earlier ones. Without addSuppressed, the previous exception is
     * dropped.
     */
    public final void setLastException(IOException e) {
        IOException m = lastException;
        if (addSuppressedMethod != null) {
            try {
                // Reflective form of e.addSuppressed(previous). Failures of the call itself are
                // ignored.
                addSuppressedMethod.invoke(e, m);
            } catch (InvocationTargetException | IllegalAccessException ignored) {
            }
        }
        lastException = e;
    }
}
