package com.solravex.tesalocklibrary;

/**
 * The outcome of a lock firmware update.
 */
public final class TESA_LockUpdateResponse {
}
