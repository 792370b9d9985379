package com.brivono.fs.trframework;

import java.util.ArrayList;

/**
 * Plain mutable holder with no behavior. Every field starts as null, zero or false until set.
 */
public final class SessionData {
    public byte[] keyId;
    public byte[] privateKey;
    public byte[] salt;
    public boolean ready;
    public boolean active;
    public byte[] secret;
    public long expiry;
    public ByteArrayWriter config;
    public String name;
    public ArrayList chunks;
    public int version;
    public boolean closed;
    public byte mode;
    public int flags;
    public ProtocolVersion handle;
    public String label;
    public Integer slot;
    public byte[] keyData;
    public byte[] key;
    public byte[] token;
    public byte[] publicKey;
    public int retryCount;
    public boolean locked;
    public byte[] nonce;
    public byte[] iv;
    public long counter;
    public byte[] digest;
    /** The encrypted PIN key, sent in the clear with the start-connection frame. */
    public byte[] mac;
    public byte[] header;
    /** The secret part of the last start-connection frame. */
    public byte[] startPayload;
    /** What the last characteristic read returned. */
    public byte[] characteristicValue;
}
