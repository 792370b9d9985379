package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.QuadaRixException;

/**
 * Utility methods for checking preconditions
 */
final class Preconditions {

    public interface OnExceptionListener {
        void onException();
    }

    /**
     * Ensures that the argument falls in the expression.
     * Throws an exception if the expression is false in developer mode.
     */
    public static boolean checkArgument(boolean expression, Object errorMessage) {
        // Outside developer mode nothing is thrown and the result is returned, so callers must
        // check it.
        if (dbglog.isDeveloperMode() && !expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return expression;
        }
    }

    /**
     * Ensures that the call is made on the SDK Location Service thread.
     */
    public static void checkOnSdkThread() {
        if (dbglog.isDeveloperMode() && !ThreadManager.isLocationThread()) {
            throw new IllegalStateException("Not on the SDK Location Service thread: " + ThreadUtils.getThreadInfo());
        }
    }

    /**
     * Ensures that the QuadaRix is initialized. Throws an exception in developer mode if it is not
     *
     */
    public static boolean checkInitialized() {
        // A missing instance and an instance that has not started both count as not initialized.
        if (QuadaRix.instance == null  || !QuadaRix.isStartedStatic() )
        {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException(dbglog.GENERAL_TAG + " -  QuadaRix SDK hasn't been initialized");
            }
            return false;
        }
        return true;
    }

    /**
     * Ensures that the call is performed on the main or a custom background thread, throws an
     * exception if it is not.
     *
     * Only checked in developer mode.
     *
     * @see ThreadManager#isLocationThread
     */
    public static void checkMainThread() {
        // Custom background threads also pass, not only the main thread.
        if (dbglog.isDeveloperMode() && !ThreadManager.isOnMainOrCustomThread()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /**
     * Checks that the QuadaRix instance is initialized and returns the result of this check.
     * If QuadaRix is not initialized, notifies the passed onExceptionListener
     *
     */
    public static boolean checkInitializedOrNotify(OnExceptionListener onExceptionListener) {
        // Notifies in every mode, not only developer mode. The listener must be non-null whenever
        // the SDK is not started.
        if (QuadaRix.instance == null || !QuadaRix.isStartedStatic() )
        {
            onExceptionListener.onException();
            return false;
        }
        return true;
    }
}
