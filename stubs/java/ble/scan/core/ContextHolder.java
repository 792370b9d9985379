// Stand-in for the unserved ble.scan.core scan library: a filter holding the bytes an
// advertisement record must contain.
package ble.scan.core;

import java.util.Arrays;

public class ContextHolder implements DeviceFilter {
    public final byte[] pattern;

    public ContextHolder(byte[] pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean matches(Object candidate) {
        if (candidate instanceof ContextHolder) {
            return Arrays.equals(pattern, ((ContextHolder) candidate).pattern);
        }
        if (!(candidate instanceof byte[])) {
            return false;
        }
        byte[] record = (byte[]) candidate;
        for (int start = 0; start + pattern.length <= record.length; start++) {
            if (Arrays.equals(Arrays.copyOfRange(record, start, start + pattern.length), pattern)) {
                return true;
            }
        }
        return false;
    }
}
