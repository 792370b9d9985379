package com.bratevio.bluetoothlowenergy;

/**
 * Turns a characteristic's raw value into T, then receives the result.
 */
public interface OnCharacteristicChangedListener<T> {
    void characteristicChangedTo(T value);

    T parseContent(byte[] value);
}
