/*
 * Declares eighteen static 32-byte arrays, keyTableA through keyTableR, each zero-filled by Java's
 * array initialization when the class loads. Because final fixes only the array reference, any
 * code in the package can still write their contents, and every reader sees the same shared
 * arrays.
 */
package com.telmerex.mobile.sdk.crypto2;

class KeyTables2 {
    public static final byte[] keyTableA = new byte[32];

    public static final byte[] keyTableB = new byte[32];

    public static final byte[] keyTableC = new byte[32];

    public static final byte[] keyTableD = new byte[32];

    public static final byte[] keyTableE = new byte[32];

    public static final byte[] keyTableF = new byte[32];

    public static final byte[] keyTableG = new byte[32];

    public static final byte[] keyTableH = new byte[32];

    public static final byte[] keyTableI = new byte[32];

    public static final byte[] keyTableJ = new byte[32];

    public static final byte[] keyTableK = new byte[32];

    public static final byte[] keyTableL = new byte[32];

    public static final byte[] keyTableM = new byte[32];

    public static final byte[] keyTableN = new byte[32];

    public static final byte[] keyTableO = new byte[32];

    public static final byte[] keyTableP = new byte[32];

    public static final byte[] keyTableQ = new byte[32];

    public static final byte[] keyTableR = new byte[32];

}
