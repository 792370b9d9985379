package com.telmerex.mobile.sdk.core2;

/**
 * One file's content, size, hash, key and label, plus a setter for its data.
 */
public interface FileDataSource {
    /**
     * Gets the content of a file
     * @return content as byte array
     */
    byte[] getContent();

    /**
     * Gets the size of a file
     * @return size
     */
    long getSize();

    /**
     * Gets the hash value of a file
     * @return hash as byte array
     */
    byte[] getHash();

    byte[] getKey();

    void setData(byte[] bytes);

    String getLabel();
}
