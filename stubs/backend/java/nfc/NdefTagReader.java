// Stand-in for an NFC reader (a device, not rebuilt) reading an NFC Forum Type 4 tag, here a phone
// emulating one: it selects the NDEF application (AID D2760000850101), reads the capability
// container, selects the NDEF file it names, reads the message length and then the message in
// pieces no longer than the tag allows, and parses the NDEF message.
package nfc;

import android.nfc.FormatException;
import android.nfc.NdefMessage;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.function.Function;

public final class NdefTagReader {
    private NdefTagReader() {
    }

    public static NdefMessage read(Function<byte[], byte[]> tag) throws FormatException {
        ok(tag.apply(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xD2, 0x76, 0x00, 0x00, (byte) 0x85, 0x01, 0x01, 0x00}));
        ok(tag.apply(new byte[]{0x00, (byte) 0xA4, 0x00, 0x0C, 0x02, (byte) 0xE1, 0x03}));
        byte[] cc = ok(tag.apply(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x0F}));
        int maxRead = (cc[3] & 0xFF) << 8 | cc[4] & 0xFF;
        // the NDEF file control TLV (tag 04) names the file
        ok(tag.apply(new byte[]{0x00, (byte) 0xA4, 0x00, 0x0C, 0x02, cc[9], cc[10]}));
        byte[] nlen = ok(tag.apply(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x02}));
        int length = (nlen[0] & 0xFF) << 8 | nlen[1] & 0xFF;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (message.size() < length) {
            int offset = 2 + message.size();
            int piece = Math.min(Math.min(maxRead, 0xFF), length - message.size());
            message.writeBytes(ok(tag.apply(new byte[]{0x00, (byte) 0xB0, (byte) (offset >> 8), (byte) offset, (byte) piece})));
        }
        return new NdefMessage(message.toByteArray());
    }

    private static byte[] ok(byte[] response) {
        if (response.length < 2 || response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0x00) {
            throw new IllegalStateException("The tag refused: " + Arrays.toString(response));
        }
        return Arrays.copyOf(response, response.length - 2);
    }
}
