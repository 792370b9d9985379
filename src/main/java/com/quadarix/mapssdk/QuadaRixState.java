package com.quadarix.mapssdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class is used to describe the internal state of the {@link QuadaRix} entity.
 */
final class QuadaRixState
{

    /**
     * Specifies the possible states that the SDK can be in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        /**
         * These are plain ints checked only by tooling. SOURCE retention means the annotation is
         * not kept in class files.
         */
        int STATE_NOT_INITIALIZED = 0;
        int STATE_INITIALIZING = 1;
        int STATE_INITIALIZING_RESOLVING_GATEWAY = 2;
        int STATE_INITIALIZING_RESOLVING_GATEWAY_SYNCC = 3;
        int STATE_NO_DATA_SYNCHRONIZED = 4;
        int STATE_DATA_SYNCHRONIZING = 5;
        int STATE_READY = 6;
    }

    /**
     * Get the state name as a text value. Only available in developer mode.
     * @param state enum value.
     * @return Returns the state name as a text value, or an empty string.
     */
    public static String getStateName(@State int state) {
        // Outside developer mode every state maps to the empty string. An unknown value does too,
        // because the switch has no default case.
        String stateName = "";

        if (dbglog.isDeveloperMode()) {
            switch (state) {
                case State.STATE_NOT_INITIALIZED:
                    stateName = "STATE_NOT_INITIALIZED";
                    break;
                case State.STATE_INITIALIZING:
                    stateName = "STATE_INITIALIZING";
                    break;
                case State.STATE_NO_DATA_SYNCHRONIZED:
                    stateName = "STATE_NO_DATA_SYNCHRONIZED";
                    break;
                case State.STATE_DATA_SYNCHRONIZING:
                    stateName = "STATE_DATA_SYNCHRONIZING";
                    break;
                case State.STATE_INITIALIZING_RESOLVING_GATEWAY:
                    stateName = "STATE_INITIALIZING_RESOLVING_GATEWAY";
                    break;
                case State.STATE_INITIALIZING_RESOLVING_GATEWAY_SYNCC:
                    stateName = "STATE_INITIALIZING_RESOLVING_GATEWAY_SYNCC";
                    break;
                case State.STATE_READY:
                    stateName = "STATE_READY";
                    break;
            }
        }

        return stateName;
    }
}
