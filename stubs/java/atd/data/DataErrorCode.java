// Stand-in for the 3-D Secure library's data error codes (atd.data, absent from the served
// com.adyen.threeds:adyen-3ds2 2.2.8).
package atd.data;

public enum DataErrorCode {
    DATA_DECRYPTION_FAILURE
}
