/*
 * Eighteen static 32-byte tables, reachable only from this package because the class has default
 * access. Each field is final, which stops the reference from being reassigned but not writes to
 * the elements, so every reader shares, and can change, the same arrays.
 */
package com.telmerex.mobile.sdk.keystore;

class KeyTables {

	public static final byte[] table1 = new byte[32];

	public static final byte[] table2 = new byte[32];

	public static final byte[] table3 = new byte[32];

	public static final byte[] table4 = new byte[32];

	public static final byte[] table5 = new byte[32];

	public static final byte[] table6 = new byte[32];

	public static final byte[] table7 = new byte[32];

	public static final byte[] table8 = new byte[32];

	public static final byte[] table9 = new byte[32];

	public static final byte[] table10 = new byte[32];

	public static final byte[] table11 = new byte[32];

	public static final byte[] table12 = new byte[32];

	public static final byte[] table13 = new byte[32];

	public static final byte[] table14 = new byte[32];

	public static final byte[] table15 = new byte[32];

	public static final byte[] table16 = new byte[32];

	public static final byte[] table17 = new byte[32];

	public static final byte[] table18 = new byte[32];
}
