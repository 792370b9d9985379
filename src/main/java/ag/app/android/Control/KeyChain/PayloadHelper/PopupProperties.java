package ag.app.android.Control.KeyChain.PayloadHelper;

import com.assaabloy.mobilekeys.common.tools.HexUtils;

import java.util.Arrays;

/**
 * Reads a field of a reader's status payload.
 */
public final class PopupProperties {
    private PopupProperties() {
    }

    /**
     * The hex text of length bytes from offset; the part past the payload's end is left out, so a
     * field wholly past it is empty.
     */
    public static String partialResult(int offset, int length, byte[] payload) {
        if (offset >= payload.length) {
            return "";
        }
        return HexUtils.toHex(Arrays.copyOfRange(payload, offset, Math.min(offset + length, payload.length)));
    }
}
