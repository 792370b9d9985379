/*
 * Nine static 16-byte tables for this package. final fixes only the array references, so any code
 * in the package can still overwrite their contents.
 */
package com.telmerex.mobile.sdk.keystore;

final class KeyConstants {

	public static final byte[] keyTable1 = new byte[16];
	public static final byte[] keyTable2 = new byte[16];
	public static final byte[] keyTable3 = new byte[16];
	public static final byte[] keyTable4 = new byte[16];
	public static final byte[] keyTable5 = new byte[16];
	public static final byte[] keyTable6 = new byte[16];
	public static final byte[] keyTable7 = new byte[16];
	public static final byte[] keyTable8 = new byte[16];
	public static final byte[] keyTable9 = new byte[16];

}
