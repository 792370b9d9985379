package com.brivono.fs.trframework;

/**
 * Implementing this interface allows an external object to provide logic for determining whether discovered
 * peripherals should be passed on to the scanner client.
 * 
 * The evaluation methods should return one of the following enumeration values:
 *
 * <ul>
 *     <li><tt>Discover</tt> - signifies that the device should be passed on to the client</li>
 *     <li><tt>IgnoreForever</tt> - signifies that the device should be ignored from now on</li>
 *     <li><tt>IgnoreOnce</tt> - signifies that the device should be ignored this time</li>
 * </ul>
 *
 * @see com.brivono.fs.trframework.UUBluetoothScanner
 */
public interface UUPeripheralFilter {
    /**
     * An enumeration used with the evaluation method of the <tt>UUPeripheralFilter</tt> protocol,
     * indicating how the given peripheral should be handled during discovery
     */
    public enum Result {
        /**
         * <tt>IgnoreOnce</tt> signifies the peripheral should be ignored this time
         */
        IgnoreOnce,
        /**
         * <tt>IgnoreForever</tt> signifies the peripheral should be ignored from now on
         */
        IgnoreForever,
        /**
         * <tt>Discover</tt> signifies the peripheral should be passed on to the client
         */
        Discover;
    }
    /**
     * The evaluate method should return an enumeration result to be used by the scanner.
     *
     * @param peripheral The peripheral to evaluate
     * @return The result, indicating whether the scanner should discover the peripheral, ignore it forever, or
     * ignore this instance
     * @see com.brivono.fs.trframework.UUPeripheralFilter.Result
     */
    public Result evaluate(final UUPeripheral peripheral);
}
