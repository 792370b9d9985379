package com.telmerex.mobile.sdk.channel;

import com.telmerex.mobile.sdk.core2.FileDataSource;

/**
 * Describes the interface for commands which can be executed via a secure channel
 */
public interface SecureChannel {

    /**
     * Send specified data to file using a secure channel
     *
     * @param fileId file id
     * @param data data to send
     * @param encryptionKey key for encryption
     * @throws ProtocolException protocol exception
     */
    void writeData(int fileId, byte[] data, byte[] encryptionKey) throws ProtocolException;

    /**
     * Send data and mac using a secure channel
     *
     * @param fileId file id
     * @param data data to send
     * @param mac mac
     * @param authKey authentication key
     * @throws ProtocolException protocol exception
     */
    void writeSecureData(int fileId, byte[] data, byte[] mac, byte[] authKey) throws ProtocolException;

    /**
     * Store key using a secure channel
     *
     * @param type key type
     * @param key key data source
     */
    void storeKey(int type, FileDataSource key) throws ProtocolException;


    /**
     * Delete key using a secure channel
     * @param type key type
     * @param key key data source
     */
    void deleteKey(int type, FileDataSource key) throws ProtocolException;


    /**
     * Get status, i.e. whether a secure channel is connected
     * @return boolean
     */
    boolean isConnected();

    /**
     * Get status, i.e. whether secure channel is ready to receive commands (calls to interface methods)
     * @return boolean
     */
    boolean isReady();

    /**
     * Request a challenge and return the answer.
     *
     * @return byte[] containing the response
     */
    byte[] getChallenge() throws ProtocolException;

    /**
     * Perform the key derivation method.
     *
     * @return byte[] containing the derived data
     */
    byte[] transformData(int mode, byte[] secret) throws ProtocolException;

    /**
     * Processes an apdu command on a secure channel
     *
     * @return byte[] containing the response
     */
    byte[] processCommand(byte[] apdu) throws ProtocolException;

    /**
     * Compute mac using secure element
     *
     * @param mode mode
     * @param challenge challenge
     * @param authKey authentication key
     * @return mac
     * @throws ProtocolException protocol exception
     */
    byte[] computeMac(int mode, byte[] challenge, byte[] authKey) throws ProtocolException;

    /**
     * Get the response from a command
     *
     * @return byte[] containing the response
     */
    byte[] getResponse() throws ProtocolException;
}
