package com.brivono.fs.trframework;

/**
 * An element of raw data that is parsed from the Advertising data.
 *
 */
public abstract class ParsedElement {
	
	// Public Properties
	public boolean complete;
	/**
	 * Counts content bytes only. ElementParser copies this many bytes after the one-byte type
	 * code.
	 */
	public final int expectedLength;
	public byte[] data;
	
	/**
	 * Constructor.
	 * @param length The expected length of the data make up this element. 
	 */
	public ParsedElement(final int length) {
		this.expectedLength = length;
	}
	
	/**
	 * Called once enough data has been gathered into the data struct to parse the fields.
	 */
	public abstract void parse();
	
}
